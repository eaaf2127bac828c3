/*
 * Binds the dial screen's views onto a BaseDialComponent after the app-bar parent binding has
 * filled its own fields.
 */
package x.free.call.ui.dialing;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.Utils;

import x.free.call.ui.AbsAppBarComponent_ViewBinding;

public class BaseDialComponent_ViewBinding extends AbsAppBarComponent_ViewBinding {
  public BaseDialComponent target;

  @UiThread
  public BaseDialComponent_ViewBinding(BaseDialComponent target, View source) {
    super(target, source);

    this.target = target;

    // The dialer view is required and fails the bind if missing. The root layout is optional, so a
    // layout without root_view leaves mMainLayout null.
    target.mDialerView = Utils.findRequiredView(source, R.id.dialer_fragment, "field 'mDialerView'");
    target.mMainLayout = Utils.findOptionalViewAsType(source, R.id.root_view, "field 'mMainLayout'", CoordinatorLayout.class);
  }
}
