/*
 * Binds purchasable items into rows of layout_item_purchase. Each row shows the item's title and
 * price. A tap on the row's container hands that item to the callback given at construction.
 */
package x.free.call.ui.purchase;

import android.os.vo.PurchaseItem;
import android.view.View;
import android.widget.TextView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import x.free.call.ui.base.BaseRecyclerAdapter;
import x.free.call.ui.base.BaseViewHolder;

public final class PurchaseItemAdapter extends BaseRecyclerAdapter<PurchaseItem, BaseViewHolder> {
    /**
     * Receives the tapped item. Its return value is ignored.
     */
    private final Function1<PurchaseItem, Unit> clickCallback;

    // Default-argument constructor: bit 0 of the mask replaces the list with null.
    public PurchaseItemAdapter(List data, Function1 clickCallback, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : data, clickCallback);
    }

    public PurchaseItemAdapter(List<PurchaseItem> data, Function1<? super PurchaseItem, Unit> clickCallback) {
        super(R.layout.layout_item_purchase, data);
        this.clickCallback = (Function1) clickCallback;
    }

    @Override
    public void convert(BaseViewHolder helper, final PurchaseItem item, int layoutPosition) {
        final TextView coins = (TextView) helper.getView(R.id.purchaseItemCoins);
        final TextView price = (TextView) helper.getView(R.id.purchaseItemPrice);
        coins.setText(item.getTitle());
        price.setText(item.getPrice());
        helper.getView(R.id.purchaseItemContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PurchaseItemAdapter.this.clickCallback.invoke(item);
            }
        });
    }
}
