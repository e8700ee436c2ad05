/*
 * Connects MainActivity's view fields and click handlers to the views of its layout, and undoes
 * that on request. The constructor looks up each required view, assigns it to the matching
 * activity field and, for clickable views, keeps it in a private field and attaches a debouncing
 * listener that calls an activity method. unbind clears the activity fields and detaches every
 * listener. Each binding can be unbound only once; a second call throws IllegalStateException.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each private View field holds one click target so that unbind can remove its listener. Several
   * of these views have no activity field, so these fields are the only references to them. They
   * are set in the constructor and nulled in unbind.
   */
  private View view2131296345;

  private View view2131296328;

  private View view2131296327;

  private View view2131296326;

  private View view2131296279;

  private View view2131296280;

  private View view2131296281;

  private View view2131296282;

  private View view2131296407;

  /**
   * Searches the activity's whole window decor view, so it must run after setContentView has
   * inflated the layout.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the view is missing or of
    // another type, so layout and field types must stay in step.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", MyAdvancedWebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.menu_red, "field 'floatingActionMenu'", FloatingActionMenu.class);
    // image_profile is both a field and a click target. It is looked up once, cast to
    // CircleImageView for profImage, and wired to openDrawer.
    view = Utils.findRequiredView(source, R.id.image_profile, "field 'profImage' and method 'openDrawer'");
    target.profImage = Utils.castView(view, R.id.image_profile, "field 'profImage'", CircleImageView.class);
    view2131296345 = view;
    // The debouncing listener filters rapid repeat clicks before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.webLayout, "field 'webLayout'", RelativeLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
    // share, downloads, notification and home are click-only bindings: the activity gets no field
    // for them, only the handler call.
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.downloads, "method 'downloads'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloads();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification, "method 'notification'");
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notification();
      }
    });
    view = Utils.findRequiredView(source, R.id.home, "method 'home'");
    view2131296279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    // The four floating menu buttons, fab1 to fab4, call jumpToTop, topStory, recentStory and
    // addPhoto respectively.
    view = Utils.findRequiredView(source, R.id.fab1, "method 'jumpToTop'");
    view2131296280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab2, "method 'topStory'");
    view2131296281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topStory();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab3, "method 'recentStory'");
    view2131296282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recentStory();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab4, "method 'addPhoto'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and then cleared first, so any later call finds null and throws instead
    // of touching already-cleared views.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding views after unbind; code in the
    // activity must not use these fields afterwards.
    target.webView = null;
    target.refreshLayout = null;
    target.navigationView = null;
    target.drawerLayout = null;
    target.tabLayout = null;
    target.floatingActionMenu = null;
    target.profImage = null;
    target.webLayout = null;
    target.fragmentContainer = null;

    // Each listener is removed before its reference is dropped, so no handler can call back into
    // the activity once unbound.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296279.setOnClickListener(null);
    view2131296279 = null;
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
    view2131296281.setOnClickListener(null);
    view2131296281 = null;
    view2131296282.setOnClickListener(null);
    view2131296282 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
