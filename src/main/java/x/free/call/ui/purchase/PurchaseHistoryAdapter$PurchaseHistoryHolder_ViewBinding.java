/*
 * Binds the four views of one purchase history row into a PurchaseHistoryHolder and releases them
 * again. The constructor fills the holder's fields by id and fails if any view is missing or has
 * the wrong type. unbind nulls those fields and the target, and can succeed only once.
 */
package x.free.call.ui.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.Utils;

public final class PurchaseHistoryAdapter$PurchaseHistoryHolder_ViewBinding implements Unbinder {
    public PurchaseHistoryAdapter.PurchaseHistoryHolder target;

    @UiThread
    public PurchaseHistoryAdapter$PurchaseHistoryHolder_ViewBinding(PurchaseHistoryAdapter.PurchaseHistoryHolder target, View source) {
        this.target = target;

        target.photo = Utils.findRequiredViewAsType(source, R.id.item_photo, "field 'photo'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_big_text, "field 'title'", TextView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.item_date_text, "field 'summary'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.item_price_text, "field 'price'", TextView.class);
    }

    @Override
    public void unbind() {
        PurchaseHistoryAdapter.PurchaseHistoryHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as released, so a later unbind hits the
        // exception above.
        this.target = null;

        target.photo = null;
        target.title = null;
        target.summary = null;
        target.price = null;
    }
}
