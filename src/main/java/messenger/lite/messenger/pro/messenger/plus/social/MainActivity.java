/*
 * Wraps the mobile site at m.facebook.com in a MyAdvancedWebView, with a drawer, a tab strip, a
 * floating action menu and pull-to-refresh that all choose which page the view loads. onCreate
 * binds the views, sets up the web view with two permitted hostnames, and loads the URL from the
 * launching intent or the mobile home page. It then wires the tab, drawer and preference
 * listeners. Page callbacks from the web view drive the refresh spinner, inject scripts into the
 * page, show an offline page and hand downloads to DownloadManager. The private "fb" preferences
 * hold the profile picture, name, token, rating flag and a launch counter, and two interstitial
 * ads are shown on exit and after a download is queued.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.MalformedURLException;
import java.net.URL;

public class MainActivity extends AppCompatActivity implements MyAdvancedWebView.Listener,
        NavigationView.OnNavigationItemSelectedListener, SharedPreferences.OnSharedPreferenceChangeListener {

    @BindView(R.id.web_view)
    MyAdvancedWebView webView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.image_profile)
    CircleImageView profImage;
    /**
     * Taken from the navigation drawer header in onCreate rather than bound, so it is a different
     * view from profImage in the main layout.
     */
    CircleImageView profileImage;
    /**
     * Also found in the drawer header, and set by loadProfileDetails from the stored "userName".
     */
    TextView profileName;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.fragmentContainer)
    FrameLayout fragmentContainer;

    /**
     * The order matters here. Views must be bound before webLayout and the other bound fields are
     * touched, and sharedPreferences must be assigned before the listener is registered, the
     * profile is loaded and the rate counter runs.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The web layout starts visible and the fragment container hidden, which matches tab 0.
        webLayout.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.GONE);
        // Creates mInterstitialAd, the ad that onBackPressed shows when the user leaves.
        loadInterStitialAd();
        View hView = navigationView.getHeaderView(0);
        profileImage = hView.findViewById(R.id.profile_image);
        profileName = hView.findViewById(R.id.profile_name);
        refreshLayout.setColorSchemeResources(R.color.toolbar_background);
        // Pull-to-refresh reloads the current page. The spinner it starts is cleared in
        // onPageFinished or onPageError.
        refreshLayout.setOnRefreshListener(() -> webView.reload());
        setupWebView();

        sharedPreferences = getApplicationContext().getSharedPreferences("fb", MODE_PRIVATE);
        // An intent extra "URL" is loaded as given, without going through FromDestopToMobileUrl.
        if (getIntent().getStringExtra("URL") != null) {
            webView.loadUrl(getIntent().getStringExtra("URL"));
        } else {
            webView.loadUrl(FromDestopToMobileUrl("https://m.facebook.com"));
        }

        navigationView.setNavigationItemSelectedListener(this);
        // This second ad object, interstitialAd, is the one processVideo shows after queuing a
        // download. It is separate from mInterstitialAd.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab positions map as follows: 0 is home, 1 is the fragment feed, 2 is friend
                // requests, 3 is messages, 4 is search and 5 is bookmarks. Every case sets
                // webLayout and fragmentContainer to opposite visibility.
                switch (tab.getPosition()) {
                    case 0: {
                        webLayout.setVisibility(View.VISIBLE);
                        fragmentContainer.setVisibility(View.GONE);
                        floatingActionMenu.setVisibility(View.VISIBLE);
                        webView.loadUrl(FromDestopToMobileUrl("https://m.facebook.com/home.php"));
                        break;
                    }
                    case 1: {
                        webLayout.setVisibility(View.GONE);
                        fragmentContainer.setVisibility(View.VISIBLE);
                        floatingActionMenu.setVisibility(View.GONE);
                        loadTaboolaFeed();
                        break;
                    }
                    case 2: {
                        webLayout.setVisibility(View.VISIBLE);
                        fragmentContainer.setVisibility(View.GONE);
                        floatingActionMenu.setVisibility(View.VISIBLE);
                        webView.loadUrl(FromDestopToMobileUrl("https://m.facebook.com/friends/center/requests/"));
                        break;
                    }
                    case 3: {
                        webLayout.setVisibility(View.VISIBLE);
                        fragmentContainer.setVisibility(View.GONE);
                        floatingActionMenu.setVisibility(View.GONE);
                        webView.loadUrl(FromDestopToMobileUrl("https://m.facebook.com/messages"));
                        break;
                    }
                    case 4: {
                        webLayout.setVisibility(View.VISIBLE);
                        fragmentContainer.setVisibility(View.GONE);
                        floatingActionMenu.setVisibility(View.VISIBLE);
                        // On KitKat and later the script runs through evaluateJavascript; older
                        // versions get a javascript: URL instead. The script clicks the link
                        // inside #search_jewel and shows the first element of class _129-. If any
                        // step throws, for example because the element is missing, it navigates to
                        // /search.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webView.evaluateJavascript("try{document.querySelector('#search_jewel > a').click();var element = document.getElementsByClassName('_129-');element[0].style.display='block';}catch(e){window.location.href='https://m.facebook.com/search';}", null);
                        } else {
                            webView.loadUrl("javascript:(function(){" + "try{document.querySelector('#search_jewel > a').click();var element = document.getElementsByClassName('_129-');element[0].style.display='block';}catch(e){window.location.href='https://m.facebook.com/search';}" + "})()");
                        }
                        break;
                    }
                    case 5: {
                        webLayout.setVisibility(View.VISIBLE);
                        fragmentContainer.setVisibility(View.GONE);
                        floatingActionMenu.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // This uses the same pattern as the search tab, but it clicks the link
                            // inside #bookmarks_jewel and falls back to home.php.
                            webView.evaluateJavascript("try{document.querySelector('#bookmarks_jewel > a').click();var element = document.getElementsByClassName('_129-');element[0].style.display='block';}catch(e){window.location.href='https://m.facebook.com/home.php';}", null);
                        } else {
                            webView.loadUrl("javascript:(function(){" + "try{document.querySelector('#bookmarks_jewel > a').click();var element = document.getElementsByClassName('_129-');element[0].style.display='block';}catch(e){window.location.href='https://m.facebook.com/home.php';}" + "})()");
                        }
                        break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tapping the drawer header opens HomeActivity only when no access token is stored.
        hView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setProfImage();
            }
        });
        // From here on, a change to "userProfile" reloads the header picture through
        // onSharedPreferenceChanged.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        loadProfileDetails();
        showRateDialog();

    }

    /**
     * Each call replaces the container's content with a new TaboolaFeedFragment and pushes a
     * back-stack entry named by the fragment's toString. Selecting tab 1 repeatedly therefore
     * stacks one entry per selection.
     */
    private void loadTaboolaFeed() {
        Fragment taboolaFeedFragment = new TaboolaFeedFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fragmentContainer, taboolaFeedFragment);
        transaction.addToBackStack(taboolaFeedFragment.toString());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is also passed to the web view after the default handling.
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the web view's resume and pause in step with the activity lifecycle.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // The spinner turns on for every page load and turns off in onPageFinished or onPageError.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onPageFinished(String url) {
        // Hides the first element of class _129- on each finished page. The top-bar tab scripts
        // show it again.
        removeHeader();
        refreshLayout.setRefreshing(false);
        // Two runnables are posted for 500 ms after the page finishes. The first sets controlslist
        // on the first video element only. The second loops over all video elements, so it also
        // covers pages with several videos or none.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("document.getElementsByTagName('video')[0].setAttribute('controlslist', 'nofullscreen nodownload');", null);
                } else {
                    webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('video')[0].setAttribute('controlslist', 'nofullscreen nodownload');" + "})()");
                }

            }
        }, 500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("var videos = document.getElementsByTagName('video'); for (var i = 0; i < videos.length; i++) { videos[i].setAttribute('controlslist', 'nofullscreen nodownload'); }", null);
                } else {
                    webView.loadUrl("javascript:(function(){" + "var videos = document.getElementsByTagName('video'); for (var i = 0; i < videos.length; i++) { videos[i].setAttribute('controlslist', 'nofullscreen nodownload'); }" + "})()");
                }

            }
        }, 500);

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // The spinner stops on any error, but the built-in offline page replaces the content only
        // when isInternetAvailable reports no usable network.
        refreshLayout.setRefreshing(false);
        if (!isInternetAvailable()) {
            final String mimeType = "text/html; charset=utf-8";
            final String encoding = "utf-8";
            // The page is built from the titleNoConnection and descriptionNoConnection strings
            // with inline centering styles, and loaded as UTF-8 HTML.
            final String htmlContent = "<h1 style='text-align:center; padding-top:15%; font-size:70px;'>" +
                    getString(R.string.titleNoConnection) +
                    "</h1> <h3 style='text-align:center; padding-top:1%; font-style: italic;font-size:50px;'>" +
                    getString(R.string.descriptionNoConnection) +
                    "</h3> ";

            webView.loadData(htmlContent, mimeType, encoding);
        }
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        try {
            // Every download request is treated as a video: only the URL is used, and the
            // filename, MIME type and length are ignored. A malformed URL is printed and dropped.
            processVideo(new URL(url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExternalPageRequest(String url) {
        try {
            // The URL the web view passes up is opened through ACTION_VIEW. If no app can handle
            // it, the error is logged and nothing else happens.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (final ActivityNotFoundException e) {
            Log.e("shouldOverrideUrlLoad", e.getMessage() + "");
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // This fires once per loaded resource, so each resource schedules the same two
        // controlslist scripts as onPageFinished, 500 ms later. A page with many resources
        // triggers them many times.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("document.getElementsByTagName('video')[0].setAttribute('controlslist', 'nofullscreen nodownload');", null);
                } else {
                    webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('video')[0].setAttribute('controlslist', 'nofullscreen nodownload');" + "})()");
                }

            }
        }, 500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("var videos = document.getElementsByTagName('video'); for (var i = 0; i < videos.length; i++) { videos[i].setAttribute('controlslist', 'nofullscreen nodownload'); }", null);
                } else {
                    webView.loadUrl("javascript:(function(){" + "var videos = document.getElementsByTagName('video'); for (var i = 0; i < videos.length; i++) { videos[i].setAttribute('controlslist', 'nofullscreen nodownload'); }" + "})()");
                }

            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        // On tabs other than 1, back steps through web history first. When there is no history, it
        // shows the exit ad if loaded, and the ad's onAdClosed then finishes the activity;
        // otherwise it finishes at once.
        if (tabLayout.getSelectedTabPosition() != 1) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    webView.destroy();
                } else {
                    finish();
                }
            }
        } else {
            // On tab 1, any available history step is taken and then the exit path below runs in
            // the same call.
            if (webView.canGoBack()) {
                webView.goBack();
            }
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                webView.destroy();
            } else {
                finish();
            }
        }
    }

    /**
     * Builds mInterstitialAd, the exit ad. Its onAdClosed is what actually finishes the activity
     * after onBackPressed shows it. Clicks and leaving the app are logged with the label
     * BROWSER_EXIT_INTRST.
     */
    private void loadInterStitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                FirebaseEventHelper.logEvent(MainActivity.this, "adv_click", "BROWSER_EXIT_INTRST");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                FirebaseEventHelper.logEvent(MainActivity.this, "adv_click", "BROWSER_EXIT_INTRST");
            }
        });
    }

    private void setupWebView() {

        // Registers this activity for the web view callbacks, then resets the host list to only
        // facebook.com and fbcdn.net.
        webView.setListener(this, this);
        webView.clearPermittedHostnames();
        webView.addPermittedHostname("facebook.com");
        webView.addPermittedHostname("fbcdn.net");
        webView.requestFocus(View.FOCUS_DOWN);


        // ADJUST_RESIZE shrinks the window for the soft keyboard, so input fields in the page stay
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        WebSettings webSettings = webView.getSettings();
        webView.setDesktopMode(true);

        webSettings.setJavaScriptEnabled(true);

        // A wide viewport together with overview mode lays the page out at its own viewport width
        // and zooms out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Pinch zoom is on and the on-screen zoom buttons are hidden. The SDK check below applies
        // the same hide setting again.
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);

        // The page application cache is stored in the app's private cache directory.
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }


    }

    String FromDestopToMobileUrl(String url) {
        if (Uri.parse(url).getHost() != null && Uri.parse(url).getHost().endsWith("www.facebook.com")) {
            url = url.replace("www.facebook.com", "touch.facebook.com");
            return url;
        }
        return url;
    }

    private void logout() {
        CookieManager cookieManager = CookieManager.getInstance();
        // The two SDK checks are exclusive. Before Lollipop, a CookieSyncManager is created and
        // cookies are removed synchronously; from Lollipop on, they are removed asynchronously
        // with an empty callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
            cookieManager.removeAllCookie();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                }
            });
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer is closed first for every item. Handled ids return true and unknown ids
        // return false, so the item is not shown as selected.
        drawerLayout.closeDrawer(Gravity.LEFT);
        switch (item.getItemId()) {
            case R.id.nav_newsfeed:
                webView.loadUrl(FromDestopToMobileUrl("https://m.facebook.com/home.php?sk=h_chr"));
                break;
            case R.id.nav_notification:
                webView.loadUrl(FromDestopToMobileUrl("https://m.facebook.com/notifications.php"));
                break;
            case R.id.nav_friends:
                webView.loadUrl(FromDestopToMobileUrl("https://m.facebook.com/friends"));
                break;
            case R.id.nav_messages:
                webView.loadUrl(FromDestopToMobileUrl("https://m.facebook.com/messages"));
                break;
            case R.id.nav_online:
                webView.loadUrl(FromDestopToMobileUrl("https://m.facebook.com/buddylist.php"));
                break;
            case R.id.nav_group:
                webView.loadUrl(FromDestopToMobileUrl("https://m.facebook.com/groups/?category=membership"));
                break;
            case R.id.nav_events:
                webView.loadUrl(FromDestopToMobileUrl("https://m.facebook.com/events/upcoming"));
                break;
            case R.id.nav_photos:
                webView.loadUrl(FromDestopToMobileUrl("https://m.facebook.com/profile.php?v=photos&soft=composer"));
                break;
            case R.id.nav_Rate:
                DialogSetup();
                break;
            case R.id.nav_share:
                MiddleActivity.shareApp(this);
                break;
            case R.id.nav_fb_logout:
                // Cookies are cleared and the home page is reloaded, which drops the web session.
                logout();
                webView.loadUrl(FromDestopToMobileUrl("https://m.facebook.com"));
                break;
            case R.id.nav_fb_settings:
                webView.loadUrl(FromDestopToMobileUrl("https://m.facebook.com/settings/"));
                break;
            // Starts BlurLockActivity with FROM set to 1.
            case R.id.nav_pascode: {
                Intent intent = new Intent(this, BlurLockActivity.class);
                intent.putExtra("FROM", 1);
                startActivity(intent);
                break;
            }
            case R.id.nav_videosdownload:
                startActivity(new Intent(this, VideosActivity.class));
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Bound by ButterKnife like the fields above. Its position in the class does not affect
     * binding.
     */
    @BindView(R.id.webLayout)
    RelativeLayout webLayout;

    /**
     * Returns false when there is no active network. Otherwise the network must be both available
     * and connected.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) return false;
        return info.isAvailable() && info.isConnected();
    }

    private void processVideo(URL url) {

        Log.d("debugtag", "URL : " + url);
        // The name is "fb_" plus the current millisecond time, for example fb_123456. It is used
        // both as the download title and as the file name before ".mp4".
        String fileName = "fb_" + System.currentTimeMillis();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url.toString()));
        request.setTitle(fileName);
        // On Marshmallow and later without write permission, the request is not queued. The user
        // sees a toast, permission is requested with code 0, and the download has to be started
        // again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(getApplicationContext(), "Accept permissions and retry!", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "fblite" + "/" + fileName + ".mp4");
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            Toast.makeText(getApplicationContext(), "Downloading Video", Toast.LENGTH_LONG).show();
            if (interstitialAd.isLoaded())
                interstitialAd.show();
        }
    }

    /**
     * The try/catch swallows the error when no element of class _129- exists, so pages without it
     * load quietly.
     */
    private void removeHeader() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("try{var element = document.getElementsByClassName('_129-');element[0].style.display='none'}catch(e){}", null);
        } else {
            webView.loadUrl("javascript:try{var element = document.getElementsByClassName('_129-');element[0].style.display='none'}catch(e){}");
        }

    }

    /**
     * This is the same script as removeHeader, but it sets display to block.
     */
    private void showHeader() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("try{var element = document.getElementsByClassName('_129-');element[0].style.display='block'}catch(e){}", null);
        } else {
            webView.loadUrl("javascript:try{var element = document.getElementsByClassName('_129-');element[0].style.display='block'}catch(e){}");
        }

    }

    @OnClick(R.id.menu)
    void openDrawer() {
        // Bound to the menu button; opens the drawer from the left edge.
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Each key is read twice: once to test it and once to use it. The picture URL is loaded with
     * Glide into both the drawer header image and profImage in the main layout. A missing key
     * leaves that view unchanged.
     */
    private void loadProfileDetails() {
        if (sharedPreferences.getString("userProfile", null) != null) {
            String profImageUrl = sharedPreferences.getString("userProfile", null);
            Glide.with(this).load(profImageUrl).into(profileImage);
            Glide.with(this).load(profImageUrl).into(profImage);
        }
        if (sharedPreferences.getString("userName", null) != null) {
            String profileNameText = sharedPreferences.getString("userName", null);
            profileName.setText("" + profileNameText);
        }
    }

    void setProfImage() {
        // Only acts when "accessToken" is absent. With a token present, tapping the header does
        // nothing.
        String token = sharedPreferences.getString("accessToken", null);
        if (token == null) {
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    @BindView(R.id.menu_red)
    FloatingActionMenu floatingActionMenu;

    @OnClick(R.id.jump_to_top)
    void jumpToTop() {
        // A javascript: URL runs scroll(0,0) in the current page without navigating. Closing the
        // menu with animation follows each of these actions.
        webView.loadUrl("javascript:scroll(0,0)");
        floatingActionMenu.close(true);
    }

    @OnClick(R.id.top_story)
    void topStory() {
        // These two feed URLs are loaded directly, without the converter; the m.facebook.com host
        // would be unchanged anyway.
        webView.loadUrl("https://m.facebook.com/home.php?sk=h_nor&refid=7");
        floatingActionMenu.close(true);
    }

    @OnClick(R.id.recent_story)
    void recentStory() {
        webView.loadUrl("https://m.facebook.com/home.php?sk=h_chr");
        floatingActionMenu.close(true);
    }

    @OnClick(R.id.photo)
    void addPhoto() {
        webView.loadUrl(FromDestopToMobileUrl("https://m.facebook.com/profile.php?v=photos&soft=composer"));
        floatingActionMenu.close(true);
    }

    /**
     * Only "userProfile" triggers a reload, so a change to "userName" alone is not shown until the
     * next reload. The isDestroyed guard stops Glide from being called with a destroyed activity.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("userProfile") && !isDestroyed()) {
            loadProfileDetails();
        }
    }

    /**
     * The posting thread's Handler runs this with no delay, after onCreate returns.
     */
    private void showRateDialog() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The counter cycles 0 to 4 until "rated" is true. Starting from 0, launches one
                // to four store 1 to 4, and the fifth computes 5 % 5 = 0, stores 0 and shows the
                // dialog. So the dialog appears every fifth launch.
                if (!sharedPreferences.getBoolean("rated", false)) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    int times = sharedPreferences.getInt("times", 0);
                    times = times + 1;
                    times = times % 5;

                    editor.putInt("times", times);
                    editor.apply();
                    Log.d("debugtag", "TIMES" + times);

                    if (times == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogSetup();
                            }
                        });
                    }
                }
            }
        }, 0);
    }

    /**
     * Used both by the rate counter and by the drawer's Rate item. The RatingBar's layered
     * drawable is tinted by index: 0 for the background in gray, and 1 and 2 for the secondary
     * progress and progress in colorPrimary.
     */
    private void DialogSetup() {
        final RateDialog dialog = new RateDialog(MainActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayerDrawable stars = (LayerDrawable) dialog.ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        dialog.show();
    }

    /**
     * Replaces interstitialAd with an ad that shows itself as soon as it loads. Both closing the
     * ad and a failed load bring MiddleActivity to the front with REORDER_TO_FRONT. Clicks are
     * logged as HOME_ENTRY_INTERSTITIAL.
     */
    private void loadIntrsitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Intent intent = new Intent(getApplicationContext(), MiddleActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent intent = new Intent(getApplicationContext(), MiddleActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                FirebaseEventHelper.logEvent(MainActivity.this, "adv_click", "HOME_ENTRY_INTERSTITIAL");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                FirebaseEventHelper.logEvent(MainActivity.this, "adv_click", "HOME_ENTRY_INTERSTITIAL");
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Exit ad, created by loadInterStitialAd and shown from onBackPressed.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Ad shown after a download is queued. It is assigned in onCreate and again by loadIntrsitial.
     */
    InterstitialAd interstitialAd;
    /**
     * The private "fb" preferences, assigned in onCreate.
     */
    SharedPreferences sharedPreferences;


    @OnClick(R.id.share)
    void share() {
        // Shares the app through MiddleActivity, the same as the drawer's share item.
        MiddleActivity.shareApp(this);
    }

    @OnClick(R.id.download)
    void downloads() {
        startActivity(new Intent(this, VideosActivity.class));
    }

    @OnClick(R.id.notification)
    void notification() {
        webView.loadUrl(FromDestopToMobileUrl("https://m.facebook.com/notifications.php"));
    }

    @OnClick(R.id.home)
    void home() {
        // The home button follows the exact back-press path, so it can step back in history or
        // exit.
        onBackPressed();
    }

}
