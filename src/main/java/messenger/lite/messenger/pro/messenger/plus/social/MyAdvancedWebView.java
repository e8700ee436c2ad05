/*
 * Wraps a WebView so that a single Listener receives its page, error, resource, download and
 * blocked-link events, all installed together by setListener. Link clicks are checked by
 * isPermittedUrl against the hostname list that the two hostname methods edit. A file input is
 * answered in two steps: the chrome client stores the page's callback and starts the picker, and
 * the owning activity must then pass its result on to onActivityResult.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * WebView that reports page events to one Listener, keeps links to hosts that are not permitted
 * out of the page, and answers a page's file input through the activity's file chooser.
 */
public class MyAdvancedWebView extends WebView {

    /**
     * Request code that onActivityResult matches to tell the picker's result apart from the
     * activity's other results.
     */
    private static final int REQUEST_CODE_FILE_PICKER = 51426;
    private static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);

        void onLoadResource(WebView view, String url);
    }

    private final List<String> permittedHostnames = new ArrayList<>();
    private Activity activity;
    private Listener listener;
    private ValueCallback<Uri[]> fileUploadCallback;

    public MyAdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call this before loading if events are wanted. It replaces any client, chrome client and
     * download listener set earlier, and a later setWebViewClient (as in BrowserActivity.showPage)
     * replaces the client again. Every callback calls listener directly, so listener should not be
     * null.
     */
    public void setListener(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isPermittedUrl(url)) {
                    // Returning false lets the WebView load the link itself; returning true below
                    // cancels the load and leaves it to the listener.
                    return false;
                }
                MyAdvancedWebView.this.listener.onExternalPageRequest(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                MyAdvancedWebView.this.listener.onPageStarted(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                MyAdvancedWebView.this.listener.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                MyAdvancedWebView.this.listener.onPageError(errorCode, description, failingUrl);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                MyAdvancedWebView.this.listener.onLoadResource(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                fileUploadCallback = filePathCallback;
                // createIntent builds a picker intent from the page's input; returning true tells
                // the WebView that the stored callback will be answered later.
                MyAdvancedWebView.this.activity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE_FILE_PICKER);
                return true;
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // guessFileName works from the Content-Disposition header, the URL path or the
                // MIME type; for example, a URL ending in /report.pdf with no header gives
                // report.pdf.
                MyAdvancedWebView.this.listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType, contentLength, contentDisposition, userAgent);
            }
        });
    }

    public void clearPermittedHostnames() {
        permittedHostnames.clear();
    }

    public void addPermittedHostname(String hostname) {
        permittedHostnames.add(hostname);
    }

    /**
     * Any host is permitted while none is listed; otherwise the host must be a listed one or a
     * subdomain of one.
     */
    private boolean isPermittedUrl(String url) {
        // Example: with example.org listed, example.org passes by equality and m.example.org by
        // suffix, while badexample.org fails because the suffix includes the dot.
        String host = Uri.parse(url).getHost();
        // Links without a host, such as mailto: or about:blank, get null here and are allowed.
        if (permittedHostnames.isEmpty() || host == null) {
            return true;
        }
        for (String permitted : permittedHostnames) {
            if (host.equals(permitted) || host.endsWith("." + permitted)) {
                return true;
            }
        }
        return false;
    }

    public void setDesktopMode(boolean enabled) {
        WebSettings webSettings = getSettings();
        // A null user agent restores the WebView default, so turning the mode off undoes the
        // override; the wide viewport and overview mode let the desktop layout zoom out to fit.
        webSettings.setUserAgentString(enabled ? DESKTOP_USER_AGENT : null);
        webSettings.setUseWideViewPort(enabled);
        webSettings.setLoadWithOverviewMode(enabled);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results with other request codes, or results that arrive after the callback was
        // answered, are ignored.
        if (requestCode == REQUEST_CODE_FILE_PICKER && fileUploadCallback != null) {
            // parseResult gives null for a cancelled pick; delivering that null still completes
            // the request the page opened.
            fileUploadCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            fileUploadCallback = null;
        }
    }
}
