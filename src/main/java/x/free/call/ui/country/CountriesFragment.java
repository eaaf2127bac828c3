/*
 * Lists countries in a RecyclerView, filters them by the shared search text, and returns the
 * tapped country to the host activity. The list comes from a CountriesLoader run through
 * LoaderManager. It is first started from onActivityCreated or onResume, and each search query
 * restarts it with the keyword in its arguments. onLoadFinished hands the result to setData, which
 * fills the adapter and switches between the list and the empty state. setData relies on the
 * adapter and layout manager that onFragmentReady creates.
 */
package x.free.call.ui.country;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.vo.Country;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chooloo.www.callmanager.viewmodels.SharedSearchViewModel;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.List;

import unnamed.AdManager;
import unnamed.CallSetup;
import unnamed.OnItemClickListener;
import unnamed.OnItemLongClickListener;

import x.free.call.ui.base.AbsRecyclerViewFragment;
import x.free.call.ui.base.FastScroller;

public class CountriesFragment extends AbsRecyclerViewFragment implements LoaderManager.LoaderCallbacks<List<Country>>, OnItemClickListener, OnItemLongClickListener {

    private static final String TAG = "ui.country";
    /**
     * Bundle key under which the search query reaches onCreateLoader.
     */
    private static final String ARG_KEY_WORD = "k1";
    private static final int LOADER_ID = 573457;

    @BindView(R.id.fast_scroller)
    public FastScroller mFastScroller;
    @BindView(R.id.empty_state)
    public View mEmptyState;
    @BindView(R.id.empty_title)
    public TextView mEmptyTitle;
    @BindView(R.id.empty_desc)
    public TextView mEmptyDesc;

    /**
     * Intent extra key that carries the chosen country's code in the activity result.
     */
    public static final String KEY_COUNTRY_CODE = "c33489349";


    public CountriesAdapter mAdapter;


    public LinearLayoutManager mLayoutManager;


    private SharedSearchViewModel mSharedSearchViewModel;

    public CountriesFragment() {
        uiPageName = "choose_country";
    }

    /**
     * True once a loader with LOADER_ID exists in this fragment's LoaderManager, whether or not it
     * is loading at that moment.
     */
    private boolean isLoaderRunning() {
        return LoaderManager.getInstance(this).getLoader(LOADER_ID) != null;
    }

    private void setData(List<Country> data) {
        new StringBuilder().append("setData() called with: data = [").append(data).append("]");
        mAdapter.setData(data);
        mFastScroller.attach(mAdapter, mLayoutManager);
        // A null or empty list shows the empty-state texts in place of the list.
        if (data != null && data.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyState.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyState.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the loader if it is not running
     */
    private void tryRunningLoader() {
        // Creates the loader and forces its first load only once; later calls from onResume find
        // the loader and leave it, and its current filter, alone.
        if (!isLoaderRunning()) {
            LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this).forceLoad();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSharedSearchViewModel = ViewModelProviders.of(getActivity()).get(SharedSearchViewModel.class);
        mSharedSearchViewModel.getText().observe(this, query -> {
            // A query is applied only once the loader exists. Restarting replaces the loader with
            // one built from the new arguments.
            if (isLoaderRunning()) {
                Bundle args = new Bundle();
                args.putString(ARG_KEY_WORD, query);
                LoaderManager.getInstance(this).restartLoader(LOADER_ID, args, CountriesFragment.this);
            }
        });
        tryRunningLoader();
    }

    @NonNull
    @Override
    public Loader<List<Country>> onCreateLoader(int id, @Nullable Bundle args) {
        final String keyword;
        // Without the keyword argument the loader gets a null keyword and returns every country.
        if (args != null && args.containsKey(ARG_KEY_WORD))
            keyword = args.getString(ARG_KEY_WORD);
        else
            keyword = null;
        return new CountriesLoader(getContext(), keyword);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_countries, container, false);
    }

    @Override
    public void onFragmentReady() {
        mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                // Counts the laid-out rows. With rows 0 to 9 visible this gives 10; with no rows
                // both finders return -1, giving 1.
                final int visibleCount = findLastVisibleItemPosition()
                        - findFirstVisibleItemPosition() + 1;
                // For example, 200 countries against 10 visible rows shows the fast scroller,
                // while a list that fits on screen hides it.
                if (mAdapter.getItemCount() > visibleCount) {
                    mFastScroller.setVisibility(View.VISIBLE);
                    // View.setOnScrollChangeListener exists only from API 23, so older devices get
                    // no scroll updates to the fast scroller from here.
                    if (Build.VERSION.SDK_INT >= 23) {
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
        // The layout manager above reads mAdapter, which is assigned here before the adapter is
        // attached and layout can run.
        mAdapter = new CountriesAdapter(getContext(), this, this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mEmptyTitle.setText(R.string.empty_result_title);
        mEmptyDesc.setText(R.string.empty_result_desc);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, Object data) {
        final Country country = ((Country) data);

        // The choice is stored and posted on the bus before the activity check, so those receivers
        // get it even when there is no activity to take a result.
        CallSetup.CurrentCountry.set(country);
        AdManager.bus.post(934734005, country);

        final Activity activity = getActivity();
        if (activity != null) {
            Intent resultIntent = new Intent(Intent.ACTION_ATTACH_DATA);
            // Only the code travels back in the result intent.
            resultIntent.putExtra(KEY_COUNTRY_CODE, country.getCode());

            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        }
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder holder, Object data) {

    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<Country>> loader) {
        // Clears the rows without changing the empty-state visibility, because setData is
        // bypassed.
        mAdapter.setData(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        tryRunningLoader();
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<Country>> loader, List<Country> data) {
        setData(data);
    }
}
