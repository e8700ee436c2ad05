/*
 * Sets up the application once per process and keeps Facebook login data in the private
 * preferences file fb. onCreate initializes the ad SDKs and OneSignal, creates the Scheduler, and
 * starts two Facebook trackers whose callbacks write the access token, display name and profile
 * picture URI to fb. It then subscribes to a Firebase Messaging topic and finally schedules work.
 * Other screens read and write the same fb file, so its key names are shared with them.
 * Notifications opened from the status bar are routed by the inner handler according to a type
 * field in their extra data.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import messenger.lite.messenger.pro.messenger.plus.social.test.Scheduler;

import org.json.JSONException;

public class App extends Application {

    private SharedPreferences sharedPreferences;
    private Scheduler mScheduler;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load on pre-Lollipop devices.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, getString(R.string.app_pub));
        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);


        // Opened notifications go to OneSignalNotifOpenHandler. Notifications arriving while the
        // app is in front still appear in the status bar, and the subscription is dropped when the
        // user disables notifications.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new OneSignalNotifOpenHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // Must be created before setScheduler runs at the end of onCreate, which would otherwise
        // call schedule on a null mScheduler.
        mScheduler = new Scheduler(this);


        new AccessTokenTracker() {

            @Override

            protected void onCurrentAccessTokenChanged (AccessToken oldToken,AccessToken newToken) {

                // A null new token is ignored, so the last stored token stays; an expired one
                // stores null under accessToken.
                if(newToken != null) {
                    if (newToken.isExpired()) {
                        saveAccessToken(null);
                    } else {
                        saveAccessToken(newToken.getToken());
                    }
                }

            }

        }.startTracking();


        new ProfileTracker() {

            @Override

            protected void onCurrentProfileChanged (Profile oldProfile,Profile newProfile) {
                // A null profile leaves the stored name and picture untouched; the picture URI is
                // requested at 120 by 120.
                if(newProfile != null) {
                    saveUserName(newProfile.getName());
                    saveImageUrl(newProfile.getProfilePictureUri(120,120).toString());
                }
            }

        }.startTracking();

        FirebaseMessaging.getInstance().subscribeToTopic("mplus");

        setScheduler();
    }

    /**
     * Each save method reopens fb and writes one key with apply, which updates memory at once and
     * writes to disk in the background.
     */
    private void saveAccessToken(String accessToken) {
        sharedPreferences = getApplicationContext().getSharedPreferences("fb", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("accessToken", accessToken);
        editor.apply();
    }

    private void saveUserName(String name) {
        sharedPreferences = getApplicationContext().getSharedPreferences("fb", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userName", name);
        editor.apply();
    }

    private void saveImageUrl(String url) {
        sharedPreferences = getApplicationContext().getSharedPreferences("fb", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        Log.d("devtag",""+url);
        editor.putString("userProfile", url);

        editor.apply();
    }

    private void setScheduler() {
        mScheduler.schedule(60000, true);

    }


    /**
     * The class is non-static, so startActivity and getApplicationContext use the App. Since the
     * App is not an activity, every launch sets FLAG_ACTIVITY_NEW_TASK, and
     * FLAG_ACTIVITY_CLEAR_TASK clears the task being launched into.
     */
    public class OneSignalNotifOpenHandler implements OneSignal.NotificationOpenedHandler {

        private static final String TAG = "OneSignalNotifService";
        Bitmap bitmap;


        /**
         * Callback to implement in your app to handle when a notification is opened from the Android status bar or
         * a new one comes in while the app is running.
         *
         * @param result The message from the notification
         */
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {

            // A notification sent without data has nothing to open.
            if (result.notification.payload.additionalData == null) return;
            // getString throws JSONException when url or type is missing, which skips the switch;
            // a type other than P, B or L opens nothing.
            try {

                String title = result.notification.payload.title;
                String url = result.notification.payload.additionalData.getString("url");

                switch (result.notification.payload.additionalData.getString("type")) {

                    case "P":
                        try {
                            // For "P", url is used as a package id. The store scheme is tried
                            // first, and the web store page is the fallback when no app handles
                            // it.
                            Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url));
                            appStoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(appStoreIntent);
                        } catch (ActivityNotFoundException anfe) {
                            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + url));
                            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(webIntent);

                        }
                        break;
                    case "B":
                        // For B, url opens in whatever app handles it; if none does, the exception
                        // is swallowed and nothing is shown.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {

                        }
                        break;

                    case "L":
                        // For L, url opens inside SocialActivity, with the notification title
                        // passed along under TITLE.
                        Intent intent = new Intent(getApplicationContext(), SocialActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("URL", url);
                        intent.putExtra("TITLE", title);
                        startActivity(intent);

                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }
}
