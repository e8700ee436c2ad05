package com.taboola.android.utils;

import android.content.Context;
import android.content.Intent;

public class OnClickHelper {

    /**
     * True when an installed service answers the custom tabs action.
     */
    public static boolean areChromeCustomTabsSupported(Context context) {
        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        return !context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty();
    }
}
