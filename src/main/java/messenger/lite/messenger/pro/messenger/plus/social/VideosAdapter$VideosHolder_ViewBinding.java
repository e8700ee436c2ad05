/*
 * Attaches a VideosHolder's thumbnail and play views by looking them up by id in the item layout,
 * and detaches them again on unbind. The constructor must run first, and unbind clears the stored
 * target, so a second unbind throws.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideosAdapter$VideosHolder_ViewBinding implements Unbinder {
  private VideosAdapter.VideosHolder target;

  @UiThread
  public VideosAdapter$VideosHolder_ViewBinding(VideosAdapter.VideosHolder target, View source) {
    this.target = target;

    target.thumbNail = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'thumbNail'", ImageView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'play'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosAdapter.VideosHolder target = this.target;
    // Clearing the target right after this check makes unbind one-shot, because a repeated call
    // finds null here and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbNail = null;
    target.play = null;
  }
}
