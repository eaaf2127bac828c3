/*
 * Connects DialpadFragment to its views. The constructor finds the digits field and the dial
 * button and routes button clicks to target.call. unbind clears both and can run only once.
 */
package x.free.call.ui.dialing;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DialpadFragment_ViewBinding implements Unbinder {
  public DialpadFragment target;

  public View dialButtonView;

  @UiThread
  public DialpadFragment_ViewBinding(final DialpadFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.digits or it is not an EditText; the string names the field
    // in that error.
    target.mDigits = Utils.findRequiredViewAsType(source, R.id.digits, "field 'mDigits'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.dialButton, "method 'call'");
    dialButtonView = view;
    // Debouncing ignores further clicks until the main thread has moved on, so a quick double tap
    // starts one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.call(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DialpadFragment target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDigits = null;

    dialButtonView.setOnClickListener(null);
    dialButtonView = null;
  }
}
