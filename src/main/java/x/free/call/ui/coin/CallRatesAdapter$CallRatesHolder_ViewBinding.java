/*
 * Binds and unbinds the four views of one call-rate list row. The constructor fills the holder's
 * fields from the row layout, and unbind clears them and detaches the holder. After unbind, a
 * second unbind call throws.
 */
package x.free.call.ui.coin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.Utils;

public class CallRatesAdapter$CallRatesHolder_ViewBinding implements Unbinder {
    public CallRatesAdapter.CallRatesHolder target;

    @UiThread
    public CallRatesAdapter$CallRatesHolder_ViewBinding(CallRatesAdapter.CallRatesHolder target, View view) {
        this.target = target;

        // Required lookups throw when an id is missing or has the wrong type, so an item layout
        // without any of these four views fails as soon as the row is bound.
        target.photo = Utils.findRequiredViewAsType(view, R.id.item_photo, "field 'photo'", ImageView.class);
        target.countryName = Utils.findRequiredViewAsType(view, R.id.item_big_text, "field 'countryName'", TextView.class);
        target.countryCode = Utils.findRequiredViewAsType(view, R.id.item_small_text, "field 'countryCode'", TextView.class);
        target.header = Utils.findRequiredViewAsType(view, R.id.item_header, "field 'header'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallRatesAdapter.CallRatesHolder target = this.target;
        // Unbinding is allowed once. The target is cleared first, so a repeated call is caught
        // here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.photo = null;
        target.countryName = null;
        target.countryCode = null;
        target.header = null;
    }
}
