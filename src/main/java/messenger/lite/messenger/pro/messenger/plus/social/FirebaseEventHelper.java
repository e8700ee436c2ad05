/*
 * Logs a Firebase Analytics event named by the caller and attaches the ad id under the parameter
 * AD_ID; the public constants hold names for callers to pass in.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseEventHelper {

    public static final String EVENT_NAME = "adv_click";
    public static final String HOME_ENTRY_INTRST = "HOME_ENTRY_INTERSTITIAL";
    public static final String HOME_EXIT_INTRST = "HOME_EXIT_INTERSTITIAL";
    public static final String BROWSER_EXIT_INTRST = "BROWSER_EXIT_INTRST";
    public static final String HOME_NATIVE ="HOME_NATIVE" ;

    public static void logEvent(Context mContext, String eventName, String adId) {
        // The analytics instance is fetched from the given context on each call, and no state is
        // kept between calls.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        bundle.putString("AD_ID", adId);
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

}
