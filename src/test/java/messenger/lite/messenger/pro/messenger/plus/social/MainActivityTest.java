/*
 * Drives MainActivity and HomeActivity under Robolectric and checks where each action leads.
 * Screens are started through the Screens helpers. Results are read from several places: the
 * shadow WebView's recorded calls, the next started intent, the "fb" shared preferences, dialogs,
 * toasts and cookies. Several tests write preferences or cookies before starting the activity so
 * that it reads them at creation. Others start MainActivity first and then idle the main looper so
 * posted work runs before asserting.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import static messenger.lite.messenger.pro.messenger.plus.social.Screens.app;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.fb;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.idle;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.next;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.nextScreen;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.start;
import static messenger.lite.messenger.pro.messenger.plus.social.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Parcelable;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The social network browser, its rate dialog, its feed tab and the login screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the URL of the most recent loadUrl call recorded by the shadow, so it shows the last
     * page asked for, not one that has finished loading.
     */
    private static String loaded(MainActivity main) {
        return shadowOf(main.webView).getLastLoadedUrl();
    }

    @Test
    public void loadsTheUrlExtraElseTheMobileHomePage() {
        // Without an extra the activity opens the mobile home page, and a "URL" extra replaces it.
        assertEquals("https://m.facebook.com", loaded(start(MainActivity.class)));
        assertEquals("https://m.facebook.com/groups/", loaded(start(MainActivity.class, new Intent().putExtra("URL", "https://m.facebook.com/groups/"))));
    }

    @Test
    public void tabsDrawerFabAndToolbarReachTheirPages() {
        MainActivity main = start(MainActivity.class);
        // Tabs are zero-based, so index 2 is the third tab.
        main.tabLayout.getTabAt(2).select();
        assertEquals("https://m.facebook.com/friends/center/requests/", loaded(main));
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_events));
        assertEquals("https://m.facebook.com/events/upcoming", loaded(main));

        // open(false) skips the animation. The looper is idled before the tap so the menu's
        // delayed work has run, and again after it so the close has run before isOpened is
        // checked.
        main.floatingActionMenu.open(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(main.findViewById(R.id.fab2));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("https://m.facebook.com/home.php?sk=h_nor&refid=7", loaded(main));
        assertFalse(main.floatingActionMenu.isOpened());

        tap(main.findViewById(R.id.notification));
        assertEquals("https://m.facebook.com/notifications.php", loaded(main));
        tap(main.findViewById(R.id.downloads));
        // nextScreen gives the short class name relative to the package, hence the leading dot.
        assertEquals(".VideosActivity", nextScreen(main));
        tap(main.findViewById(R.id.share));
        assertEquals(Intent.ACTION_SEND, next(main).getAction());
    }

    @Test
    public void pullingDownReloadsThePageBeforeAnyTabIsChosen() throws Exception {
        MainActivity main = start(MainActivity.class);
        // what the layout calls once the spinner is pulled down far enough
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The listener field is private, so it must be made accessible before it can be read.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.refreshLayout)).onRefresh();
        // The shadow counts reload calls; exactly one means the pull reloaded the page once.
        assertEquals(1, shadowOf(main.webView).getReloadInvocations());
    }

    @Test
    public void feedTabShowsTheFeedFragment() {
        MainActivity main = start(MainActivity.class);
        main.tabLayout.getTabAt(1).select();
        // Lets the fragment transaction commit before the container is looked up.
        idle();
        assertEquals(View.GONE, main.webLayout.getVisibility());
        // The cast fails if some other fragment sits in the container.
        TaboolaFeedFragment feed = (TaboolaFeedFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertNotNull(feed.taboolaView);
        // isShown is true only if the view and all its ancestors are visible, so a hidden
        // container would fail here.
        assertTrue(feed.taboolaView.isShown());
    }

    @Test
    public void backGoesBackInHistoryBeforeFinishing() {
        MainActivity main = start(MainActivity.class);
        ShadowWebView web = shadowOf(main.webView);
        // The shadow's canGoBack answer is set by hand: with history the first press goes back
        // without finishing, and without it the second press finishes.
        web.setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(main.isFinishing());
        web.setCanGoBack(false);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutClearsCookies() {
        // The cookie is set before the activity starts, so the logout has something to clear; a
        // null cookie afterwards means none remains for that URL.
        CookieManager.getInstance().setCookie("https://m.facebook.com", "c_user=42");
        MainActivity main = start(MainActivity.class);
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_fb_logout));
        assertNull(CookieManager.getInstance().getCookie("https://m.facebook.com"));
    }

    @Test
    public void drawerShowsTheSavedProfileAndItsHeaderOpensLogin() {
        MainActivity main = start(MainActivity.class);
        // The profile is written after the activity has started. The test expects the header to
        // show it once the main looper has run.
        fb().edit().putString("userName", "Ada Lovelace").putString("userProfile", "https://example.org/ada.png").commit();
        idle();
        View header = main.navigationView.getHeaderView(0);
        assertEquals("Ada Lovelace", ((TextView) header.findViewById(R.id.profile_name)).getText().toString());

        header.performClick();
        // The intent the header click started is used to launch HomeActivity, as the system would.
        HomeActivity home = start(HomeActivity.class, next(main));
        // A cancelled login with no data still moves on to MiddleActivity.
        home.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_CANCELED, null);
        assertEquals(".MiddleActivity", nextScreen(home));
    }

    /** What the account SDK's login screen hands back for a login that succeeded. */
    private static Intent loggedIn(AccessToken token) throws Exception {
        // Request and Result are not public SDK types, so they are built by reflection. If the
        // constructor signature differs in the SDK in use, getDeclaredConstructor throws
        // NoSuchMethodException.
        Constructor<?> request = Class.forName("com.facebook.login.LoginClient$Request").getDeclaredConstructor(
                LoginBehavior.class, Set.class, DefaultAudience.class, String.class, String.class, String.class);
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getDeclaringClass(), AccessToken.class);
        request.setAccessible(true);
        tokenResult.setAccessible(true);
        // The application id is taken from the token, so the request and the token agree.
        Object asked = request.newInstance(LoginBehavior.NATIVE_WITH_FALLBACK, Collections.singleton("public_profile"), DefaultAudience.FRIENDS, "rerequest", token.getApplicationId(), "auth-1");
        // The result is Parcelable, so it travels in the intent under the extra key the SDK's
        // login fragment reads.
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, asked, token));
    }

    @Test
    public void firstLoginSavesTheTokenWhileTheProfileIsStillLoading() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        // The first three arguments are the token string, the application id and the user id; the
        // rest stay null apart from the source.
        AccessToken token = new AccessToken("token-1", "1234567890123456", "42", Collections.singleton("public_profile"), null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        home.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK, loggedIn(token));
        // The token is already in the preferences when onActivityResult returns, before any
        // profile answer arrives.
        assertEquals("token-1", fb().getString("accessToken", null));
        assertEquals(".MiddleActivity", nextScreen(home));
    }

    @Test
    public void linksToOtherSitesLeaveTheApp() {
        MainActivity main = start(MainActivity.class);
        // Pages of the site and its video host return false, so they stay in the WebView and start
        // nothing, as the null next intent confirms.
        assertFalse(shadowOf(main.webView).getWebViewClient().shouldOverrideUrlLoading(main.webView, "https://m.facebook.com/friends"));
        assertFalse(shadowOf(main.webView).getWebViewClient().shouldOverrideUrlLoading(main.webView, "https://scontent.fbcdn.net/v.mp4"));
        assertNull(next(main));
        // Any other host returns true and is handed to the system as an ACTION_VIEW of the same
        // URL.
        assertTrue(shadowOf(main.webView).getWebViewClient().shouldOverrideUrlLoading(main.webView, "https://example.org/page"));
        Intent view = next(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/page", view.getDataString());
    }

    @Test
    public void downloadRequestSavesTheVideoIntoFblite() {
        // The storage permission is granted first, so the download listener can enqueue at once
        // instead of asking.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class);
        // Arguments are URL, user agent, content disposition (none), MIME type and a length of
        // 1000 bytes.
        shadowOf(main.webView).getDownloadListener().onDownloadStart("https://video.fbcdn.net/v.mp4", "agent", null, "video/mp4", 1000);
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals("https://video.fbcdn.net/v.mp4", shadowOf(request).getUri().toString());
        // Only the folder and the "fb_" prefix are checked, since the rest of the file name is not
        // fixed by the test.
        assertTrue(shadowOf(request).getDestination().getPath().contains("Download/fblite/fb_"));
    }

    @Test
    public void loadErrorWithoutNetworkShowsTheOfflinePage() {
        MainActivity main = start(MainActivity.class);
        // A null active network makes the device look offline when the error arrives.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(main.webView).getWebViewClient().onReceivedError(main.webView, -2, "offline", "https://m.facebook.com");
        // The offline page goes through loadData, so the recorded data must contain the
        // no-connection title.
        assertTrue(shadowOf(main.webView).getLastLoadData().data.contains(main.getString(R.string.titleNoConnection)));
    }

    @Test
    public void everyFifthStartAsksForARatingAndFiveStarsAreSaved() {
        // The counter starts at 3. The first start takes it to 4 and shows no dialog; the second
        // takes it to 5 and shows one.
        fb().edit().putInt("times", 3).commit();
        start(MainActivity.class);
        // A null latest dialog means no dialog has been shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
        MainActivity main = start(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(5);
        tap(dialog.findViewById(R.id.rate));
        assertTrue(fb().getBoolean("rated", false));
        // Five stars opens the store page for this package and records the app as rated.
        assertEquals("market://details?id=" + main.getPackageName(), next(main).getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateFromTheDrawerThanksForFewerStars() {
        MainActivity main = start(MainActivity.class);
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_Rate));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(3);
        tap(dialog.findViewById(R.id.rate));
        // Three stars only shows a toast; "rated" stays false and the dialog is still dismissed.
        assertEquals("Rated Successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(fb().getBoolean("rated", false));
        assertFalse(dialog.isShowing());
    }
}
