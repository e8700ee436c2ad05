/*
 * First step of changing the password: the user must enter the current PASS value from the fb
 * preferences before CreatePassCodeActivity opens. A correct entry replaces this screen with that
 * one, a wrong entry only shows a toast, and the Cancel button finishes the activity with nothing
 * changed.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nightonke.blurlockview.BlurLockView;
import com.nightonke.blurlockview.Password;

public class ChangePassCodeActivity extends AppCompatActivity implements BlurLockView.OnPasswordInputListener, BlurLockView.OnLeftButtonClickListener {


    @BindView(R.id.blur_lock_view)
    BlurLockView blurLockView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass_code);
        ButterKnife.bind(this);

        blurLockView.setOnPasswordInputListener(this);
        blurLockView.setTitle("Enter Your Current Password");
        blurLockView.setRightButton("Clear");
        blurLockView.setLeftButton("Cancel");
        blurLockView.setOnLeftButtonClickListener(this);
        blurLockView.setType(Password.NUMBER, true);
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("fb", MODE_PRIVATE);
        // Reads the same fb file and PASS key that ConfirmPassCodeActivity writes.
        blurLockView.setCorrectPassword(sharedPreferences.getString("PASS", "qwerty"));
    }

    @Override
    public void input(String input) {

    }

    @Override
    public void correct(String input) {
        nextActivity();
    }


    @Override
    public void incorrect(String input) {
        Toast.makeText(this, "Incorrect Password",
                Toast.LENGTH_SHORT).show();
    }


    /**
     * finish removes this check from the back stack once the next screen starts.
     */
    private void nextActivity() {
        Intent intent = new Intent(ChangePassCodeActivity.this, CreatePassCodeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * This is the left button callback, wired to the Cancel label in onCreate; closing here leaves
     * the stored password as it was.
     */
    @Override
    public void onClick() {
        finish();
    }
}
