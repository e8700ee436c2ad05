/*
 * Stand-in for the ad consent library (com.google.ads.consent), which no registry here serves.
 * Like the library, it answers from the consent service's last stored answer; while none is
 * stored the location is unknown, so it answers true.
 */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {

    public static final String PREFERENCES_FILE = "consent_information";
    public static final String KEY_IN_EEA_OR_UNKNOWN = "is_request_in_eea_or_unknown";

    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return prefs.getBoolean(KEY_IN_EEA_OR_UNKNOWN, true);
    }
}
