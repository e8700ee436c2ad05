/*
 * Gates entry behind the numeric password stored under PASS in the fb preferences. When PASSSET is
 * 0 or absent, onCreate skips the lock and moves on at once. Otherwise BlurLockView checks the
 * input and calls correct or incorrect. nextActivity picks the next screen from the FROM extra and
 * finishes this one.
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

public class BlurLockActivity extends AppCompatActivity implements BlurLockView.OnPasswordInputListener {

    @BindView(R.id.blur_lock_view)
    BlurLockView blurLockView;
    private SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_lock);
        ButterKnife.bind(this);

        sharedPreferences = getApplicationContext().getSharedPreferences("fb", MODE_PRIVATE);
        if(sharedPreferences.getInt("PASSSET",0) == 0) {
            nextActivity();
        } else {
            blurLockView.setOnPasswordInputListener(this);
            blurLockView.setTitle("Input Password");
            blurLockView.setRightButton("Clear");
            blurLockView.setLeftButton("");
            blurLockView.setType(Password.NUMBER, true);
            blurLockView.setCorrectPassword(sharedPreferences.getString("PASS", "qwerty"));
        }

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


    public void nextActivity() {


        Intent intent;
        // FROM equal to 1 leads to PassCodeActivity; a missing extra reads as 0 and, like any
        // other value, leads to MiddleActivity.
        if(getIntent().getIntExtra("FROM",0) == 1) {
           intent = new Intent(BlurLockActivity.this, PassCodeActivity.class);

        } else {
            intent = new Intent(BlurLockActivity.this, MiddleActivity.class);


        }

        startActivity(intent);
        // Finishing removes the lock from the back stack, so Back from the next screen does not
        // return to it.
        finish();
    }
}
