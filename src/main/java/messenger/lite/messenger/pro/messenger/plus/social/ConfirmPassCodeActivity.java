/*
 * Last step of setting a password. The candidate from CreatePassCodeActivity, passed as the
 * CONFIRM extra, becomes the value BlurLockView expects. Entering it again stores it and returns
 * to PassCodeActivity; a mismatch shows a toast and the user stays here, since Back is disabled.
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

public class ConfirmPassCodeActivity extends AppCompatActivity implements BlurLockView.OnPasswordInputListener {

    @BindView(R.id.blur_lock_view)
    BlurLockView blurLockView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pass_code);
        ButterKnife.bind(this);

        String password = getIntent().getStringExtra("CONFIRM");

        blurLockView.setOnPasswordInputListener(this);
        blurLockView.setTitle("Confirm Password");
        blurLockView.setRightButton("Clear");
        blurLockView.setLeftButton("");
        blurLockView.setType(Password.NUMBER, true);
        blurLockView.setCorrectPassword(password);


    }

    @Override
    public void input(String input) {

    }

    @Override
    public void correct(String input) {
        // Storing before starting PassCodeActivity means the new PASS is already in place for the
        // next lock check.
        storePassword(input);
        Intent intent = new Intent(ConfirmPassCodeActivity.this, PassCodeActivity.class);
        // CLEAR_TOP removes any activities above an existing PassCodeActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    @Override
    public void incorrect(String input) {
        Toast.makeText(this, "Incorrect Password",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {

    }

    public void storePassword(String pass) {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("fb", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // PASSSET 1 turns the lock on in BlurLockActivity; commit writes both keys synchronously
        // before returning.
        editor.putInt("PASSSET", 1);
        editor.putString("PASS", pass);
        editor.commit();
    }

}
