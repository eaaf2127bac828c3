/*
 * Runs the call-rate screen. onCreate inflates the layout, binds the views and creates the list
 * adapter and a custom layout manager, then calls loadCallRates to fetch country rates from the
 * API. The screen switches between three view states through switchViewState: loading, content and
 * error. On success the response callback fills the adapter, attaches the fast scroller and shows
 * the content. On any failure it shows a network-error message. After each layout pass the layout
 * manager decides whether the fast scroller is needed, and tapping the error view sends the
 * request again.
 */
package x.free.call.ui.coin;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.vo.CommRespone;
import android.os.vo.CountryCallRate;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.ArrayList;

import unnamed.ActivityHost;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PermissionUtils;
import unnamed.ResourceUtils;
import unnamed.ResponseCallback;

import x.free.call.ui.AbsAppBarComponent;
import x.free.call.ui.base.FastScroller;

@SuppressLint("LogNotTimber")
public final class CallRateComponent extends AbsAppBarComponent {

    /**
     * The binding looks up all these views optionally, so any of them can be null if the layout
     * lacks its id. For that reason every use below checks for null first.
     */
    @BindView(R.id.empty_desc)
    public TextView mEmptyDesc;
    @BindView(R.id.empty_state)
    public View mEmptyState;
    @BindView(R.id.empty_title)
    public TextView mEmptyTitle;
    @BindView(R.id.fast_scroller)
    public FastScroller mFastScroller;
    @BindView(R.id.loading_state)
    public View mLoadingState;
    @BindView(R.id.content_state)
    public View mContentState;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Both fields are created in onCreate before loadCallRates runs. The response callback reads
     * them through the getters, so a response arriving earlier would skip setData and attach the
     * scroller to null.
     */
    public LinearLayoutManager layoutManager;
    public CallRatesAdapter adapter;

    public CallRateComponent(ActivityHost component) {
        super(component);
        Intrinsics.checkNotNullParameter(component, "component");
        uiPageName = "call_rate";
    }

    public final CallRatesAdapter getAdapter() {
        return adapter;
    }

    public final LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Shows the loading state first, so a retry from the error view also hides the old error
     * message while the request runs.
     */
    public final void loadCallRates() {
        switchViewState(0);
        ApiClient client = ApiClient.Companion.getInstance();
        client.request(client.createService(ApiService.class).getCallRates(), null, new ResponseCallback<CommRespone<ArrayList<CountryCallRate>>>(false) {
            @Override
            public void onResponse(CommRespone<ArrayList<CountryCallRate>> value) {
                super.onResponse(value);
                // A null response counts the same as a non-200 code: both branches below show the
                // error state.
                int code = value != null ? value.getCode() : 45945002;
                if (value == null || 200 != code) {
                    showErrorMessage(CallRateComponent.this, 45945002);
                } else {
                    new StringBuilder().append("onNext() called  with: value = [").append(value.getData()).append(']');
                    // setData copies and sorts the list. A null data list leaves the adapter
                    // empty, and the screen still switches to the content state, showing an empty
                    // list rather than the error view.
                    CallRatesAdapter adapter = getAdapter();
                    if (adapter != null) {
                        adapter.setData(value.getData());
                    }
                    // The scroller is attached only after the adapter holds the new data, so it is
                    // set up against the filled list.
                    FastScroller mFastScroller = CallRateComponent.this.mFastScroller;
                    if (mFastScroller != null) {
                        mFastScroller.attach(CallRateComponent.this.getAdapter(), CallRateComponent.this.getLayoutManager());
                    }
                    switchViewStateStatic(CallRateComponent.this, 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                super.onError(e);
                // Transport errors end in the same error view as bad response codes. The two
                // callers differ only in the code value they pass.
                showErrorMessage(CallRateComponent.this, 45945001);
            }

        });
    }

    /**
     * Whatever code is passed, the title is set to the network-error string and the description is
     * hidden. The code goes only into the built log text.
     */
    public final void showMessage(int code) {
        new StringBuilder().append("showMessage() called  with: code = [").append(code).append(']');
        switchViewState(2);
        TextView mEmptyTitle = this.mEmptyTitle;
        if (mEmptyTitle != null) {
            mEmptyTitle.setText(ResourceUtils.getString(R.string.msg_network_error));
        }
        TextView mEmptyDesc = this.mEmptyDesc;
        if (mEmptyDesc != null) {
            // INVISIBLE rather than GONE keeps the description's space in the layout, so the title
            // does not move.
            mEmptyDesc.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Static forwarder that lets the anonymous response callback reach showMessage on the outer
     * component.
     */
    public static final void showErrorMessage(CallRateComponent component, int code) {
        component.showMessage(code);
    }

    /**
     * State 0 means loading, 1 means content and 2 means the empty or error view. Each state makes
     * exactly one of the three containers visible. Any other value changes nothing.
     */
    public final void switchViewState(int state) {
        new StringBuilder().append("switchViewState() called  with: state = [").append(state).append(']');
        switch (state) {
            case 0: {
                View mLoadingState = this.mLoadingState;
                if (mLoadingState != null) {
                    mLoadingState.setVisibility(View.VISIBLE);
                }
                View mContentState = this.mContentState;
                if (mContentState != null) {
                    mContentState.setVisibility(View.INVISIBLE);
                }
                View mEmptyState = this.mEmptyState;
                if (mEmptyState != null) {
                    mEmptyState.setVisibility(View.INVISIBLE);
                }
                break;
            }

            case 1: {
                View mLoadingState = this.mLoadingState;
                if (mLoadingState != null) {
                    mLoadingState.setVisibility(View.INVISIBLE);
                }
                View mContentState = this.mContentState;
                if (mContentState != null) {
                    mContentState.setVisibility(View.VISIBLE);
                }
                View mEmptyState = this.mEmptyState;
                if (mEmptyState != null) {
                    mEmptyState.setVisibility(View.INVISIBLE);
                }
                break;
            }

            case 2: {
                View mLoadingState = this.mLoadingState;
                if (mLoadingState != null) {
                    mLoadingState.setVisibility(View.INVISIBLE);
                }
                View mContentState = this.mContentState;
                if (mContentState != null) {
                    mContentState.setVisibility(View.INVISIBLE);
                }
                View mEmptyState = this.mEmptyState;
                if (mEmptyState != null) {
                    mEmptyState.setVisibility(View.VISIBLE);
                }
                break;
            }

        }
    }

    /**
     * Static forwarder used by the response callback to switch to the content state.
     */
    public static final void switchViewStateStatic(CallRateComponent component, int state) {
        component.switchViewState(state);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeType(1);
        // The layout must be inflated before ButterKnife.bind below, because binding looks views
        // up in the activity's current content. Bound fields would stay null if the order were
        // swapped.
        setContentView(R.layout.activity_call_rate);
        AppPreferences.init(getActivity());
        PermissionUtils.checkPermissions(getActivity());
        ButterKnife.bind(this, getActivity());
        setTitle(R.string.call_rate);
        layoutManager = new LinearLayoutManager(getActivity()) {
            // The fast scroller is shown only when the list does not fit on one screen.
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(state, "state");
                super.onLayoutChildren(recycler, state);
                // With items 0 through 9 on screen, visibleCount is 10. A list of 10 items hides
                // the scroller and a list of 11 shows it. With no items, both positions are -1, so
                // the count is 1 and an empty list also hides it.
                int visibleCount = findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1;
                if (adapter == null || adapter.getItemCount() <= visibleCount) {
                    if (mFastScroller != null) {
                        mFastScroller.setVisibility(View.GONE);
                    }
                    return;
                }
                if (mFastScroller != null) {
                    mFastScroller.setVisibility(View.VISIBLE);
                }
                // View.setOnScrollChangeListener exists only from API 23. Each layout pass
                // replaces the listener instead of adding another, so the scroller is driven by a
                // single listener that updates it on every scroll.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mRecyclerView != null) {
                    mRecyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        Intrinsics.checkNotNullParameter(CallRateComponent.this, "this$0");
                        if (mFastScroller != null) {
                            mFastScroller.onRecyclerViewScrolled(mRecyclerView);
                        }
                    });
                }
            }

        };
        // The adapter is created before being set on the RecyclerView and before the first load,
        // so getAdapter is non-null by the time a response arrives.
        adapter = new CallRatesAdapter(getActivity());
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layoutManager);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
        if (mEmptyState != null) {
            // Tapping the error view retries the whole fetch through onEmptyStateClick.
            mEmptyState.setOnClickListener(v -> onEmptyStateClick(CallRateComponent.this, v));
        }
        // The first fetch starts as soon as the views and list are ready.
        loadCallRates();
    }

    /**
     * Static target of the empty-state click lambda. It simply reloads the rates.
     */
    public static final void onEmptyStateClick(CallRateComponent component, View v) {
        Intrinsics.checkNotNullParameter(component, "this$0");
        component.loadCallRates();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enabled on every resume so the action bar keeps showing the up arrow.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

}
