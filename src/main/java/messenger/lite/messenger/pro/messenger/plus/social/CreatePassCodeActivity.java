/*
 * First step of choosing a new password: whatever entry the user completes is passed on as the
 * CONFIRM extra to ConfirmPassCodeActivity, and this screen finishes.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nightonke.blurlockview.BlurLockView;
import com.nightonke.blurlockview.Password;

public class CreatePassCodeActivity extends AppCompatActivity implements BlurLockView.OnPasswordInputListener {

    @BindView(R.id.blur_lock_view)
    BlurLockView blurLockView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_pass_code);
        ButterKnife.bind(this);

        blurLockView.setOnPasswordInputListener(this);
        blurLockView.setTitle("Input New Password");
        blurLockView.setRightButton("Clear");
        blurLockView.setLeftButton("");
        blurLockView.setType(Password.NUMBER, true);
        // Because correct and incorrect both call nextActivity, this value only decides which
        // callback fires, never whether the entry is accepted.
        blurLockView.setCorrectPassword("1234");


    }

    @Override
    public void input(String input) {

    }

    @Override
    public void correct(String input) {
        nextActivity(input);
    }


    @Override
    public void incorrect(String input) {
        nextActivity(input);
    }


    private void nextActivity(String pass) {
        Intent intent = new Intent(CreatePassCodeActivity.this, ConfirmPassCodeActivity.class);
        intent.putExtra("CONFIRM", pass);
        startActivity(intent);
        finish();
    }

    /**
     * The empty override disables Back, so the user cannot leave before the new password is
     * confirmed.
     */
    @Override
    public void onBackPressed() {

    }

}
