/*
 * Robolectric tests that route every https URL opened in the JVM to Recorder. Requests to the
 * tracking host are queued in SENT with their headers, and all others are refused. report makes
 * one pre-click call and waits for its queued request. refuse is a static switch read on the
 * call's worker thread, so a test that sets it must reset it.
 */
package com.taboola.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

/** The pre-click report, sent to a recorder in this process instead of the tracking server. */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilTest {

    /**
     * Filled on the call's worker thread and drained on the test thread; the blocking queue lets
     * report wait for an entry with a timeout.
     */
    static final BlockingQueue<Map<String, List<String>>> SENT = new LinkedBlockingQueue<>();
    static volatile boolean refuse;

    /** Answers https requests here: records what reaches the tracking host, refuses the rest. */
    static class Recorder extends HttpsURLConnection {
        Recorder(URL url) {
            super(url);
        }

        @Override
        public void connect() throws IOException {
            // Any host other than the tracking one is refused as well, so a report sent anywhere
            // else never reaches SENT.
            if (refuse || !url.getHost().equals("tracking.cyratra.com")) {
                throw new ConnectException("refused");
            }
        }

        /** As over the network, the request goes out when its answer is read. */
        @Override
        public InputStream getInputStream() {
            // getRequestProperties is read-only, so the map is copied before the path entry is
            // added; for the call in report, that entry reads GET /mobile/pub-7/click/pre-click.
            Map<String, List<String>> request = new java.util.HashMap<>(getRequestProperties());
            request.put("path", List.of(getRequestMethod() + " " + url.getPath()));
            SENT.add(request);
            return new ByteArrayInputStream(new byte[0]);
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        @Override
        public String getCipherSuite() {
            return null;
        }

        @Override
        public Certificate[] getLocalCertificates() {
            return null;
        }

        @Override
        public Certificate[] getServerCertificates() {
            return null;
        }
    }

    static {
        try {
            // The factory can be installed only once per JVM and a second install throws an Error,
            // so later test classes keep this one. Returning null for any other protocol leaves
            // its default handler in place.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    return new Recorder(url);
                }
            });
        } catch (Error alreadySet) {
            // set once per JVM
        }
    }

    private static Map<String, List<String>> report() throws InterruptedException {
        // Clears entries left by earlier calls, so the poll below sees only this call's request.
        SENT.clear();
        RequestUtil.performPreClickCallAsync(RuntimeEnvironment.getApplication(), "pub-7", "https://ads.example.org/click", "native");
        // Waits up to ten seconds for the background request; a null result fails the test at
        // assertNotNull.
        Map<String, List<String>> sent = SENT.poll(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        return sent;
    }

    @Test
    public void reportCarriesTheClickAndTheDevice() throws Exception {
        Map<String, List<String>> sent = report();
        assertEquals("GET /mobile/pub-7/click/pre-click", sent.get("path").get(0));
        assertEquals("https://ads.example.org/click", sent.get("x-tracking-click-url").get(0));
        // A fresh environment has no activity for http links, so the browser header reads
        // undefined.
        assertEquals("undefined", sent.get("x-tracking-expected-post-click-browser").get(0));
        assertEquals("Android", sent.get("x-tracking-os").get(0));
        assertEquals(Build.VERSION.RELEASE, sent.get("x-tracking-os-version").get(0));
        assertEquals("native", sent.get("x-tracking-sdk-type").get(0));
        assertEquals("2.2.0", sent.get("x-tracking-sdk-version").get(0));
    }

    @Test
    public void installedBrowserIsNamedWithItsCustomTabs() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("http");
        // Registers an activity that answers http VIEW links, so the default-browser lookup
        // returns its package.
        shadowOf(pm).addActivityIfNotPresent(browser);
        shadowOf(pm).addIntentFilterForActivity(browser, view);
        assertEquals("org.example.browser", report().get("x-tracking-expected-post-click-browser").get(0));

        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        shadowOf(pm).addServiceIfNotPresent(tabs);
        // Adding a custom tabs service adds the (Custom tab) suffix to the header value.
        shadowOf(pm).addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        assertEquals("org.example.browser (Custom tab)", report().get("x-tracking-expected-post-click-browser").get(0));
    }

    @Test
    public void failedConnectionIsLoggedAndSwallowed() throws Exception {
        refuse = true;
        try {
            RequestUtil.performPreClickCallAsync(RuntimeEnvironment.getApplication(), "pub-7", "https://ads.example.org/click", "native");
            // Checks the captured log every 100 ms, up to 100 times, because the call fails on
            // another thread.
            for (int i = 0; i < 100 && ShadowLog.getLogsForTag("RequestUtil").isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals("performPreClickCallAsync: refused", ShadowLog.getLogsForTag("RequestUtil").get(0).msg);
        } finally {
            // Reset in finally, so later tests have their connections accepted even if an
            // assertion here fails.
            refuse = false;
        }
    }
}
