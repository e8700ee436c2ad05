/*
 * Fills its toolbar and web view from the launching intent, then requests a banner ad. Its home
 * button and the back key share onBackPressed, which steps back through the page history before
 * leaving the screen.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows the URL extra in its web view with the TITLE extra in the toolbar, above a banner ad.
 */
public class SocialActivity extends AppCompatActivity {

    @BindView(R.id.web_view)
    MyAdvancedWebView webView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ad_view)
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);
        ButterKnife.bind(this);

        toolbarTitle.setText(getIntent().getStringExtra("TITLE"));
        // Scripts are enabled before showPage, so the first page already loads with them on.
        webView.getSettings().setJavaScriptEnabled(true);
        // Reuses BrowserActivity's helper, which also replaces the web view's client so links open
        // inside it, and binds swipe-to-reload.
        BrowserActivity.showPage(webView, refreshLayout, getIntent().getStringExtra("URL"));
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.home)
    void home() {
        onBackPressed();
    }

    @OnClick(R.id.share)
    void share() {
        MiddleActivity.shareApp(this);
    }

    @OnClick(R.id.notification)
    void notification() {
        // Loads into the same web view, so pressing back from there returns to the previous page.
        webView.loadUrl("https://m.facebook.com/notifications.php");
    }
}
