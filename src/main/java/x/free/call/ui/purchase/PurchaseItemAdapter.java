package x.free.call.ui.purchase;

import android.os.vo.PurchaseItem;
import android.view.View;
import android.widget.TextView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.List;

import unnamed.hj1;
import unnamed.l60;
import unnamed.sq;

import x.free.call.ui.base.BaseRecyclerAdapter;
import x.free.call.ui.base.BaseViewHolder;

/**
 * Shows one row per purchase item, with title and price. Tapping the row passes that item to the
 * callback.
 */
public final class PurchaseItemAdapter extends BaseRecyclerAdapter<PurchaseItem, BaseViewHolder> {
    private final l60<PurchaseItem, hj1> clickCallback;

    // Default-argument constructor: bit 0 of the mask replaces the list with null.
    public PurchaseItemAdapter(List data, l60 clickCallback, int mask, sq marker) {
        this((mask & 1) != 0 ? null : data, clickCallback);
    }

    public PurchaseItemAdapter(List<PurchaseItem> data, l60<? super PurchaseItem, hj1> clickCallback) {
        super(R.layout.layout_item_purchase, data);
        // The cast is acceptable because the callback only receives PurchaseItem values.
        this.clickCallback = (l60) clickCallback;
    }

    @Override
    public void convert(BaseViewHolder helper, final PurchaseItem item, int layoutPosition) {
        final TextView coins = (TextView) helper.getView(R.id.purchaseItemCoins);
        final TextView price = (TextView) helper.getView(R.id.purchaseItemPrice);
        coins.setText(item.getTitle());
        price.setText(item.getPrice());
        // The listener is set on every bind. A recycled row therefore reports the item it
        // currently shows, not the one it was first bound to.
        helper.getView(R.id.purchaseItemContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The callback is invoked without a null check, so the constructor must receive a
                // non-null one.
                PurchaseItemAdapter.this.clickCallback.invoke(item);
            }
        });
    }
}
