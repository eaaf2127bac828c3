/*
 * Loads the user's invitations once and shows them in a list, with EmptyViewHelper switching the
 * root view between numbered states. initView builds the list and its adapter, registers an
 * observer that re-checks the item count on every count-changing adapter event, and only then
 * starts the request through InvitationModel. A successful reply with code 200 and non-null data
 * replaces the adapter contents, and the observer then picks the state. Any other outcome hides
 * loading and shows a message. clearAll empties the adapter and detaches the observer.
 */
package x.free.call.ui.invite;

import android.os.vo.CommRespone;
import android.os.vo.InviteItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.ArrayList;

import unnamed.BaseView;
import unnamed.EmptyViewHelper;
import unnamed.InvitationModel;
import unnamed.InvitationsPresenter;
import unnamed.ResponseCallback;

import x.free.call.ui.base.BaseMvpFragment;

public final class MyInvitationsFragment extends BaseMvpFragment<InvitationsPresenter> implements BaseView {

    private InvitesAdapter invitesAdapter;

    public MyInvitationsFragment() {
        super();

        uiPageName = "invite_my";
    }

    @Override
    public void initView() {
        ((RecyclerView) getView().findViewById(x.free.call.message.R.id.x)).setHasFixedSize(true);
        EmptyViewHelper.setup(rootView, 0, R.drawable.ic_cf_invite_friends, R.string.invite_no_one, R.string.invite_no_one_summary, null);
        ((RecyclerView) getView().findViewById(x.free.call.message.R.id.x)).setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with a null list, so rows appear only after updateInviteItems fills
        // getDatas().
        invitesAdapter = new InvitesAdapter(null);
        ((RecyclerView) getView().findViewById(x.free.call.message.R.id.x)).setAdapter(invitesAdapter);
        if (null != invitesAdapter) {
            // The observer must be registered before queryInvitations, because on success it is
            // the observer, not hideLoading, that moves the root view out of the loading state.
            invitesAdapter.registerAdapterDataObserver(adapterDataObserver);
        }

        // Runs last, after the adapter and observer exist, so a result arriving from the request
        // has somewhere to land.
        queryInvitations();
    }

    // Switches the root view's state depending on whether the list has items
    private final void hasEmpty() {
        if (null != invitesAdapter) {
            if (invitesAdapter.getItemCount() > 0) {
                EmptyViewHelper.showState(rootView, 3);
            } else {
                EmptyViewHelper.showState(rootView, 0);
            }
        }
    }

    private final void queryInvitations() {
        showLoading();

        model.loadInvitations(null, new ResponseCallback<CommRespone<ArrayList<InviteItem>>>(false) {
            @Override
            public void onSuccess(@Nullable CommRespone<ArrayList<InviteItem>> response) {
                super.onSuccess(response);

                // A null response maps to -1, so the 200 check fails without dereferencing it. For
                // example, a null response gives -1, which is not 200, and falls through to the
                // error path.
                if (200 == (null != response ? response.getCode() : -1)
                        && null != response) {
                    ArrayList<InviteItem> tmpList = response.getData();
                    if (null != tmpList) {
                        updateInviteItems(tmpList);
                        // Returning here skips hideLoading; the notifyDataSetChanged in
                        // updateInviteItems reaches hasEmpty, which sets state 3 for a non-empty
                        // list or 0 for an empty one.
                        return;
                    }
                }

                // A non-200 code, a null response and null data all end here, with the same
                // handling as onError.
                hideLoading();
                MyInvitationsFragment.this.showMessage(45945002, null);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);

                hideLoading();
                MyInvitationsFragment.this.showMessage(45945002, null);
            }
        });
    }

    public void updateInviteItems(@NonNull ArrayList<InviteItem> friends) {
        if (null != invitesAdapter) {
            // The contents are replaced wholesale rather than merged. An empty friends list leaves
            // a count of 0, so hasEmpty shows state 0.
            invitesAdapter.getDatas().clear();
            invitesAdapter.getDatas().addAll(friends);
            invitesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A field initializer runs before the constructor body, so model is ready by the time initView
     * calls queryInvitations.
     */
    private final InvitationModel model = new InvitationModel();

    @Override
    public void clearAll() {
        if (null != invitesAdapter) {
            invitesAdapter.clear();
            // The anonymous observer holds a reference to this fragment, so it is detached when
            // the fragment clears its data.
            invitesAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
    }

    /**
     * Only onChanged, insertions and removals are watched, the events that can change
     * getItemCount(); range changes and moves leave the count alone.
     */
    private final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            hasEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            hasEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            hasEmpty();
        }
    };

    @Override
    public void hideLoading() {
        EmptyViewHelper.showState(rootView, 0);
    }

    @Override
    public void showLoading() {
        // State 2 is shown for the whole request; each path in queryInvitations later replaces it.
        EmptyViewHelper.showState(rootView, 2);
    }

    @Override
    public void showMessage(int resId, @Nullable String msg) {
        BaseView.Defaults.showMessage(this, resId, msg);
    }

    @NonNull
    @Override
    public InvitationsPresenter initPresenter() {
        // The presenter is built with this fragment as its view, although queryInvitations calls
        // model directly.
        return new InvitationsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_invitations;
    }
}
