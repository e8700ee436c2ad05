/*
 * ButterKnife binding for ConfirmPassCodeActivity that sets its blurLockView from blur_lock_view
 * in the source view, using the window's decor view when none is given; unbind releases it.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nightonke.blurlockview.BlurLockView;

public class ConfirmPassCodeActivity_ViewBinding implements Unbinder {
  private ConfirmPassCodeActivity target;

  @UiThread
  public ConfirmPassCodeActivity_ViewBinding(ConfirmPassCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPassCodeActivity_ViewBinding(ConfirmPassCodeActivity target, View source) {
    this.target = target;

    // Throws if blur_lock_view is missing or not a BlurLockView, so the activity's layout must
    // contain it.
    target.blurLockView = Utils.findRequiredViewAsType(source, R.id.blur_lock_view, "field 'blurLockView'", BlurLockView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPassCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blurLockView = null;
  }
}
