/*
 * Shows the signed-in user's purchase history as a list with loading, content and empty/error
 * panels. onCreate sets the layout, binds the views, attaches a custom layout manager and the
 * adapter, wires the retry, issue and recovery taps, and then calls loadPurchaseHistory. That
 * method shows the loading panel, sends a signed query through the API client, and in its callback
 * fills the adapter and picks the content or empty panel, or calls showErrorMessage.
 * switchViewState is the one place that toggles the three panels. The error display reuses the
 * empty panel.
 */
package x.free.call.ui.purchase;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.vo.CommRespone;
import android.os.vo.PurchaseHistory;
import android.os.vo.QueryPurchaseBody;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.ArrayList;

import unnamed.ActivityHost;
import unnamed.AdManager;
import unnamed.ApiClient;
import unnamed.AppActions;
import unnamed.AppPreferences;
import unnamed.PermissionUtils;
import unnamed.PurchaseApi;
import unnamed.RequestSigner;
import unnamed.ResourceUtils;
import unnamed.ResponseCallback;

import x.free.call.ui.AbsAppBarComponent;
import x.free.call.ui.base.FastScroller;

@SuppressLint("LogNotTimber")
public final class PurchaseHistoryComponent extends AbsAppBarComponent {
    /**
     * Bound by ButterKnife in onCreate. The loading, content and empty panels may be left null by
     * the binding, so every use of them is null-checked.
     */
    @BindView(R.id.content_state)
    public View mContentState;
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
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Null until onCreate creates it. The layout manager and the response callback read it through
     * getAdapter, so they stay null-tolerant.
     */
    @Nullable
    public PurchaseHistoryAdapter adapter;

    @Nullable
    public LinearLayoutManager layoutManager;

    /**
     * uiPageName is set here, before onCreate runs, and is inherited from the base component.
     */
    public PurchaseHistoryComponent(ActivityHost component) {
        super(component);
        uiPageName = "purchase_history";
    }

    @Nullable
    public final PurchaseHistoryAdapter getAdapter() {
        return this.adapter;
    }

    @Nullable
    public final LinearLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    /**
     * Each call, including every retry tap, first shows the loading panel. It then rebuilds the
     * API service and a fresh signature from the app context before sending the request.
     */
    public final void loadPurchaseHistory() {
        switchViewState(0);
        ApiClient apiClient = ApiClient.Companion.get();
        PurchaseApi purchaseApi = apiClient.create(PurchaseApi.class);
        String sign = RequestSigner.Companion.sign(AdManager.getAppContext());
        // The callback is constructed with false, and both overrides call the base class first.
        // Only after that does the panel switching run.
        apiClient.request(purchaseApi.queryPurchaseHistory(new QueryPurchaseBody(sign)), null, new ResponseCallback<CommRespone<ArrayList<PurchaseHistory>>>(false) {

            @Override
            public void onSuccess(@Nullable CommRespone<ArrayList<PurchaseHistory>> value) {
                super.onSuccess(value);
                // A null reply gets a code other than 200, so it goes to the error branch below
                // instead of being dereferenced.
                int i =  value != null ? value.getCode() : 45945002;
                if (null != value && 200 == i) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("onNext() called  with: value = [");
                    stringBuilder.append(value.getData());
                    stringBuilder.append(']');
                    PurchaseHistoryAdapter adapter = PurchaseHistoryComponent.this.getAdapter();
                    if (adapter != null) {
                        adapter.setData(value.getData());
                    }
                    // The scroller is re-attached after each successful load, so it follows the
                    // adapter's new item count.
                    FastScroller fastScroller = mFastScroller;
                    if (fastScroller != null) {
                        fastScroller.attach(PurchaseHistoryComponent.this.getAdapter(), PurchaseHistoryComponent.this.getLayoutManager());
                    }
                    // A missing or empty list shows the empty panel with its own title and description,
                    // also after showErrorMessage changed them.
                    if (value.getData() != null && value.getData().size() > 0) {
                        switchViewState(1);
                    } else {
                        switchViewState(2);
                        mEmptyTitle.setText(R.string.empty_purchase_title);
                        mEmptyDesc.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A reply with any code other than 200, or a null reply, is shown as a network
                    // error.
                    showErrorMessage(45945002);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A transport failure ends in the same error display, with a different code passed
                // in.
                showErrorMessage(45945001);
            }
        });
    }

    /**
     * Error display reuses the empty panel with a network-error title. INVISIBLE keeps the
     * description's space in the layout; an empty list's reply makes it visible again.
     */
    public final void showErrorMessage(int code) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("showMessage() called  with: code = [");
        stringBuilder.append(code);
        stringBuilder.append(']');
        switchViewState(2);
        TextView textView = this.mEmptyTitle;
        if (textView != null) {
            textView.setText(ResourceUtils.getString(R.string.msg_network_error));
        }
        if (this.mEmptyDesc != null) {
            this.mEmptyDesc.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * State 0 shows only loading, 1 shows only content, and 2 shows only the empty panel. Any
     * other value changes nothing. Each branch sets all three panels, so the previous state never
     * leaks through.
     */
    public final void switchViewState(int state) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("switchViewState() called  with: state = [");
        stringBuilder.append(state);
        stringBuilder.append(']');
        if (state == 0) {
            View view = this.mLoadingState;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            view = this.mContentState;
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
            view = this.mEmptyState;
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        } else if (state == 1) {
            View view2 = this.mLoadingState;
            if (view2 != null) {
                view2.setVisibility(View.INVISIBLE);
            }
            view2 = this.mContentState;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }
            view2 = this.mEmptyState;
            if (view2 != null) {
                view2.setVisibility(View.INVISIBLE);
            }
        } else if (state == 2) {
            View view3 = this.mLoadingState;
            if (view3 != null) {
                view3.setVisibility(View.INVISIBLE);
            }
            view3 = this.mContentState;
            if (view3 != null) {
                view3.setVisibility(View.INVISIBLE);
            }
            view3 = this.mEmptyState;
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The theme is set before setContentView, so it applies when the layout is inflated.
        setThemeType(1);
        setContentView(R.layout.activity_purchase_history);
        AppPreferences.init(getActivity());
        PermissionUtils.checkPermissions(getActivity());
        // Binding must follow setContentView and come before any of the bound fields are read
        // below.
        ButterKnife.bind(this, getActivity());
        setTitle(R.string.purchase_history);
        // After every layout pass, the visible row count is the last visible position minus the
        // first, plus one. For example, first 0 and last 9 give 10 rows. With 25 items the
        // scroller is shown; with 10 or fewer, or no adapter, it is set to GONE.
        this.layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                int i = (findLastVisibleItemPosition() - findFirstVisibleItemPosition()) + 1;
                if (PurchaseHistoryComponent.this.getAdapter() != null) {
                    PurchaseHistoryAdapter adapter = PurchaseHistoryComponent.this.getAdapter();
                    if (adapter.getItemCount() > i) {
                        FastScroller fastScroller = mFastScroller;
                        if (fastScroller != null) {
                            fastScroller.setVisibility(View.VISIBLE);
                        }
                        // View.setOnScrollChangeListener exists only from API 23. On older devices
                        // the scroller is made visible, but this listener does not drive it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ViewGroup viewGroup = PurchaseHistoryComponent.this.mRecyclerView;
                            if (viewGroup != null) {
                                viewGroup.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                                    FastScroller scroller = mFastScroller;
                                    if (scroller != null) {
                                        scroller.onRecyclerViewScrolled(PurchaseHistoryComponent.this.mRecyclerView);
                                    }
                                });
                                // These returns skip the GONE step at the end, which only applies
                                // when all rows fit on screen.
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                FastScroller fastScroller2 = mFastScroller;
                if (fastScroller2 != null) {
                    fastScroller2.setVisibility(View.GONE);
                }
            }
        };
        this.adapter = new PurchaseHistoryAdapter(getActivity());
        RecyclerView recyclerView = this.mRecyclerView;
        if (recyclerView != null) {
            // The layout manager is attached before the adapter, and both are attached before the
            // first load fills any data.
            recyclerView.setLayoutManager(this.layoutManager);
        }
        recyclerView = this.mRecyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }
        View view = this.mEmptyState;
        if (view != null) {
            // The whole empty panel acts as the retry button. It reloads after an error and also
            // after an empty result.
            view.setOnClickListener(v -> PurchaseHistoryComponent.this.onRetryClick(v));
        }
        TextView issueTxt = (TextView) findViewById(R.id.purchase_issue);
        issueTxt.setOnClickListener(v -> PurchaseHistoryComponent.this.onIssueClick(v));
        // The label text is stored as HTML markup and rendered through Html.fromHtml.
        issueTxt.setText(Html.fromHtml(getString(R.string.purchase_issue)));
        // The recovery link and the issue text both send the same recovery feedback.
        findViewById(R.id.purchase_recovery).setOnClickListener(v -> PurchaseHistoryComponent.this.onRecoveryClick(v));
        loadPurchaseHistory();
    }

    private final void onIssueClick(View view) {
        AppActions.sendRecoveryFeedback(getActivity());
    }

    private final void onRecoveryClick(View view) {
        AppActions.sendRecoveryFeedback(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Set on every resume so the action bar always shows the up arrow.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private final void onRetryClick(View view) {
        loadPurchaseHistory();
    }
}
