/*
 * Shows a ranking list whose data RankingPresenter pushes in through updateRanks; the fragment
 * does not fetch anything itself. initView builds the list and adapter, registers an observer on
 * the adapter, then attaches itself to the presenter. Loading is shown as a ProgressBar. Hiding
 * it, and any adapter change that can alter the item count, runs hasEmpty. hasEmpty toggles two
 * Groups looked up by id, so one is visible when the list is empty and the other when it has
 * items.
 */
package x.free.call.ui.invite;

import android.os.vo.RankItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.ArrayList;

import unnamed.RankingPresenter;
import unnamed.RankingView;
import unnamed.RequestLoadingCallback;

import x.free.call.ui.base.BaseMvpFragment;

public final class RankingFragment extends BaseMvpFragment<RankingPresenter> implements RankingView, View.OnClickListener, RequestLoadingCallback {
    public RankingFragment() {
        super();

        uiPageName = "invite_rank";
    }

    private RankingAdapter rankingAdapter;

    @Override
    public void initView() {
        ((RecyclerView) getView().findViewById(x.free.call.message.R.id.w)).setHasFixedSize(true);

        ((RecyclerView) getView().findViewById(x.free.call.message.R.id.w)).setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with a null list, so it stays empty until updateRanks fills
        // getDatas().
        rankingAdapter = new RankingAdapter(null);
        ((RecyclerView) getView().findViewById(x.free.call.message.R.id.w)).setAdapter(rankingAdapter);
        if (null != rankingAdapter) {
            rankingAdapter.registerAdapterDataObserver(adapterDataObserver);
        }

        RankingPresenter rankingPresenter = getPresenter();
        if (null != rankingPresenter) {
            // Attaching comes last, once rankingAdapter and its observer exist; while
            // rankingAdapter is null, updateRanks skips the update.
            rankingPresenter.attachView(this);
        }
    }

    @Override
    public void updateRanks(@NonNull ArrayList<RankItem> ranks) {
        if (null != rankingAdapter) {
            // Replaces the previous ranks entirely. notifyDataSetChanged then triggers onChanged
            // and hasEmpty, so the Groups follow the new count.
            rankingAdapter.getDatas().clear();
            rankingAdapter.getDatas().addAll(ranks);
            rankingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearAll() {
        if (null != rankingAdapter) {
            // Unregistering comes before clear, so any notification that clear sends no longer
            // reaches hasEmpty.
            rankingAdapter.unregisterAdapterDataObserver(adapterDataObserver);
            rankingAdapter.clear();
        }
    }

    @Override
    public void hideLoading() {
        ProgressBar tmpProgressBar = (ProgressBar) getView().findViewById(x.free.call.message.R.id.s);
        if (null != tmpProgressBar) {
            tmpProgressBar.setVisibility(View.GONE);
        }
        // The Groups are re-checked once loading ends. For example, if the presenter delivered an
        // empty list, a count of 0 makes the first Group visible and hides the second.
        hasEmpty();
    }

    @Override
    public void showLoading() {
        ProgressBar tmpProgressBar = (ProgressBar) getView().findViewById(x.free.call.message.R.id.s);
        if (null != tmpProgressBar) {
            tmpProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(int resId, @Nullable String msg) {
        RankingView.Defaults.showMessage(this, resId, msg);
    }

    // Toggles between the empty group and the list group depending on the item count
    private void hasEmpty() {
        if (null != rankingAdapter) {
            if (rankingAdapter.getItemCount() > 0) {
                Group tmpGroup = (Group) getView().findViewById(x.free.call.message.R.id.n);
                // The first Group is hidden only when it is currently VISIBLE; a Group set to
                // INVISIBLE is left unchanged.
                if (null != tmpGroup && View.VISIBLE == tmpGroup.getVisibility()
                        && null != (tmpGroup = (Group) getView().findViewById(x.free.call.message.R.id.n))) {
                    tmpGroup.setVisibility(View.GONE);
                }
                tmpGroup = (Group) getView().findViewById(x.free.call.message.R.id.o);
                if (null != tmpGroup) {
                    tmpGroup.setVisibility(View.VISIBLE);
                }
            } else {
                Group tmpGroup = (Group) getView().findViewById(x.free.call.message.R.id.n);
                // The first Group is shown only when it is currently GONE; an INVISIBLE one stays
                // INVISIBLE, while the second Group is still set to GONE.
                if (null != tmpGroup && View.GONE == tmpGroup.getVisibility()
                        && null != (tmpGroup = (Group) getView().findViewById(x.free.call.message.R.id.n))) {
                    tmpGroup.setVisibility(View.VISIBLE);
                }
                tmpGroup = (Group) getView().findViewById(x.free.call.message.R.id.o);
                if (null != tmpGroup) {
                    tmpGroup.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Listens only to the events that can change the item count, plus onChanged, and routes each
     * one to hasEmpty.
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

    @NonNull
    @Override
    public RankingPresenter initPresenter() {
        return new RankingPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    public void onClick(View v) {
    }
}
