/*
 * Binds and releases the mRecyclerView field of an AbsRecyclerViewFragment. The constructor
 * requires a RecyclerView with id recycler_view in the source view, and unbind nulls both the
 * field and the target.
 */
package x.free.call.ui.base;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.Utils;

public class AbsRecyclerViewFragment_ViewBinding implements Unbinder {
  public AbsRecyclerViewFragment target;

  @UiThread
  public AbsRecyclerViewFragment_ViewBinding(AbsRecyclerViewFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AbsRecyclerViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a second unbind throws IllegalStateException at the check
    // above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
