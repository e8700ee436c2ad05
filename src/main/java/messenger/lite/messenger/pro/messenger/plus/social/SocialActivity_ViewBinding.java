/*
 * Connects a SocialActivity to its layout through Butter Knife. It fills the activity's webView,
 * refreshLayout, toolbarTitle and adView fields and routes clicks on the home, share and
 * notification views to the methods of the same names. It keeps those three views so that unbind
 * can detach their listeners and clear every reference it set.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class SocialActivity_ViewBinding implements Unbinder {
  private SocialActivity target;

  private View view7f0900ae;

  private View view7f090141;

  private View view7f090100;

  /**
   * Uses the window's decor view as the root for lookups, so it must run after the activity's
   * content view is set.
   */
  @UiThread
  public SocialActivity_ViewBinding(SocialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialActivity_ViewBinding(final SocialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain all four views with these types.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MyAdvancedWebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.home, "method 'home'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification, "method 'notification'");
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.refreshLayout = null;
    target.toolbarTitle = null;
    target.adView = null;

    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
  }
}
