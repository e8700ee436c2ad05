/*
 * Splash screen that gates entry to the app behind an interstitial ad, an overlay-permission
 * prompt and a Play in-app update check. onCreate starts loading the ad, fetches a remote wait
 * time and prepares a runnable on a background thread; once posted, that runnable sleeps for the
 * wait and then shows the ad or moves on. Permission and settings results post the runnable, while
 * closing the ad or a failed load leads to saveRemoteConfig, which stores the remote cta_bg string
 * in Session and starts the update check. The paths end in nextActivity, which picks the next
 * screen from the session and finishes this one.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Persisted state, read to choose the next screen and written with the fetched cta_bg value.
     */
    Session session;
    /**
     * Last cta_bg string read from remote config, copied into session.
     */
    String ctaBg;
    /**
     * Created and loading from onCreate; the runnable checks isLoaded before showing it.
     */
    InterstitialAd interstitialAd;
    /**
     * True when the consent SDK reports the device as in the EEA or at an unknown location.
     */
    boolean isFromEu = false;
    FirebaseRemoteConfig remoteConfig;
    /**
     * Milliseconds the runnable sleeps before the ad decision: 3000 until the remote fetch
     * completes, then whatever the remote value is.
     */
    long interstitialWait = 3 * 1000;
    /**
     * Bound to the waiter HandlerThread's looper, so posted runnables run off the UI thread. Each
     * post adds a 1 second delay before the runnable's own sleep, so with the default 3000 the ad
     * decision comes about 4 seconds after the post.
     */
    Handler handler;
    Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new Session(SplashActivity.this);
        if (ConsentInformation.getInstance(SplashActivity.this).isRequestLocationInEeaOrUnknown()) {
            isFromEu = true;
        } else {
            isFromEu = false;
        }
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // A zero cache expiry asks for fresh values, which are activated before they are read. The
        // listener runs whether or not the fetch succeeded, and getLong yields 0 for a missing key,
        // which cuts the wait to nothing.
        remoteConfig.fetch(0).onSuccessTask(fetched -> remoteConfig.activate()).addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                interstitialWait = remoteConfig.getLong("interstitial_wait");
                Log.d("remote:", "" + interstitialWait);
            }
        });
        // Loading starts at once, and onAdLoaded shows the ad itself, so the ad can appear before
        // any runnable is posted.
        loadIntrsitial();
        // The runnable sleeps through the wait, so it runs on its own thread and the UI stays free.
        HandlerThread waiter = new HandlerThread(TAG);
        waiter.start();
        handler = new Handler(waiter.getLooper());
        // Not posted here; only the permission result, the settings result and the overlay
        // dialog's Cancel button post it.
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads interstitialWait when the sleep starts, so a remote value that arrives
                    // later does not shorten or lengthen this run.
                    Thread.sleep(interstitialWait);
                } catch (Exception e) {
                    Log.i(" TAG", "run: ");
                } finally {
                    // The finally block keeps the ad-or-next-screen decision even if the sleep is
                    // interrupted, and hands it to the UI thread because it shows UI and starts
                    // activities.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            } else {
                                nextActivity();
                            }
                        }
                    });
                }


            }
        };

    }

    @Override
    protected void onDestroy() {
        // quitSafely lets messages that are already due finish but drops delayed posts not yet
        // due, so a runnable posted less than a second before destruction never runs.
        handler.getLooper().quitSafely();
        super.onDestroy();
    }

    /**
     * Returns true when either fine or coarse location is granted, so one of the two is enough.
     */
    private boolean areAllPermissionsGranted() {
        return ((ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current grants rather than grantResults, so the outcome does not depend on
        // which request this callback answers.
        if (areAllPermissionsGranted()) {
            Log.e(TAG, "onRequestPermissionsResult:TRUE ");
            // With location granted, overlay permission is the next gate: if it is missing, the
            // explanatory dialog opens; otherwise the runnable is posted to start after 1 second.
            if (!canDrawOverlays(SplashActivity.this)) {
                needOverlayPermissionDialog(121);
            } else {
                handler.postDelayed(runnable, 1 * 1000);

            }

        } else {
            Log.e(TAG, "onRequestPermissionsResult:FALSE ");
            // Without location, the request is sent again with code 100 while the user can still
            // be asked; after "don't ask again" it would be denied at once.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            }
        }

    }

    /**
     * Asks Play for update info and either runs an immediate update flow with request code 212 or
     * moves on. A developer-triggered update already in progress is resumed at once. Otherwise the
     * info is fetched again, and an immediate flow starts only when an update is available and the
     * immediate type is allowed. If the flow cannot be launched, or no update qualifies,
     * nextActivity runs.
     */
    private void checkForLatestVersion() {

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, SplashActivity.this, 212);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    nextActivity();
                }
            } else {
                appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdate -> {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(appUpdate, AppUpdateType.IMMEDIATE, SplashActivity.this, 212);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                            nextActivity();
                        }
                    } else {
                        nextActivity();
                    }

                });
            }

        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 212 is the update flow's code: any result but RESULT_OK runs the check again, so the
        // user keeps meeting the update until it is accepted or no longer qualifies.
        if (requestCode == 212) {
            if (resultCode != RESULT_OK) {
                checkForLatestVersion();
            } else {
                nextActivity();
            }

        } else {

            // Other codes come back from the overlay settings screen (121). The permission is
            // checked again: the dialog reopens if it is still missing, and otherwise the runnable
            // is posted.
            if (!canDrawOverlays(SplashActivity.this)) {
                needOverlayPermissionDialog(121);
            } else {
                handler.postDelayed(runnable, 1 * 1000);
            }
        }

    }

    private void nextActivity() {
        // The ad, its failure and the update check can each lead here; only the first one moves on.
        if (isFinishing()) return;
        Intent intent = null;
        // Session's getClDoradoStatus picks the target: false leads to SecondActivity, true to
        // BlurLockActivity.
        if (!session.getClDoradoStatus()) {
            intent = new Intent(SplashActivity.this, SecondActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, BlurLockActivity.class);
        }
        startActivity(intent);
        // finish() makes isFinishing return true, which is what stops later callers at the guard
        // above.
        finish();
    }

    /**
     * Below API 23 there is no runtime overlay setting to check, so it reports true; from API 23
     * on, the system setting decides.
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        else return Settings.canDrawOverlays(context);
    }

    /**
     * Non-cancelable dialog, so the user must choose: OK opens the system overlay settings with
     * the given code, and Cancel posts the runnable after 1 second so the app continues without
     * the permission.
     */
    @SuppressWarnings({"SameParameterValue"})
    private void needOverlayPermissionDialog(final int requestCode) {
        Log.e(TAG, "needOverlayPermissionDialog: ");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You need to allow overlay permission");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                requestOverlayPermission(requestCode);
            }
        });
        builder.setNegativeButton("Cancel", (new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.postDelayed(runnable, 1 * 1000);
            }
        }));
        builder.setCancelable(false);
        builder.show();
    }

    private void requestOverlayPermission(int requestCode) {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The package: URI points the settings screen at this app; the user's return arrives in
        // onActivityResult under requestCode.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, requestCode);
    }


    /**
     * Builds the splash interstitial and starts loading it. The listener drives navigation: a
     * loaded ad is shown straight away, and both a load failure and closing the ad call
     * nextActivity and then saveRemoteConfig. A click and leaving the app both log the same
     * adv_click event.
     */
    private void loadIntrsitial() {

        interstitialAd = new InterstitialAd(SplashActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_unit_id));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e(TAG, "onAdLoaded: ");
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // nextActivity runs before saveRemoteConfig, so the screen change does not wait on
                // the remote fetch or the update check.
                nextActivity();
                Log.e(TAG, "onAdFailedToLoad: ");
                saveRemoteConfig();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                nextActivity();
                saveRemoteConfig();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                FirebaseEventHelper.logEvent(SplashActivity.this, "adv_click", "HOME_ENTRY_INTERSTITIAL");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                FirebaseEventHelper.logEvent(SplashActivity.this, "adv_click", "HOME_ENTRY_INTERSTITIAL");
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Sets XML defaults, fetches with a 1 second cache expiry and activates; cta_bg is copied into
     * session only when the task succeeds. The update check starts right away, alongside the fetch
     * rather than after it.
     */
    private void saveRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.fetch(1).onSuccessTask(fetched -> remoteConfig.activate()).addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                ctaBg = remoteConfig.getString("cta_bg");
                Log.e(TAG, "saveRemoteConfig: " + ctaBg);
                session.setCTABg(ctaBg);
                Log.e(TAG, "saveRemoteConfig: " + session.getCTABg());
            }
        });
        checkForLatestVersion();
    }
}
