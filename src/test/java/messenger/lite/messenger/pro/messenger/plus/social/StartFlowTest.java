/*
 * Checks the first screens: where SplashActivity sends the user, SecondActivity's consent box and
 * location requests, and the agreement's privacy link into BrowserActivity. Device state is set by
 * hand. The Session status decides the splash's target, and shadow permissions, the overlay flag
 * and the consent preferences stand for the user's earlier answers. Permission answers are
 * delivered by calling onRequestPermissionsResult directly with request code 100 instead of
 * through a system dialog.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import static messenger.lite.messenger.pro.messenger.plus.social.Screens.app;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.idle;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.next;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.nextScreen;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.start;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

/** Splash, onboarding and the agreement's pages. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Fine then coarse location; assertArrayEquals makes the order part of every check.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Test
    public void splashGoesToOnboardingOnFirstRunThenToTheLock() {
        SplashActivity splash = start(SplashActivity.class);
        // ad-click analytics reach the SDK without error
        splash.interstitialAd.getAdListener().onAdClicked();
        // the ad service's answer: no ad
        splash.interstitialAd.getAdListener().onAdFailedToLoad(3);
        assertEquals(".SecondActivity", nextScreen(splash));
        // The splash also finishes itself, so back cannot return to it.
        assertTrue(splash.isFinishing());

        // Once the status is stored as true, the next splash goes to the lock screen instead of
        // onboarding.
        new Session(app()).setClDoradoStatus(true);
        splash = start(SplashActivity.class);
        splash.interstitialAd.getAdListener().onAdFailedToLoad(3);
        assertEquals(".BlurLockActivity", nextScreen(splash));
    }

    @Test
    public void splashWaitsOffTheMainThreadAndMovesOnOnce() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        // the remote wait arrives first (here the fetch fails, which gives 0)
        for (int i = 0; i < 50 && splash.interstitialWait == 3000; i++) {
            Thread.sleep(100);
            idle();
        }
        // A 2000 ms wait is longer than the one-second idle below, so a wait run on the main
        // thread would show up in the timing.
        splash.interstitialWait = 2000;
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        // Grant results are 0 for granted and -1 for denied: fine location granted, coarse denied.
        splash.onRequestPermissionsResult(100, LOCATION, new int[]{0, -1});
        long started = System.currentTimeMillis();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Wall-clock time under one second shows the idle did not block on the 2000 ms wait.
        assertTrue(System.currentTimeMillis() - started < 1000);
        String moved = null;
        // Polls again for up to about 5 s until the wait's thread has started the next screen.
        for (int i = 0; i < 50 && moved == null; i++) {
            Thread.sleep(100);
            idle();
            moved = nextScreen(splash);
        }
        assertEquals(".SecondActivity", moved);
        // the ad service answers late: the splash does not move on a second time
        splash.interstitialAd.getAdListener().onAdFailedToLoad(3);
        // nextScreen already took the SecondActivity intent off the queue, so null here means no
        // second start.
        assertNull(next(splash));
    }

    @Test
    public void euBoxSwitchesTheButtonAndUntickedGoesOnWithoutPermissions() {
        SecondActivity second = start(SecondActivity.class);
        Button button = second.findViewById(R.id.getStartedButton);
        // The first tap ticks the box, and the second unticks it and restores the other label.
        tap(second.findViewById(R.id.euCheckBox));
        assertEquals("GET STARTED", button.getText().toString());
        tap(second.findViewById(R.id.euCheckBox));
        assertEquals("ACTIVATE CALLER ID LATER", button.getText().toString());

        tap(button);
        // Unticked, the button asks for nothing, stores the status as true and goes to the lock
        // screen.
        assertNull(shadowOf(second).getLastRequestedPermission());
        assertTrue(new Session(app()).getClDoradoStatus());
        assertEquals(".BlurLockActivity", nextScreen(second));
    }

    @Test
    public void consentingUserIsAskedForLocationUntilGranted() {
        SecondActivity second = start(SecondActivity.class);
        tap(second.findViewById(R.id.euCheckBox));
        tap(second.findViewById(R.id.getStartedButton));
        // Ticked, it asks for both location permissions and starts nothing until they are
        // answered.
        assertArrayEquals(LOCATION, shadowOf(second).getLastRequestedPermission().requestedPermissions);
        assertNull(nextScreen(second));

        shadowOf(second.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        // With fine location and overlays allowed, the answer moves on to the lock screen.
        second.onRequestPermissionsResult(100, LOCATION, new int[]{0, -1});
        assertEquals(".BlurLockActivity", nextScreen(second));
    }

    @Test
    public void deniedLocationIsAskedAgainUnlessTheUserSaidNever() {
        // Marks the user as outside the EEA before the activity starts, so the consent box area is
        // hidden.
        app().getSharedPreferences(ConsentInformation.PREFERENCES_FILE, 0).edit()
                .putBoolean(ConsentInformation.KEY_IN_EEA_OR_UNKNOWN, false).commit();
        SecondActivity second = start(SecondActivity.class);
        assertEquals(android.view.View.GONE, second.findViewById(R.id.euCheckBoxArea).getVisibility());
        // an interrupted request comes back empty
        second.onRequestPermissionsResult(100, new String[0], new int[0]);
        // "don't ask again": a new request would be denied at once
        second.onRequestPermissionsResult(100, LOCATION, new int[]{-1, -1});
        // Neither the empty result nor the double denial without a rationale led to a new request.
        assertNull(shadowOf(second).getLastRequestedPermission());

        // With the rationale flag set for fine location, the same denial now asks again.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        second.onRequestPermissionsResult(100, LOCATION, new int[]{-1, -1});
        assertArrayEquals(LOCATION, shadowOf(second).getLastRequestedPermission().requestedPermissions);
        // While it asks again, the user stays on this screen.
        assertNull(nextScreen(second));
    }

    @Test
    public void privacyPolicyLinkOpensTheInAppBrowser() {
        SecondActivity second = start(SecondActivity.class);
        TextView agreement = second.findViewById(R.id.agreementText);
        Spanned text = (Spanned) agreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first span is the fallback; the loop then picks the span whose text is exactly
        // "Privacy Policy", the last match winning.
        ClickableSpan privacy = links[0];
        for (ClickableSpan link : links) {
            if (text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().equals("Privacy Policy")) {
                privacy = link;
            }
        }
        // Calling onClick directly does what a tap on the link would do.
        privacy.onClick(agreement);
        Intent intent = next(second);
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());

        BrowserActivity browser = start(BrowserActivity.class, intent);
        // The browser loads the URL and uses the title passed in the link's intent.
        assertEquals("http://legal.calldorado.com/privacy-policy/", shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals("Caller ID - Privacy Policy", browser.getTitle().toString());
    }
}
