/*
 * Runs an onboarding screen that shows an agreement text with two links, each opening
 * BrowserActivity on a legal page, and a get-started button that leads through permission steps.
 * When the Google consent library places the device in the EEA or cannot tell, a checkbox is
 * shown; leaving it unticked makes the button go straight to nextActivity. Otherwise the button
 * asks for location permission (request 100), onRequestPermissionsResult then checks overlay
 * permission, and a dialog sends the user to the system overlay settings (request 121), after
 * which onActivityResult checks again. Granting or cancelling the overlay step ends in
 * nextActivity, which records ClDoradoStatus in Session and replaces this screen with
 * BlurLockActivity.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.ads.consent.ConsentInformation;

public class SecondActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    ImageView closeButton;
    LinearLayout euCheckboxArea;
    CheckBox euCheckbox;
    Button getStartedButton;

    TextView agreementText;

    /**
     * True when the consent library reports the request location as EEA or unknown. It decides
     * both whether the checkbox is shown and whether the button may skip the permission requests.
     */
    boolean isFromEu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isFromEu=false;
        setContentView(R.layout.activity_second);

        if(ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()){
            isFromEu=true;
        }else {
            isFromEu=false;
        }

        euCheckbox = findViewById(R.id.euCheckBox);
        euCheckboxArea = findViewById(R.id.euCheckBoxArea);
        closeButton = findViewById(R.id.closeButton);
        agreementText = findViewById(R.id.agreementText);

        // Both phrases must occur in the layout's agreement text, because createLink finds them by
        // string search.
        createLink(
                agreementText,
                agreementText.getText().toString(),
                "End User License Agreement",
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Each link opens BrowserActivity with a legal page address, a title and
                        // display options passed as extras.
                        Intent launchNextActivity = new Intent(getApplicationContext(), BrowserActivity.class);
                        launchNextActivity.putExtra("URL",  "http://legal.calldorado.com/usage-and-privacy-terms/");
                        launchNextActivity.putExtra("TITLE",  "Caller ID - EULA");
                        launchNextActivity.putExtra("hideToolbar",  false);
                        launchNextActivity.putExtra("bannerAdEnabled",  false);
                        launchNextActivity.putExtra("hideNavigation",  true);
                        startActivity(launchNextActivity);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Draws the link white and underlined instead of in the theme's default
                        // link colour.
                        ds.setColor(ContextCompat.getColor(SecondActivity.this, R.color.white));
                        ds.setUnderlineText(true);
                    }
                },
                "Privacy Policy",
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent launchNextActivity = new Intent(getApplicationContext(), BrowserActivity.class);
                        launchNextActivity.putExtra("URL",  "http://legal.calldorado.com/privacy-policy/");
                        launchNextActivity.putExtra("TITLE",  "Caller ID - Privacy Policy");
                        launchNextActivity.putExtra("hideToolbar",  false);
                        launchNextActivity.putExtra("bannerAdEnabled",  false);
                        launchNextActivity.putExtra("hideNavigation",  true);
                        startActivity(launchNextActivity);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ContextCompat.getColor(SecondActivity.this, R.color.white));
                        ds.setUnderlineText(true);
                    }
                });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // For users outside the EEA-or-unknown case isFromEu is false, so the button never reads
        // the checkbox state.
        if(isFromEu){
            euCheckboxArea.setVisibility(View.VISIBLE);
        }else{
            euCheckboxArea.setVisibility(View.GONE);
        }

        // getStartedButton is assigned further down in onCreate; this listener reads it only on a
        // click, which happens after onCreate has returned.
        euCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((CompoundButton) view).isChecked()) {
                    // The label follows the button's branches: ticked leads to the permission
                    // requests, unticked skips them.
                    getStartedButton.setText("GET STARTED");
                }else {
                    getStartedButton.setText("ACTIVATE CALLER ID LATER");
                }
            }
        });

        getStartedButton = findViewById(R.id.getStartedButton);
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // EU users who did not tick the consent box skip the permission requests
                if(isFromEu && !euCheckbox.isChecked()){
                    nextActivity();
                }else {

                    // Location comes first; the overlay check runs only once at least one location
                    // permission is granted.
                    if(areAllPermissionsGranted()){

                        if (!canDrawOverlays(SecondActivity.this)) {
                            needOverlayPermissionDialog(121);
                        } else {
                            nextActivity();
                        }
                    }else{
                        // The answer arrives in onRequestPermissionsResult, which does not check
                        // the request code.
                        ActivityCompat.requestPermissions(SecondActivity.this, new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                        }, 100);
                    }
                }
            }
        });
    }

    /**
     * Returns true when either location permission is granted; for example, coarse granted and
     * fine denied gives true.
     */
    private boolean areAllPermissionsGranted() {
        return ContextCompat.checkSelfPermission(SecondActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(SecondActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request comes back with no results.
        if (grantResults.length > 1) {
            // Shows the raw result for the second requested permission, coarse location: 0 when
            // granted, -1 when denied.
            Toast.makeText(getApplicationContext(), grantResults[1] + "", Toast.LENGTH_SHORT).show();
        }
        // Re-reads the permission state rather than using grantResults, so a grant of either
        // permission is enough to continue.
        if (areAllPermissionsGranted()) {
            Log.e(TAG, "onRequestPermissionsResult:TRUE ");
            if (!canDrawOverlays(this)) {
                needOverlayPermissionDialog(121);
            } else {
                nextActivity();
            }
        } else {
            Log.e(TAG, "onRequestPermissionsResult:FALSE ");
            // Asks again while neither location permission is granted, so this screen only
            // advances once one is granted. After "don't ask again" the request would be denied at
            // once, so it is not repeated.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(SecondActivity.this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                }, 100);
            }
        }
    }

    /**
     * Records ClDoradoStatus as true before leaving. finish removes this screen, so Back from
     * BlurLockActivity does not return here.
     */
    private void nextActivity() {
        new Session(this).setClDoradoStatus(true);
        startActivity(new Intent(SecondActivity.this, BlurLockActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any returning result, whatever its codes, and checks the permission itself. The
        // dialog therefore reappears until overlay permission is granted or Cancel is pressed.
        if (!canDrawOverlays(this)) {
            needOverlayPermissionDialog(121);
        } else {
            nextActivity();
        }
    }

    public static boolean canDrawOverlays(Context context) {
        // Before Android 6.0 the overlay permission is granted at install time, so there is
        // nothing to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    private void needOverlayPermissionDialog(final int requestCode) {
        Log.e(TAG, "needOverlayPermissionDialog: ");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You need to allow overlay permission");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                requestOverlayPermission(requestCode);
            }
        });
        // Cancel still continues to nextActivity, so the user can proceed without overlay
        // permission.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                nextActivity();
            }
        });
        // Not cancelable, so Back or a tap outside cannot dismiss the dialog without choosing one
        // of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    private void requestOverlayPermission(int requestCode) {
        Intent requestOverlayIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The package URI makes the settings screen open directly on this app's overlay toggle.
        requestOverlayIntent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(requestOverlayIntent, requestCode);
    }

    public static TextView createLink(TextView textView, String originalString, String firstLink, ClickableSpan clickableSpan1, String secondLink, ClickableSpan clickableSpan2) {

        SpannableString wordtoSpan = new SpannableString(originalString);
        // Each span runs from the first occurrence of the phrase to the end of its last
        // occurrence. For "Read the Privacy Policy" and "Privacy Policy", indexOf gives 9 and 9 +
        // 14 = 23, so characters 9..22 are linked. A phrase that is absent gives index -1, and
        // setSpan throws. INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but
        // not at its end.
        wordtoSpan.setSpan(clickableSpan1, originalString.indexOf(firstLink), originalString.lastIndexOf(firstLink) + firstLink.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(clickableSpan2, originalString.indexOf(secondLink), originalString.lastIndexOf(secondLink) + secondLink.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(wordtoSpan);
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        return textView;
    }
}
