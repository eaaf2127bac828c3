/*
 * Fills and clears the three app bar view fields of an AbsAppBarComponent. The constructor looks
 * each id up in the source view with a type check, and unbind nulls them. Unbinding works once: a
 * second call finds the target already cleared and throws IllegalStateException.
 */
package x.free.call.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.Utils;

public class AbsAppBarComponent_ViewBinding implements Unbinder {
  public AbsAppBarComponent target;

  @UiThread
  public AbsAppBarComponent_ViewBinding(AbsAppBarComponent target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or has another view type, so a
    // layout missing any of these views fails at bind time.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTextTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsAppBarComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind stops at the check above.
    this.target = null;

    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mTextTitle = null;
  }
}
