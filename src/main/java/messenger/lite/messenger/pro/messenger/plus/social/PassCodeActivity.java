/*
 * Settings screen for the app passcode, driven by the int "PASSSET" in the private "fb"
 * preferences: 1 means on, any other value means off. Turning the passcode on opens
 * CreatePassCodeActivity; this screen writes PASSSET only to clear it to 0. The change-passcode
 * card is enabled only while PASSSET is 1. That check is repeated in onResume, so the card
 * reflects what the other screens saved. The screen also loads a banner ad and, at most once per
 * activity instance, an interstitial.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PassCodeActivity extends AppCompatActivity {

    private SharedPreferences sharedPreferences;
    @BindView(R.id.change_passcode)
    CardView changePassView;
    @BindView(R.id.passcode_switch)
    Switch passcodeSwitch;
    @BindView(R.id.ad_view)
    AdView adView;
    InterstitialAd interstitialAd;

    /**
     * Tapping the card flips based on the switch's current state: checked disables at once;
     * unchecked checks the switch and opens the creation screen.
     */
    @OnClick(R.id.enable_passcode)
    void enablePassCode() {

        Log.d("kunwar", "CARD");

        if (passcodeSwitch.isChecked()) {
            disablePassCode();

        } else {
            passcodeSwitch.setChecked(true);
            Intent intent = new Intent(PassCodeActivity.this, CreatePassCodeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The switch has already toggled when its click handler runs, so isChecked gives the new
     * state: checked opens creation, unchecked disables.
     */
    @OnClick(R.id.passcode_switch)
    void passcode() {

        if (passcodeSwitch.isChecked()) {
            Intent intent = new Intent(PassCodeActivity.this, CreatePassCodeActivity.class);
            startActivity(intent);

        } else {
            disablePassCode();
        }
    }

    @OnClick(R.id.back_button)
    void back() {
        finish();
    }

    @OnClick(R.id.change_passcode)
    void changePassCode() {
        Intent intent = new Intent(PassCodeActivity.this, ChangePassCodeActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_code);
        ButterKnife.bind(this);

        // Must be assigned before toggleSwitch and onResume read PASSSET.
        sharedPreferences = getApplicationContext().getSharedPreferences("fb", MODE_PRIVATE);
        toggleSwitch();
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Runs from both onStart and onResume.
     */
    private void showInterstitial() {

        Log.d("kunwar", "CALLED");
        // Once per screen: closing the ad resumes this screen, which must not load another.
        if (interstitialAd != null) return;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // The interstitial is shown as soon as it loads; a load failure is only logged, and the
        // screen works without it.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                Log.d("kunwar", "FAILED" + i);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        showInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showInterstitial();
        // For example, returning after a passcode was saved with PASSSET 1 enables the card; with
        // 0 it stays disabled.
        changePassView.setEnabled(sharedPreferences.getInt("PASSSET", 0) == 1);
    }

    /**
     * Clears the switch, disables the card and writes 0 synchronously, so all three stay in
     * agreement.
     */
    private void disablePassCode() {
        passcodeSwitch.setChecked(false);
        changePassView.setEnabled(false);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("PASSSET", 0);
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * A missing key reads as 0, so a first visit goes through disablePassCode and writes 0
     * explicitly.
     */
    private void toggleSwitch() {
        int passValue = sharedPreferences.getInt("PASSSET", 0);
        if (passValue == 1) {
            passcodeSwitch.setChecked(true);
        } else {
            disablePassCode();
        }
    }
}
