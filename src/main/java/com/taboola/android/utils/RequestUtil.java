/*
 * Sends a one-off pre-click tracking request on a background thread. performPreClickCallAsync
 * starts a new thread that hands its arguments to performPreClickCall. That method builds an HTTPS
 * GET whose path carries the publisher id and whose headers describe the click URL, the expected
 * post-click browser, the OS and the SDK. The response body is never read; only the response code
 * is fetched so the request goes out, and failures end in a log entry.
 */
package com.taboola.android.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class RequestUtil {

    private static final String TAG = RequestUtil.class.getSimpleName();

    public static void performPreClickCallAsync(final Context applicationContext,
                                                final String publisherId,
                                                final String clickUrl,
                                                final String sdkType) {
        // Network calls throw when made on the main thread, so the work runs on a fresh thread,
        // and each call starts its own.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null context sends nothing, because the browser lookup below needs it.
                if (applicationContext != null) {
                    performPreClickCall(applicationContext, publisherId, clickUrl, sdkType);

                }
            }
        }).start();
    }

    private static void performPreClickCall(Context applicationContext,
                                            String publisherId,
                                            String clickUrl,
                                            String sdkType) {
        HttpsURLConnection urlConnection = null;
        try {
            // %1$s places publisherId in the path; a null id becomes the literal text null there.
            String url = String.format("https://tracking.cyratra.com/mobile/%1$s/click/pre-click",
                    publisherId);

            URL obj = new URL(url);
            urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(obj.openConnection());
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("cache-control", "no-cache");
            urlConnection.setRequestProperty("x-tracking-click-url", clickUrl);

            String expectedPostClickBrowser = SdkDetailsHelper.getDefaultBrowser(applicationContext);
            // No default browser gives the header value undefined. Otherwise the custom-tab check
            // runs, so a browser name X becomes X (Custom tab) when custom tabs are supported.
            if (TextUtils.isEmpty(expectedPostClickBrowser)) {
                expectedPostClickBrowser = "undefined";
            } else {
                boolean isCustomTabSupported = OnClickHelper.areChromeCustomTabsSupported(applicationContext);
                if (isCustomTabSupported) {
                    expectedPostClickBrowser = expectedPostClickBrowser + " (Custom tab)";
                }
            }
            urlConnection.setRequestProperty("x-tracking-expected-post-click-browser", expectedPostClickBrowser);

            urlConnection.setRequestProperty("x-tracking-os", "Android");
            urlConnection.setRequestProperty("x-tracking-os-version", Build.VERSION.RELEASE);
            urlConnection.setRequestProperty("x-tracking-sdk-type", sdkType);
            urlConnection.setRequestProperty("x-tracking-sdk-version", "2.2.0");

            // All request properties must be set before this point, since setting them after
            // connecting throws. The request is only sent once its response code is read.
            urlConnection.connect();
            urlConnection.getResponseCode();

        } catch (MalformedURLException e) {
            Logger.e(TAG, "performPreClickCallAsync: " + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Logger.e(TAG, "performPreClickCallAsync: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // The connection is null if URL construction failed; otherwise disconnect runs on
            // success and after either caught failure.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
