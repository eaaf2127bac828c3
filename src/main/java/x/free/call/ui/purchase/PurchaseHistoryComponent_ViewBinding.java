/*
 * Assigns the bound views of PurchaseHistoryComponent from the inflated layout. The list, fast
 * scroller, empty title and empty description are fetched with findRequiredViewAsType, which fails
 * if a view is missing or has the wrong type. The loading, content and empty panels use plain
 * findViewById and can be left null, which is why the component null-checks them.
 */
package x.free.call.ui.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.Utils;

import x.free.call.ui.AbsAppBarComponent_ViewBinding;
import x.free.call.ui.base.FastScroller;

public final class PurchaseHistoryComponent_ViewBinding extends AbsAppBarComponent_ViewBinding {
    public PurchaseHistoryComponent target;

    @UiThread
    public PurchaseHistoryComponent_ViewBinding(PurchaseHistoryComponent target, View source) {
        super(target, source);
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingState = source.findViewById(R.id.loading_state);
        target.mContentState = source.findViewById(R.id.content_state);
        target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'mFastScroller'", FastScroller.class);
        target.mEmptyState = source.findViewById(R.id.empty_state);
        target.mEmptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'mEmptyTitle'", TextView.class);
        target.mEmptyDesc = Utils.findRequiredViewAsType(source, R.id.empty_desc, "field 'mEmptyDesc'", TextView.class);
    }
}
