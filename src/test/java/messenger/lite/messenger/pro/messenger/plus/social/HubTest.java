/*
 * Robolectric tests that press buttons through the Screens helpers and inspect the intents the hub
 * and the social page start. They check which screen and which extras each hub button sends. They
 * also check how the social page loads addresses and how it goes back or finishes.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import static messenger.lite.messenger.pro.messenger.plus.social.Screens.next;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.start;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The hub and the other networks' page. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    @Test
    public void hubOpensThePagesOfEachNetwork() {
        MiddleActivity hub = start(MiddleActivity.class);
        tap(hub.findViewById(R.id.friends));
        // The intent comes from the tap just before it, so each button is paired with its own
        // destination.
        Intent main = next(hub);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("https://m.facebook.com/friends", main.getStringExtra("URL"));

        tap(hub.findViewById(R.id.reddit));
        Intent social = next(hub);
        assertEquals(SocialActivity.class.getName(), social.getComponent().getClassName());
        assertEquals("https://www.reddit.com", social.getStringExtra("URL"));
        assertEquals("Reddit", social.getStringExtra("TITLE"));

        tap(hub.findViewById(R.id.share));
        // Only the action is checked here; the share text is built in MiddleActivity.shareApp.
        assertEquals(Intent.ACTION_SEND, next(hub).getAction());
    }

    @Test
    public void socialPageLoadsTheUrlUnderItsTitle() {
        SocialActivity social = start(SocialActivity.class, new Intent().putExtra("URL", "https://www.pinterest.com").putExtra("TITLE", "Pinterest"));
        ShadowWebView web = shadowOf(social.webView);
        // The loaded address and the toolbar text both come from the launching intent's extras.
        assertEquals("https://www.pinterest.com", web.getLastLoadedUrl());
        assertEquals("Pinterest", social.toolbarTitle.getText().toString());

        tap(social.findViewById(R.id.notification));
        assertEquals("https://m.facebook.com/notifications.php", web.getLastLoadedUrl());
        // With a back history, home steps the page back and keeps the screen open; without one,
        // back finishes the screen.
        web.setCanGoBack(true);
        tap(social.findViewById(R.id.home));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(social.isFinishing());
        web.setCanGoBack(false);
        social.onBackPressed();
        assertTrue(social.isFinishing());
    }
}
