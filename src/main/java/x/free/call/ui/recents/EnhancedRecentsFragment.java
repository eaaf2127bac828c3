/*
 * Shows the call history in a list filtered by a keyword from the shared dial and search view
 * models. Each keyword change, resume or permission result restarts a single loader with the
 * keyword in its args. The first start uses initLoader with no args, so it loads every record.
 * Loaded lists go to the adapter, the fast scroller and the empty-state view. The list, adapter
 * and bus subscription are set up in onFragmentReady, and the loader callbacks use that adapter.
 */
package x.free.call.ui.recents;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.exception.NotAException;
import com.chooloo.www.callmanager.viewmodels.SharedDialViewModel;
import com.chooloo.www.callmanager.viewmodels.SharedSearchViewModel;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.List;

import unnamed.CallInfo;
import unnamed.BusEvent;
import unnamed.AdManager;
import unnamed.EmptyViewHelper;
import unnamed.EventBus;
import unnamed.OnItemClickListener;
import unnamed.OnItemLongClickListener;
import kotlin.Unit;

import x.free.call.ui.base.AbsRecyclerViewFragment;
import x.free.call.ui.base.FastScroller;

/**
 * Contains a {@link RecyclerView} of all the recent calls
 */

@SuppressLint("LogNotTimber")
public class EnhancedRecentsFragment extends AbsRecyclerViewFragment
        implements LoaderManager.LoaderCallbacks<List<CallInfo>>, OnItemClickListener, OnItemLongClickListener {

    private static final String TAG = "ui.recents.fragment";
    /**
     * Bundle key under which restartLoader stores the keyword and onCreateLoader reads it back.
     */
    private static final String ARG_KEYWORD = "k1";
    /**
     * One id is shared by initLoader, restartLoader and getLoader, so a restart replaces the same
     * loader that isLoaderRunning checks for.
     */
    private static final int LOADER_ID = 2;

    //region Class Members
    private EnhancedRecentsAdapter mRecentsAdapter;
    private LinearLayoutManager mLayoutManager;
    /** The last keyword from the dial or search views, which every reload keeps. */
    private String mKeyword;
    @BindView(R.id.fast_scroller)
    public FastScroller mFastScroller;
    //endregion

    public EnhancedRecentsFragment() {
        uiPageName = "recents";
    }

    //region Fragment Lifecycle
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //將 fragment 的 layout 與 rootView相聯
        return inflater.inflate(
                R.layout.fragment_recents, // xml layout
                container, // root layout
                false // attachRoot
        );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both observers are tied to this fragment's lifecycle and write the same mKeyword, so
        // whichever view model changed last decides the filter.
        ViewModelProviders.of(requireActivity())
                .get(SharedDialViewModel.class)
                .getNumber()
                .observe(this, number -> {
                    mKeyword = number;
                    // Keyword changes are applied at once only when the loader exists. Before the
                    // first initLoader they wait for the next reload.
                    if (isLoaderRunning()) {
                        restartLoader();
                    }
                });

        ViewModelProviders.of(requireActivity())
                .get(SharedSearchViewModel.class)
                .getText()
                .observe(this, text -> {
                    mKeyword = text;
                    if (isLoaderRunning()) {
                        restartLoader();
                    }
                });

        // Starts the loader only if neither observer has already created it; this first start
        // carries no keyword.
        tryRunningLoader();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume reloads, keeping the keyword filter set by the dial or search views.
        restartLoader();
    }

    @Override
    public void onFragmentReady() {
        //RV與Adapter組裝
        mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);

                // Counts the rows on screen after layout. For example, positions 3 to 12 give 10,
                // and 25 items then show the scroller. With no rows, both positions are
                // NO_POSITION (-1), giving 1, so an empty list hides it.
                int firstItem = findFirstVisibleItemPosition();
                int lastItem = findLastVisibleItemPosition();
                int visibleItemCount = lastItem - firstItem + 1;
                // there are more children than fit on screen, display the fast scroller
                if (mRecentsAdapter.getItemCount() > visibleItemCount) {
                    mFastScroller.setVisibility(View.VISIBLE);
                    // View.setOnScrollChangeListener exists only from API 23. Each overflowing
                    // layout pass sets the listener again, replacing the previous one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                mFastScroller.onRecyclerViewScrolled(mRecyclerView);
                            }
                        });
                    }
                } else {
                    mFastScroller.setVisibility(View.GONE);

                }
            }
        };

        // 初始化EnhancedRecentsAdapter
        mRecentsAdapter = new EnhancedRecentsAdapter(getContext(), null,this, this);

        // 將Adapter與RecyclerView綁定
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter is created before the layout manager is attached because onLayoutChildren
        // above reads its item count on every layout pass.
        mRecyclerView.setAdapter(mRecentsAdapter);

        // Prepares the empty view inside rootView with the recents icon and title; setData later
        // switches its state by whether the loaded list has records.
        EmptyViewHelper.setup(rootView, //
                1, //
                R.drawable.ic_recents,//
                R.string.empty_recents_title, //
                0, //
                null
        );

        // 訂閱事件，收到後嘗試執行 loader
        EventBus.companion.registerFragment(this, AdManager.bus, this::onBusEvent);
    }
    //endregion


    //region Loader Callbacks
    @NonNull
    @Override
    public Loader<List<CallInfo>> onCreateLoader(int id, @Nullable Bundle args) {
        // Stays null when there are no args or no keyword yet, as with initLoader here, so the
        // loader returns every record.
        String keyword = null;

        //這邊是filter keyword
        if (args != null && args.containsKey(ARG_KEYWORD)) {
            // A restart with a null mKeyword still stores the key, so this reads null and the
            // loader also returns every record.
            keyword = args.getString(ARG_KEYWORD);
        }

        return new RecentsLoader(requireContext(), keyword);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<CallInfo>> loader, List<CallInfo> data) {
        setData(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<CallInfo>> loader) {
        // Empties the list once the loader is reset, so the adapter keeps no records from a loader
        // that is gone.
        mRecentsAdapter.setData(null);
    }
    //endregion

    //region Listeners
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Reloads after any permission result, whatever the grant results are.
        restartLoader();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, Object item) {
        CallInfo callRecord = (CallInfo) item;
        // Ignores taps once the fragment is detached or when the item is null.
        if (isAdded() && callRecord != null) {
            showCallDetail(callRecord);
        }
    }
    @Override
    public void onItemLongClick(RecyclerView.ViewHolder holder, Object item) {
        showCallDetail((CallInfo) item);
    }
    //endregion

    //region Helper Methods
    private void restartLoader() {
        new NotAException();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEYWORD, mKeyword);
        // Discards any loader with this id and builds a new one through onCreateLoader with this
        // bundle, which is how a new keyword takes effect.
        LoaderManager.getInstance(this).restartLoader(LOADER_ID, bundle, this);
        tryRunningLoader();
    }

    private void showCallDetail(CallInfo callRecord) {
        // requireActivity throws when the fragment is detached, so the call stops here first.
        if (!isAdded()) return;

        CallDetailActivity.start(requireActivity(), callRecord);
    }

    private void tryRunningLoader() {
        new NotAException();
        if (!isLoaderRunning()) {
            runLoader();
        }
    }

    private void runLoader() {
        // Reuses an existing loader with this id; otherwise onCreateLoader gets null args and
        // builds one that loads all records.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
    }

    private boolean isLoaderRunning() {
        // A loader counts as running once it exists in the manager, whether or not a load is in
        // progress.
        return LoaderManager.getInstance(this).getLoader(LOADER_ID) != null;
    };

    private void setData(List<CallInfo> data) {
        mRecentsAdapter.setData(data);
        // Reattached on every load, after the adapter already holds the new list.
        mFastScroller.attach(mRecentsAdapter, mLayoutManager);
        // A null or empty list shows state 1, the same state used when the empty view is set up;
        // any record switches to state 3.
        if (data != null && data.size() > 0) {
            EmptyViewHelper.showState(rootView, 3);
        } else {
            EmptyViewHelper.showState(rootView, 1);
        }
    }
    //endregion

    private Unit onBusEvent(BusEvent event) {
        // Only these two bus codes lead to a load check; other codes are ignored. Because
        // tryRunningLoader does nothing once the loader exists, these events start loading only if
        // it has not been created yet.
        switch (event.code) {
            case 934734008:
                tryRunningLoader();
                // falls through
            case 934734009:
                tryRunningLoader();
                break;
        }
        return null;
    }
}
