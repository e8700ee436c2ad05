/*
 * Shows a Facebook login button and always moves on to MiddleActivity, closing itself whatever the
 * login outcome. Only on success does it first store the profile name, the picture URL and the
 * access token in the private "fb" preferences file. Cancel and error go straight to the next
 * screen. The login result reaches the registered callback only because onActivityResult forwards
 * it to the shared CallbackManager.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

public class HomeActivity extends AppCompatActivity {

    CallbackManager callbackManager;
    @BindView(R.id.login_button)
    LoginButton loginButton;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);


        // The manager must exist before registerCallback and before onActivityResult can forward
        // to it.
        callbackManager = CallbackManager.Factory.create();
        // Only the public_profile permission is requested.
        loginButton.setReadPermissions("public_profile");

        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getUserDetails();
                // Each save opens the same "fb" file and calls commit, which writes synchronously,
                // so the stored values are on disk before MiddleActivity starts.
                saveAccessToken(loginResult.getAccessToken().getToken());
                startActivity(new Intent(HomeActivity.this, MiddleActivity.class));
                finish();
            }

            @Override
            public void onCancel() {
                startActivity(new Intent(HomeActivity.this, MiddleActivity.class));
                finish();
            }

            @Override
            public void onError(FacebookException e) {
                Log.d("kunwar", "ERROR" + e.getMessage());
                startActivity(new Intent(HomeActivity.this, MiddleActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this forwarding, the login callbacks never run after the Facebook login screen
        // returns.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    protected void getUserDetails() {
        Profile profile = Profile.getCurrentProfile();
        // On a first login the profile is still loading; App's profile tracker saves it later.
        if (profile == null) return;
        saveUserName(profile.getName());
        // The picture URI is requested at 120 by 120 and stored as a string, so readers get a
        // ready URL.
        saveImageUrl(profile.getProfilePictureUri(120, 120).toString());
    }

    /**
     * Stores the name under "userName"; a later call overwrites the earlier value.
     */
    private void saveUserName(String name) {
        sharedPreferences = getApplicationContext().getSharedPreferences("fb", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userName", name);
        editor.commit();
    }

    private void saveImageUrl(String url) {
        sharedPreferences = getApplicationContext().getSharedPreferences("fb", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Log.d("kunwar",""+url);
        editor.putString("userProfile", url);
        editor.commit();
    }

    /**
     * Stores the raw token string under "accessToken" in the same "fb" file as the profile values.
     */
    private void saveAccessToken(String token) {
        sharedPreferences = getApplicationContext().getSharedPreferences("fb", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("accessToken", token);
        editor.commit();
    }
}
