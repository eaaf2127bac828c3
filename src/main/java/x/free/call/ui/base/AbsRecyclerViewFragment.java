/*
 * Fragment base whose layout must contain a RecyclerView with id recycler_view, bound into
 * mRecyclerView when AbsBaseFragment binds views.
 */
package x.free.call.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

public abstract class AbsRecyclerViewFragment extends AbsBaseFragment {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @Override
    public void onResume() {
        super.onResume();
    }
}
