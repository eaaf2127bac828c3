/*
 * Shows in-app coin packs and runs their purchase. initView picks a grid or horizontal layout,
 * attaches an adapter whose clicks reach onPurchaseItemClick, then connects a billing client. Once
 * setup succeeds, it queries details for the six fixed product ids and posts the resulting items
 * to the adapter on the main thread. A click remembers the chosen SkuDetails and starts the
 * billing flow. handlePurchase then reads those details to send each completed purchase through
 * PurchaseApi.checkPurchase, and a PurchaseResultObserver handles the reply. onDestroyView drops
 * any pending UI posts.
 */
package x.free.call.ui.purchase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.vo.PurchaseItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.crashlytics.android.Crashlytics;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import com.android.billingclient.api.BillingClientStateListener;
import unnamed.CoinRewardRepository;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PlayBillingClient;
import unnamed.PurchaseApi;

import x.free.call.ui.base.BaseFragment;
import x.free.call.ui.base.BaseRecyclerAdapter;

@SuppressLint("LogNotTimber")
public final class PurchaseFragment extends BaseFragment {


    /**
     * Main-thread handler that carries the SKU query results to the UI; its queue is cleared in
     * onDestroyView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    {
        uiPageName = "n/a";
    }

    /**
     * Reward state shared with PurchaseResultObserver, which applies granted coins to it.
     */
    final CoinRewardRepository model = new CoinRewardRepository();
    /**
     * initView reads this when it chooses the layout, so it must be set before initView runs to
     * have any effect.
     */
    private boolean showAsGrid;
    /**
     * Product ids queried as in-app items; only those the store returns appear in the list.
     */
    private final ArrayList<String> inAppList = CollectionsKt.arrayListOf("coins_1", "coins_2", "coins_3", "coins_4", "coins_5", "coins_6");
    /**
     * Set in loadBilling. It is package visible because PurchaseResultObserver consumes purchases
     * through it.
     */
    PlayBillingClient billingClient;
    private PurchaseItemAdapter adapter;
    /**
     * The item clicked last. handlePurchase ignores purchases while this is null and takes the
     * price from it, so a purchase is reported with the price of the most recent click.
     */
    private SkuDetails skuDetails;
    private final ApiClient client = ApiClient.Companion.getInstance();

    @Override
    public void clearAll() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchase;
    }

    public final boolean getShowAsGrid() {
        return showAsGrid;
    }

    public final void setShowAsGrid(boolean showAsGrid) {
        this.showAsGrid = showAsGrid;
    }

    /**
     * Uses a grid with three columns when showAsGrid is set, otherwise a single horizontal row.
     */
    @Override
    public void initView() {
        ((RecyclerView) getView().findViewById(x.free.call.message.R.id.recycler_view)).setLayoutManager(showAsGrid ?
                new GridLayoutManager(getContext(), 3)
                :
                new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        );

        // Errors while creating the adapter are swallowed and leave adapter null; the later list
        // update checks for null before using it.
        try {
            adapter = new PurchaseItemAdapter(new ArrayList<>(), new PurchaseItemClickHandler(this));
            ((RecyclerView) getView().findViewById(x.free.call.message.R.id.recycler_view)).setAdapter(adapter);
        } catch (Exception ignored) {
        }

        // billing
        loadBilling();
    }

    /**
     * Builds the billing client with a purchase listener and starts its connection; the SKU query
     * runs only after onBillingSetupFinished reports success.
     */
    private void loadBilling() {
        final PurchaseFragment fragment = this;
        billingClient = PlayBillingClient.newBuilder(requireActivity())
                .setListener((billingResult, list) -> {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                    new StringBuilder().append("onPurchasesUpdated: responseCode=").append(billingResult.getResponseCode()).append(", purchases=").append(list);
                    // Response code 0 is success. Only then are purchases passed on, and not at
                    // all once the fragment is detached.
                    if (billingResult.getResponseCode() == 0 && list != null) {
                        if (fragment.isDetached()) {
                            return;
                        }
                        for (Purchase purchase : (List<Purchase>) list) {
                            Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                            fragment.handlePurchase(purchase);
                        }
                        return;
                    }
                    billingResult.getResponseCode();
                })
                .enablePendingPurchases()
                .build();
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingServiceDisconnected() {
                    // If the billing service disconnects, the screen is closed instead of
                    // reconnecting; getActivity may already be null.
                    Activity activity = PurchaseFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }


                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    Intrinsics.checkNotNullParameter(result, "billingResult");
                    new StringBuilder().append("onBillingSetupFinished() called with: billingResponseCode = [").append(result.getResponseCode()).append(']');
                    try {
                        if (result.getResponseCode() == 0) {
                            if (PurchaseFragment.this.isDetached()) {
                                return;
                            }

                            // All six ids are queried as in-app products in one request.
                            SkuDetailsParams spqd = SkuDetailsParams.newBuilder().setSkusList(inAppList).setType("inapp").build();
                            billingClient.querySkuDetailsAsync(spqd, (result1, list) -> {
                                Intrinsics.checkNotNullParameter(result1, "localBillingResult");
                                new StringBuilder().append("queryInAppSkuDetailsAsync() called with: isDetached = ")
                                        .append(isDetached()).append(", adapter = ")
                                        .append(adapter).append(", responseCode = [")
                                        .append(result1.getResponseCode()).append("],skuDetailsList=").append(list);
                                // On failure, an empty answer or after detach nothing changes, so
                                // the list keeps its previous items.
                                if (result1.getResponseCode() == 0 && list != null && list.size() > 0 && (!isDetached())) {
                                    // Process the result.
                                    final ArrayList<PurchaseItem> purchaseItems = new ArrayList<>();
                                    for (SkuDetails skuDetails : (List<SkuDetails>) list) {
                                        String price = skuDetails.getPrice();
                                        Intrinsics.checkNotNullExpressionValue(price, "skuDetails.price");
                                        String description = skuDetails.getDescription();
                                        Intrinsics.checkNotNullExpressionValue(description, "skuDetails.description");
                                        Intrinsics.checkNotNullExpressionValue(skuDetails, "skuDetails");
                                        // Each item keeps its SkuDetails so that a click launches
                                        // the flow for that exact product.
                                        purchaseItems.add(new PurchaseItem(price, description, skuDetails));
                                    }

                                    // update UI
                                    handler.post(() -> {
                                        // This runs on the main thread through the handler.
                                        // Clearing first makes a repeated query replace the list
                                        // instead of appending to it.
                                        final BaseRecyclerAdapter adapter = PurchaseFragment.this.adapter;
                                        if (adapter != null) {
                                            adapter.clear();
                                        }

                                        final BaseRecyclerAdapter adapter2 = PurchaseFragment.this.adapter;
                                        if (adapter2 != null) {
                                            adapter2.addAll(purchaseItems);
                                        }

                                    });
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Exceptions thrown while handling setup are reported to Crashlytics
                        // rather than crashing the screen.
                        Crashlytics.logException(e);
                    }
                }
            });
        }
    }

    /**
     * Reached through PurchaseItemClickHandler. It stores the clicked SkuDetails before launching
     * so that handlePurchase can price the purchase; with no billing client, nothing is launched.
     */
    final void onPurchaseItemClick(PurchaseItem purchaseItem) {
        new StringBuilder()
                .append("onPurchaseItemClick() called ").append(" with: item = [").append(purchaseItem).append(']');
        skuDetails = purchaseItem.getSkuDetails();
        BillingFlowParams build = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        Intrinsics.checkNotNullExpressionValue(build, "newBuilder()\n           …s!!)\n            .build()");
        BillingResult billingResult = billingClient != null
                ? billingClient.launchBillingFlow(requireActivity(), build)
                : null;
        new StringBuilder().append("onClick: responseCode=").append(billingResult);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued list updates so they cannot touch the adapter after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Copies the store purchase into an android.os.vo.Purchase and sends it for checking.
     * PurchaseResultObserver then consumes it and grants coins based on the reply.
     */
    private void handlePurchase(Purchase purchase) {
        if (skuDetails == null) {
            return;
        }
        final PurchaseApi purchaseApi = client.create(PurchaseApi.class);
        String orderId = purchase.getOrderId();
        // Throws if the purchase has no order id.
        Intrinsics.checkNotNull(orderId);
        String packageName = purchase.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "purchase.packageName");
        List<String> list = purchase.getSkus();
        Intrinsics.checkNotNullExpressionValue(list, "purchase.products");
        // Only the first product id is sent; an empty product list becomes an empty string.
        String join = CollectionsKt.firstOrNull(list);
        if (join == null) {
            join = "";
        }

        long time = purchase.getPurchaseTime();
        String purchaseToken = purchase.getPurchaseToken();
        Intrinsics.checkNotNullExpressionValue(purchaseToken, "purchase.purchaseToken");
        boolean isAutoRenewing = purchase.isAutoRenewing();
        boolean isAcknowledged = purchase.isAcknowledged();
        int purchaseState = purchase.getPurchaseState();
        String purchaseSign = purchase.getSignature();
        Intrinsics.checkNotNullExpressionValue(purchaseSign, "purchase.signature");

        // The price comes from the last clicked item, not from the purchase itself.
        SkuDetails skuDetails = this.skuDetails;
        Intrinsics.checkNotNull(skuDetails);
        String purchasePrice = skuDetails.getPrice();
        Intrinsics.checkNotNullExpressionValue(purchasePrice, "skuDetails!!.price");

        final android.os.vo.Purchase p = new android.os.vo.Purchase(orderId,
                packageName, join, time, purchaseToken,
                isAcknowledged, isAutoRenewing, purchaseState,
                purchaseSign, purchasePrice);
        new StringBuilder().append("handlePurchase() called with: p = [").append(p).append(']');
        // The observer keeps the purchase and this fragment so it can consume the purchase and
        // apply the reward after the reply.
        client.subscribe(purchaseApi.checkPurchase(p), null, new PurchaseResultObserver(purchase, this));
    }

}
