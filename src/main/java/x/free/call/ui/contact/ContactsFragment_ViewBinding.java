/*
 * Binds the contacts screen's views: after the base binding, the fast scroller, anchored header
 * and error description are found in the source view and stored on the fragment.
 */
package x.free.call.ui.contact;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.Utils;

import x.free.call.ui.base.AbsRecyclerViewFragment_ViewBinding;
import x.free.call.ui.base.FastScroller;

public class ContactsFragment_ViewBinding extends AbsRecyclerViewFragment_ViewBinding {
  public ContactsFragment target;

  @UiThread
  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'mFastScroller'", FastScroller.class);
    target.mAnchoredHeader = Utils.findRequiredViewAsType(source, R.id.item_header, "field 'mAnchoredHeader'", TextView.class);
    target.errorDescription = Utils.findRequiredViewAsType(source, R.id.error_desc, "field 'errorDescription'", TextView.class);
  }
}
