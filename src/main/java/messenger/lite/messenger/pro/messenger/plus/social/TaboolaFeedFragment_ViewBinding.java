/*
 * ButterKnife binding for TaboolaFeedFragment: the constructor finds the required TaboolaWidget in
 * the given view and stores it in the fragment's field, and unbind clears that field.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taboola.android.TaboolaWidget;

public class TaboolaFeedFragment_ViewBinding implements Unbinder {
  private TaboolaFeedFragment target;

  @UiThread
  public TaboolaFeedFragment_ViewBinding(TaboolaFeedFragment target, View source) {
    this.target = target;

    target.taboolaView = Utils.findRequiredViewAsType(source, R.id.taboolaView, "field 'taboolaView'", TaboolaWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaboolaFeedFragment target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taboolaView = null;
  }
}
