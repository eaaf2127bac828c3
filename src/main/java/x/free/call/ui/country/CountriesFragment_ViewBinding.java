/*
 * Looks up the fast scroller, the empty-state container, and its title and description views for a
 * CountriesFragment, after the superclass binding has run.
 */
package x.free.call.ui.country;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.Utils;

import x.free.call.ui.base.AbsRecyclerViewFragment_ViewBinding;
import x.free.call.ui.base.FastScroller;

public class CountriesFragment_ViewBinding extends AbsRecyclerViewFragment_ViewBinding {
    public CountriesFragment target;

    @UiThread
    public CountriesFragment_ViewBinding(CountriesFragment target, View view) {
        super(target, view);
        this.target = target;

        // Each lookup here is required and throws if the fragment's view lacks the id, so these
        // fields are non-null once binding succeeds.
        target.mFastScroller = Utils.findRequiredViewAsType(view, R.id.fast_scroller, "field 'mFastScroller'", FastScroller.class);
        target.mEmptyState = Utils.findRequiredView(view, R.id.empty_state, "field 'mEmptyState'");
        target.mEmptyTitle = Utils.findRequiredViewAsType(view, R.id.empty_title, "field 'mEmptyTitle'", TextView.class);
        target.mEmptyDesc = Utils.findRequiredViewAsType(view, R.id.empty_desc, "field 'mEmptyDesc'", TextView.class);
    }
}
