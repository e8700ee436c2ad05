/*
 * Robolectric tests of work done at application start and by its helpers: saving the Facebook
 * token and profile into the fb preferences, arming the first alarm and re-arming it through
 * Receiver, the page an opened OneSignal notification leads to, and the Session settings. They
 * share state through the Screens helpers app, fb and idle, and through the single test
 * application. The alarm test expects an alarm to be scheduled already when the test begins.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import static messenger.lite.messenger.pro.messenger.plus.social.Screens.app;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.fb;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Profile;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;

import messenger.lite.messenger.pro.messenger.plus.social.test.Receiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Builds a token that expires expiresInMillis from now, so a negative value gives one that has
     * already expired; the ids are fixed test values.
     */
    private static AccessToken token(String value, long expiresInMillis) {
        return new AccessToken(value, "1234567890123456", "42", Collections.<String>emptyList(), null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + expiresInMillis), null, null);
    }

    @Test
    public void accountTrackersSaveTokenAndProfile() {
        AccessToken.setCurrentAccessToken(token("token-1", 3_600_000));
        Profile.setCurrentProfile(new Profile("42", "Ada", null, "Lovelace", "Ada Lovelace", null));
        // idle lets pending main-thread work run, so the trackers' callbacks have written their
        // preferences before the asserts.
        idle();
        assertEquals("token-1", fb().getString("accessToken", null));
        assertEquals("Ada Lovelace", fb().getString("userName", null));
        assertTrue(fb().getString("userProfile", "").contains("42"));

        // An expired token must remove the saved value rather than overwrite it, as the contains
        // check shows.
        AccessToken.setCurrentAccessToken(token("token-2", -1000));
        idle();
        assertFalse(fb().contains("accessToken"));
    }

    @Test
    public void startArmsTheAlarmAndEachAlarmArmsTheNext() {
        AlarmManager alarmManager = (AlarmManager) app().getSystemService(Application.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(alarmManager);
        ShadowAlarmManager.ScheduledAlarm first = alarms.getNextScheduledAlarm();
        assertNotNull(first);
        assertEquals(Receiver.class.getName(), shadowOf(first.operation).getSavedIntent().getComponent().getClassName());
        // Cancelling leaves no alarm, so any alarm found after onReceive can only have been armed
        // by Receiver.
        alarmManager.cancel(first.operation);
        assertNull(alarms.getNextScheduledAlarm());

        new Receiver().onReceive(app(), new Intent());
        assertNotNull(alarms.getNextScheduledAlarm());
    }

    private static Intent opened(String json) throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.title = "News";
        // JSONObject accepts the single-quoted, unquoted-key form that the tests use.
        result.notification.payload.additionalData = json == null ? null : new JSONObject(json);
        App application = (App) RuntimeEnvironment.getApplication();
        // Calls the handler directly, then takes the activity it started, or null when it started
        // none.
        application.new OneSignalNotifOpenHandler().notificationOpened(result);
        return shadowOf(application).getNextStartedActivity();
    }

    @Test
    public void openedNotificationOpensItsPage() throws Exception {
        // Type P treats url as a package and opens its market: page, B opens url directly, and L
        // opens SocialActivity with the notification's title; a missing type starts nothing.
        assertEquals(Uri.parse("market://details?id=com.example.game"), opened("{type:'P',url:'com.example.game'}").getData());
        assertEquals(Uri.parse("https://example.org/b"), opened("{type:'B',url:'https://example.org/b'}").getData());
        Intent social = opened("{type:'L',url:'https://example.org/l'}");
        assertEquals(SocialActivity.class.getName(), social.getComponent().getClassName());
        assertEquals("https://example.org/l", social.getStringExtra("URL"));
        assertEquals("News", social.getStringExtra("TITLE"));
        assertNull(opened("{url:'https://example.org/none'}"));
        // sent without any data
        assertNull(opened(null));
    }

    @Test
    public void sessionKeepsTheSettings() {
        // A fresh install shows the defaults, false and #3B5999; new Session objects read back
        // whatever an earlier one set.
        Session session = new Session(app());
        assertFalse(session.getClDoradoStatus());
        assertEquals("#3B5999", session.getCTABg());
        session.setClDoradoStatus(true);
        session.setCTABg("#000000");
        assertTrue(new Session(app()).getClDoradoStatus());
        assertEquals("#000000", new Session(app()).getCTABg());
    }
}
