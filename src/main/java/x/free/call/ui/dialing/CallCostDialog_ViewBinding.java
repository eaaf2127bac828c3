/*
 * Connects CallCostDialog's fields and clicks to the inflated dialog layout. The constructor looks
 * up each view into the dialog's public fields, and wires the call button, OK button and country
 * row to its onClick; unbind() undoes both. Views from Utils.findRequiredView or
 * findRequiredViewAsType throw when missing or of the wrong type. loadingView, errorView and
 * shadowCallButton come from plain findViewById and may be null.
 */
package x.free.call.ui.dialing;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CallCostDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null target means the binding was already released.
   */
  public CallCostDialog target;

  /**
   * The three clickable views are kept so unbind() can remove their listeners after the dialog's
   * fields are cleared.
   */
  public View callButtonView;

  public View okButtonView;

  public View countryCallView;

  @UiThread
  public CallCostDialog_ViewBinding(final CallCostDialog target, View source) {
    this.target = target;

    // Plain findViewById: a layout without this id leaves the field null, which the dialog's null
    // checks allow.
    target.loadingView = source.findViewById(R.id.loadingView);

    View view;
    // The call and OK buttons and the country row send clicks to the dialog's single onClick, which switches on
    // the view id.
    view = Utils.findRequiredView(source, R.id.callButton, "method 'onClick'");
    // The same view is the click source and the callButton field; castView checks that it is a
    // TextView.
    target.callButton = Utils.castView(view, R.id.callButton, "field 'callButton'", TextView.class);
    callButtonView = view;
    // The debouncing listener drops clicks that follow too closely on the previous one, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.phoneNumberText = Utils.findRequiredViewAsType(source, R.id.phoneNumberText, "field 'phoneNumberText'", TextView.class);
    target.countryIcon = Utils.findRequiredViewAsType(source, R.id.countryIcon, "field 'countryIcon'", ImageView.class);
    target.countryName = Utils.findRequiredViewAsType(source, R.id.countryName, "field 'countryName'", TextView.class);
    target.nationalTimeText = Utils.findRequiredViewAsType(source, R.id.nationalTimeText, "field 'nationalTimeText'", TextView.class);
    target.accountBalanceText = Utils.findRequiredViewAsType(source, R.id.accountBalanceText, "field 'accountBalanceText'", TextView.class);
    target.callFeeText = Utils.findRequiredViewAsType(source, R.id.callFeeText, "field 'callFeeText'", TextView.class);
    target.availableTimeText = Utils.findRequiredViewAsType(source, R.id.availableTimeText, "field 'availableTimeText'", TextView.class);
    target.errorMessageText = Utils.findRequiredViewAsType(source, R.id.errorMessageText, "field 'errorMessageText'", TextView.class);
    target.errorView = source.findViewById(R.id.errorView);

    view = Utils.findRequiredView(source, R.id.okButton, "method 'onClick'");
    target.okButton = Utils.castView(view, R.id.okButton, "field 'okButton'", TextView.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.callProgressBar = Utils.findRequiredViewAsType(source, R.id.callProgressBar, "field 'callProgressBar'", ProgressBar.class);
    target.shadowCallButton = source.findViewById(R.id.shadowCallButton);

    // The country row has no field of its own; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ll_country_call, "method 'onClick'");
    countryCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CallCostDialog target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.callButton = null;
    target.phoneNumberText = null;
    target.countryIcon = null;
    target.countryName = null;
    target.nationalTimeText = null;
    target.accountBalanceText = null;
    target.callFeeText = null;
    target.availableTimeText = null;
    target.errorMessageText = null;
    target.errorView = null;
    target.okButton = null;
    target.callProgressBar = null;
    target.shadowCallButton = null;

    // Removing the listeners through the kept views drops their references to the dialog.
    callButtonView.setOnClickListener(null);
    callButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    countryCallView.setOnClickListener(null);
    countryCallView = null;
  }
}
