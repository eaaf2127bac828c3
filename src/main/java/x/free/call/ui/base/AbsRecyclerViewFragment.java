package x.free.call.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

public abstract class AbsRecyclerViewFragment extends AbsBaseFragment {
    /**
     * Bound in AbsBaseFragment.onActivityCreated, so null before that.
     */
    @BindView
    public RecyclerView mRecyclerView;

    @Override
    public void onResume() {
        super.onResume();
    }
}
