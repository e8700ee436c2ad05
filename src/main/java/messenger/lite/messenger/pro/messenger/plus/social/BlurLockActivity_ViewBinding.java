/*
 * ButterKnife view binding for BlurLockActivity. The constructor looks up blur_lock_view in the
 * window's decor view and assigns it to the activity's field; unbind clears that field and the
 * held activity.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nightonke.blurlockview.BlurLockView;

public class BlurLockActivity_ViewBinding implements Unbinder {
  private BlurLockActivity target;

  @UiThread
  public BlurLockActivity_ViewBinding(BlurLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlurLockActivity_ViewBinding(BlurLockActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type, naming the field
    // in the message.
    target.blurLockView = Utils.findRequiredViewAsType(source, R.id.blur_lock_view, "field 'blurLockView'", BlurLockView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlurLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blurLockView = null;
  }
}
