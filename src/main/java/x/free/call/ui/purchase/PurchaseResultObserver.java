/*
 * Handles the reply to a purchase check. A reply with code 200 causes the purchase to be consumed
 * through the fragment's billing client. When consumption succeeds, a CoinReward is built from the
 * credit and total in the reply. That reward goes through a CoinRewardAmountDialog while the
 * fragment is added, and straight to the fragment's model otherwise.
 */
package x.free.call.ui.purchase;

import android.os.vo.CoinReward;
import android.os.vo.CommRespone;
import android.os.vo.PurchaseResult;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import unnamed.BaseDialog;
import unnamed.CoinRewardAmountDialog;
import com.android.billingclient.api.ConsumeParams;
import unnamed.CreditManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PlayBillingClient;
import unnamed.ResponseCallback;

public final class PurchaseResultObserver extends ResponseCallback<CommRespone<PurchaseResult>> {
    public final Purchase purchase;
    public final PurchaseFragment fragment;

    public PurchaseResultObserver(Purchase purchase, PurchaseFragment fragment) {
        super(false);
        this.purchase = purchase;
        this.fragment = fragment;

    }

    @Override
    public void onNext(CommRespone<PurchaseResult> value) {
        super.onNext(value);
        new StringBuilder().append("onNext value=").append(value);
        // A null reply or any code other than 200 leaves the purchase unconsumed.
        boolean success = (value != null)
                && value.getCode() == 200;


        if (success) {
            // Consuming by purchase token lets the same in-app product be bought again.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            Intrinsics.checkNotNullExpressionValue(consumeParams, "newBuilder()\n           …                 .build()");


            PlayBillingClient billingClient;
            billingClient = fragment.billingClient;
            // Without a billing client, nothing is consumed and no reward follows.
            if (billingClient != null) {
                billingClient.consumeAsync(consumeParams, (billingResult, outToken) ->
                        onConsumeResult(value, fragment, billingResult, outToken));
            }
        }
    }

    /**
     * Static, so the consume callback passes in the reply and the fragment directly. Response code
     * 0 means the consume succeeded; any other code grants nothing.
     */
    public static final void onConsumeResult(CommRespone value, PurchaseFragment fragment, BillingResult billingResult, String outToken) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(outToken, "outToken");
        new StringBuilder().append("consumeAsync billingResult=").append(billingResult.getResponseCode());
        if (billingResult.getResponseCode() == 0) {
            // Handle the success of the consume operation.
            PurchaseResult data = (PurchaseResult) value.getData();
            Integer valueCredit = data != null ? data.getCredit() : null;
            // Throws if the reply has no data or no credit; the total below is checked the same
            // way.
            Intrinsics.checkNotNull(valueCredit);
            int credit = valueCredit.intValue();
            PurchaseResult data2 = (PurchaseResult) value.getData();
            Integer valueTotal = data2 != null ? data2.getTotal() : null;
            Intrinsics.checkNotNull(valueTotal);
            int total = valueTotal.intValue();
            // For a reply with credit 100 and total 350, the reward holds 100 and 350, and
            // confirming sets the stored total to 350.
            final CoinReward reward = new CoinReward(credit, total, null);
            // While the fragment is attached, the stored credit changes only when the user
            // confirms the dialog. Once detached, the model stores the total at once.
            if (fragment.isAdded()) {
                final FragmentActivity activity = fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                final class ConfirmAction extends Lambda implements Function0 {
                    public final void onConfirm() {
                        // The stored total is replaced by the reply's total rather than increased
                        // by the credit.
                        CreditManager.instance.setTotal(reward.getTotal());
                        // update UI
                        fragment.model.applyReward(reward);
                    }

                    @Override
                    public Object invoke() {
                        onConfirm();
                        return Unit.INSTANCE;
                    }

                    ConfirmAction() {
                        super(0);
                    }
                }
                // ConfirmAction is handed to the dialog; the reward is stored only if the dialog
                // invokes it.
                BaseDialog dialog = new CoinRewardAmountDialog(activity, reward, new ConfirmAction());
                // show Dialog
                FragmentActivity activity2 = fragment.getActivity();
                Intrinsics.checkNotNull(activity2);
                dialog.show(activity2);
            } else {
                // update UI
                fragment.model.applyReward(reward);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        super.onError(e);
    }
}
