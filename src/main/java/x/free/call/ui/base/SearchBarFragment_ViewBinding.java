/*
 * Wires a SearchBarFragment to views found under a given root. The constructor fills the
 * fragment's input and cancel fields and sends debounced cancel clicks to onCancelClick, and
 * unbind undoes this.
 */
package x.free.call.ui.base;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchBarFragment_ViewBinding implements Unbinder {
  public SearchBarFragment target;

  public View searchCancelView;

  @UiThread
  public SearchBarFragment_ViewBinding(final SearchBarFragment target, View source) {
    this.target = target;

    View view;
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInput'", EditText.class);
    // The cancel view is also held in searchCancelView, so unbind can still remove its listener
    // after the fragment's fields are nulled.
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'mSearchCancel' and method 'onCancelClick'");
    target.mSearchCancel = view;
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchBarFragment target = this.target;
    // Because target is nulled on the first call, a second unbind fails here.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchInput = null;
    target.mSearchCancel = null;

    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
