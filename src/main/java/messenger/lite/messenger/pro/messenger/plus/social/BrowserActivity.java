package messenger.lite.messenger.pro.messenger.plus.social;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * In-app page for the agreement links: TITLE as the title, URL in the web view.
 */
public class BrowserActivity extends AppCompatActivity {

    @BindView(R.id.web_view)
    MyAdvancedWebView webView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);

        setTitle(getIntent().getStringExtra("TITLE"));
        showPage(webView, refreshLayout, getIntent().getStringExtra("URL"));
    }

    /**
     * Loads url in the web view, keeping the page's links in it, and reloads it on a swipe.
     */
    static void showPage(final MyAdvancedWebView webView, final SwipeRefreshLayout refreshLayout, String url) {
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
