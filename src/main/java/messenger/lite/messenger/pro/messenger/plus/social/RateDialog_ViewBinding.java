/*
 * Connects a RateDialog to its layout through Butter Knife. The constructor stores the rating bar
 * in target.ratingBar and routes clicks on the rate and rate_later views to rate() and later(). It
 * keeps those two views so that unbind can detach their listeners and drop every reference it set.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RateDialog_ViewBinding implements Unbinder {
  private RateDialog target;

  private View view7f09011d;

  private View view7f09011e;

  @UiThread
  public RateDialog_ViewBinding(final RateDialog target, View source) {
    this.target = target;

    View view;
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.rate, "method 'rate'");
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_later, "method 'later'");
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.later();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;

    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
