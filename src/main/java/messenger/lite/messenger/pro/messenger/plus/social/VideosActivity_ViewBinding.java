/*
 * ButterKnife binding for VideosActivity. The constructor finds the recycler, the empty-message
 * text and the back button in the source view, assigns the first two to the activity's fields and
 * wires the button to back through a debouncing listener. unbind reverses this by clearing the
 * fields and the listener.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideosActivity_ViewBinding implements Unbinder {
  private VideosActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View view7f090039;

  @UiThread
  public VideosActivity_ViewBinding(VideosActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideosActivity_ViewBinding(final VideosActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.noItems = Utils.findRequiredViewAsType(source, R.id.textNoItems, "field 'noItems'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'back'");
    view7f090039 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps calls back only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosActivity target = this.target;
    // Throws on a second unbind, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noItems = null;

    view7f090039.setOnClickListener(null);
    view7f090039 = null;
  }
}
