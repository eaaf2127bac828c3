/*
 * Lists purchase history entries in a RecyclerView. setData replaces the whole list and refreshes
 * the view. Each row shows the credited coins as formatted text, plus the purchase date and the
 * price.
 */
package x.free.call.ui.purchase;

import android.content.Context;
import android.os.vo.PurchaseHistory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.StickyHeaderAdapter;

public final class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.PurchaseHistoryHolder>
        implements StickyHeaderAdapter<PurchaseHistoryAdapter.PurchaseHistoryHolder> {
    /**
     * The adapter's own copy of the entries; 120 is only the starting capacity, not a limit.
     */
    private final List<PurchaseHistory> mItems = new ArrayList<>(120);


    public PurchaseHistoryAdapter(Context context) {
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * A null list just empties the adapter. Otherwise the entries are copied, so later changes to
     * the caller's list do not show until setData runs again.
     */
    public final void setData(List<PurchaseHistory> list) {
        mItems.clear();
        if (list != null) {
            mItems.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PurchaseHistoryAdapter.PurchaseHistoryHolder holder, int pos) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // component1 supplies the credit, component3 the price and component4 the date; component2
        // is not shown.
        PurchaseHistory history = mItems.get(pos);
        int credit = history.component1();
        String purchasePrice =
                history.component3();
        String purchaseDate = history.component4();
        Intrinsics.checkNotNull(holder.title);
        holder.title.setText(holder.title.getResources().getString(R.string.earn_coins_fmt, credit));
        Intrinsics.checkNotNull(holder.summary);
        holder.summary.setText(purchaseDate);
        Intrinsics.checkNotNull(holder.price);
        holder.price.setText(purchasePrice);
        getHeaderString(pos);
    }

    @Override
    public PurchaseHistoryAdapter.PurchaseHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_history, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new PurchaseHistoryHolder(v);
    }

    @Override
    public String getHeaderString(int pos) {
        // Every position returns the same header text.
        return "#";
    }

    @Override
    public void refreshHeaders() {

    }

    public static final class PurchaseHistoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_photo)
        public ImageView photo;

        @BindView(R.id.item_big_text)
        public TextView title;

        @BindView(R.id.item_date_text)
        public TextView summary;

        @BindView(R.id.item_price_text)
        public TextView price;

        {
            // This runs right after super has set itemView and before the constructor body, so the
            // annotated fields are filled as soon as the holder exists.
            ButterKnife.bind(this, itemView);
        }

        public PurchaseHistoryHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }


    }
}
