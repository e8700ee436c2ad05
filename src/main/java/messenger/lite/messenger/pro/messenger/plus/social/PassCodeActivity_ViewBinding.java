/*
 * Connects PassCodeActivity's switch, card and banner ad fields and its four click handlers to the
 * layout's views. The constructor looks up each required view, fills the fields, and keeps each
 * click target in a private field with a debouncing listener. unbind clears the fields and
 * listeners and may be called only once.
 */
package messenger.lite.messenger.pro.messenger.plus.social;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class PassCodeActivity_ViewBinding implements Unbinder {
  private PassCodeActivity target;

  private View view2131296529;

  private View view2131296346;

  private View view2131296394;

  private View view2131296313;

  @UiThread
  public PassCodeActivity_ViewBinding(PassCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassCodeActivity_ViewBinding(final PassCodeActivity target, View source) {
    this.target = target;

    View view;
    // passcode_switch serves both as a field and as a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.passcode_switch, "field 'passcodeSwitch' and method 'passcode'");
    target.passcodeSwitch = Utils.castView(view, R.id.passcode_switch, "field 'passcodeSwitch'", Switch.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passcode();
      }
    });
    // change_passcode likewise fills changePassView and calls changePassCode on click.
    view = Utils.findRequiredView(source, R.id.change_passcode, "field 'changePassView' and method 'changePassCode'");
    target.changePassView = Utils.castView(view, R.id.change_passcode, "field 'changePassView'", CardView.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassCode();
      }
    });
    // ad_view is a field only, with no click handler.
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    // enable_passcode and back_button are click-only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.enable_passcode, "method 'enablePassCode'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enablePassCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "method 'back'");
    view2131296313 = view;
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
    // Clearing the target first makes a second unbind throw IllegalStateException instead of
    // nulling twice.
    PassCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passcodeSwitch = null;
    target.changePassView = null;
    target.adView = null;

    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
