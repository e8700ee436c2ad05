/*
 * Connects MiddleActivity's two layout fields and eleven click handlers to the views of its
 * layout. The constructor fills the image_box and ad_box fields. It stores every clickable view in
 * a private field and gives it a debouncing listener that calls the activity method of the same
 * name. unbind reverses both steps and can succeed only once; a second call throws
 * IllegalStateException.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MiddleActivity_ViewBinding implements Unbinder {
  private MiddleActivity target;

  /**
   * Each private View field keeps one click target reachable for unbind. None of these click
   * targets has an activity field, so these are the only references this class keeps to them.
   */
  private View view2131296328;

  private View view2131296326;

  private View view2131296285;

  private View view2131296308;

  private View view2131296329;

  private View view2131296330;

  private View view2131296331;

  private View view2131296325;

  private View view2131296317;

  private View view2131296297;

  private View view2131296298;

  /**
   * Uses the window decor view as the search root, so it must run after setContentView.
   */
  @UiThread
  public MiddleActivity_ViewBinding(MiddleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiddleActivity_ViewBinding(final MiddleActivity target, View source) {
    this.target = target;

    View view;
    // Only image_box and ad_box become activity fields; every other lookup here is click-only.
    target.layout = Utils.findRequiredViewAsType(source, R.id.image_box, "field 'layout'", RelativeLayout.class);
    target.adBox = Utils.findRequiredViewAsType(source, R.id.ad_box, "field 'adBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    view2131296328 = view;
    // Debouncing filters rapid repeated taps before share runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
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
    // feed, friends, messenger and search each call the activity method of the same name; the
    // lookup fails with an exception naming the method when its view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.feed, "method 'feed'");
    view2131296285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feed();
      }
    });
    view = Utils.findRequiredView(source, R.id.friends, "method 'friends'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friends();
      }
    });
    view = Utils.findRequiredView(source, R.id.messenger, "method 'messenger'");
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messenger();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // twitter, instagram, pinterest, linkedin and reddit follow the same pattern, one handler per
    // view, with no activity field.
    view = Utils.findRequiredView(source, R.id.twitter, "method 'twitter'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.instagram, "method 'instagram'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.pinterest, "method 'pinterest'");
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinterest();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkedin, "method 'linkedin'");
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkedin();
      }
    });
    view = Utils.findRequiredView(source, R.id.reddit, "method 'reddit'");
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reddit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying then clearing the target makes a repeated unbind throw instead of acting twice.
    MiddleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity loses its layout and adBox references, so it must not use them after unbind.
    target.layout = null;
    target.adBox = null;

    // Listeners are detached before each reference is dropped, so a late click cannot reach the
    // activity.
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296285.setOnClickListener(null);
    view2131296285 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
  }
}
