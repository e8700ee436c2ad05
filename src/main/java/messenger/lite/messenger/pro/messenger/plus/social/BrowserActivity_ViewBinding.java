/*
 * ButterKnife binding for BrowserActivity. It fills the webView and refreshLayout fields from the
 * given source view, which defaults to the window's decor view, and unbind sets both back to null.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    // Both lookups throw if web_view or refresh is absent or has a different type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MyAdvancedWebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.refreshLayout = null;
  }
}
