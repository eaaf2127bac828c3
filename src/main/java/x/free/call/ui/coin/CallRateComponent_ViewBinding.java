/*
 * Binds CallRateComponent's views from the inflated layout, after the base class binds its own
 * views. Every lookup is optional: findOptionalViewAsType and findViewById both give null for a
 * missing id instead of throwing. This is why the component checks each field for null.
 */
package x.free.call.ui.coin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.Utils;

import x.free.call.ui.AbsAppBarComponent_ViewBinding;
import x.free.call.ui.base.FastScroller;

public final class CallRateComponent_ViewBinding extends AbsAppBarComponent_ViewBinding {
    public CallRateComponent target2;

    @UiThread
    public CallRateComponent_ViewBinding(CallRateComponent target2, View view) {
        super(target2, view);
        this.target2 = target2;

        target2.mRecyclerView = Utils.findOptionalViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The three state containers are only shown and hidden, so a plain View lookup is enough
        // for them.
        target2.mLoadingState = view.findViewById(R.id.loading_state);
        target2.mContentState = view.findViewById(R.id.content_state);
        target2.mFastScroller = Utils.findOptionalViewAsType(view, R.id.fast_scroller, "field 'mFastScroller'", FastScroller.class);
        target2.mEmptyState = view.findViewById(R.id.empty_state);
        target2.mEmptyTitle = Utils.findOptionalViewAsType(view, R.id.empty_title, "field 'mEmptyTitle'", TextView.class);
        target2.mEmptyDesc = Utils.findOptionalViewAsType(view, R.id.empty_desc, "field 'mEmptyDesc'", TextView.class);
    }

}
