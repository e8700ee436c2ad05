package com.taboola.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public class SdkDetailsHelper {

    /**
     * The package of the activity that opens a plain http link by default, or null when none does.
     */
    public static String getDefaultBrowser(Context context) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo == null ? null : resolveInfo.activityInfo.packageName;
    }
}
