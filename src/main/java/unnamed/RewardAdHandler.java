/*
 * Tracks one pending coin reward for a fragment and decides when to credit it to the model. Event
 * codes passed to onAdCallback set the visible flag, credit or drop the pending reward, and call
 * the onRewardReady hook. showCoinRewardDialog stores a reward and shows a dialog whose dismissal
 * credits it, and stopping the fragment's view also credits it while visible. pendingReward,
 * visible and rewardGiven are shared by all these paths, and subclasses react through the empty
 * hooks.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.vo.CoinReward;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.base.exception.NotAException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@SuppressLint("LogNotTimber")
public abstract class RewardAdHandler implements Destroyable, DefaultLifecycleObserver {
    public final int adType;
    public final Fragment fragment;
    public final RewardModel model;
    /**
     * Holds this same object; it is the observer registered on the fragment's view lifecycle.
     */
    public final DefaultLifecycleObserver lifecycleObserver;

    public CoinRewardAmountDialog rewardDialog;
    public boolean visible;
    public boolean rewardGiven;

    public CoinReward pendingReward;


    public RewardAdHandler(int adType, Fragment fragment, RewardModel model) {
        this.adType = adType;
        this.fragment = fragment;
        this.model = model;

        this.lifecycleObserver = this;
        // getViewLifecycleOwner throws when the fragment has no view, so the handler must be built
        // while the view exists, for example in onViewCreated.
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(lifecycleObserver);
    }

    /**
     * Static bridges used by the dismiss action created in showCoinRewardDialog.
     */
    public static final void callPerformPendingReward(RewardAdHandler handler, boolean usePending) {
        handler.performPendingReward(usePending);
    }

    public static final void setRewardDialog(RewardAdHandler handler, CoinRewardAmountDialog dialog) {
        handler.rewardDialog = dialog;
    }

    /**
     * Hook called from onStop after the pending reward has been credited while visible; empty by
     * default.
     */
    public void onStopReward() {

    }


    @Override
    public void destroy() {
        model.release();
    }

    public final boolean isRewardGiven() {
        return rewardGiven;
    }

    public final RewardModel getModel() {
        return model;
    }

    public final CoinReward getPendingReward() {
        return pendingReward;
    }


    public final int getAdType() {
        return adType;
    }


    public void onAdCallback(BusEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        new StringBuilder().append("onAdCallback() called  with: event = [").append(event).append(']');

        // Codes not listed leave all state unchanged.
        switch (event.code) {
            case 8800364: {
                // Readiness is reported only while not visible, so this code arriving while
                // visible does nothing.
                if (!visible) {
                    onRewardReady();
                }
                break;
            }
            case 8800366: {
                visible = true;
                break;
            }
            case 8800362: {
                // Credits and clears the pending reward before marking it given; with nothing
                // pending, only the flag changes.
                performPendingReward(true);
                rewardGiven = true;
                break;
            }
            case 8800363: {
                // Drops the pending reward without crediting it and resets both flags.
                visible = false;
                clearPendingReward();
                rewardGiven = false;
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Hook for code 8800364 while not visible; empty by default.
     */
    public void onRewardReady() {

    }

    public final void clearPendingReward() {
        new StringBuilder().append("clearPendingReward() called pendingReward = ").append(pendingReward);
        new NotAException();
        pendingReward = null;
    }

    /**
     * Credits the pending reward to the model if one exists, then clears it in every case, so a
     * second call credits nothing.
     */
    public final void performPendingReward(boolean usePending) {
        new StringBuilder().append("performPendingReward() called pendingReward = ").append(pendingReward);
        if (pendingReward != null) {
            model.applyReward(pendingReward);
        }
        clearPendingReward();
    }


    public final void setPendingReward(CoinReward reward) {
        pendingReward = reward;
    }

    public final void showCoinRewardDialog(final CoinReward coinReward) {
        Intrinsics.checkNotNullParameter(coinReward, "coinReward");
        new StringBuilder().append("showCoinRewardDialog() called  with: coinReward = [").append(coinReward).append(']');
        new NotAException();

        new StringBuilder().append("showCoinRewardDialog: writing... A1 value = ").append(coinReward);
        // The reward becomes pending before any check, so the dismiss action or onStop can credit
        // it later.
        pendingReward = coinReward;

        // A detached fragment gets no dialog, and the reward is dropped uncredited.
        if (fragment.isDetached()) {
            clearPendingReward();
            return;
        }

        FragmentActivity activity = fragment.getActivity();
        // Throws if the fragment has no activity.
        Intrinsics.checkNotNull(activity);

        final class DismissAction extends Lambda implements Function0 {
            /**
             * Runs when the dialog is dismissed: credits whatever is pending at that moment, which
             * updatePendingReward may have replaced, drops the dialog reference, then calls
             * onDialogDismissed.
             */
            public final void dismiss() {
                RewardAdHandler.callPerformPendingReward(RewardAdHandler.this, false);
                RewardAdHandler.setRewardDialog(RewardAdHandler.this, null);
                RewardAdHandler.this.onDialogDismissed();
            }

            @Override
            public Object invoke() {
                dismiss();
                return Unit.INSTANCE;
            }

            public DismissAction() {
                super(0);
            }
        }


        DismissAction dismissAction = new DismissAction();
        // The handler keeps the dialog in rewardDialog until the dismiss action sets it back to
        // null.
        CoinRewardAmountDialog dialog = this.rewardDialog = new CoinRewardAmountDialog(activity, coinReward, dismissAction);
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "fragment.viewLifecycleOwner");
        dialog.show(viewLifecycleOwner);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStop(owner);
        new StringBuilder().append("onStop() called  with: owner = [").append(owner).append(']');
        // While visible, stopping the fragment's view credits the pending reward, marks it given
        // and calls onStopReward; when not visible, nothing is credited.
        if (visible) {
            performPendingReward(true);
            rewardGiven = true;
            onStopReward();
        }
    }

    public void onDialogDismissed() {

    }

    /**
     * Replaces the reward only when one is already pending; after a dismissal or a clear, the new
     * reward is ignored.
     */
    public final void updatePendingReward(CoinReward reward) {
        Intrinsics.checkNotNullParameter(reward, "coinReward");
        new StringBuilder().append("updatePendingReward() called  with: coinReward = [").append(reward).append(']');

        if (pendingReward != null) {
            new StringBuilder().append("updatePendingReward: writing... A2 value = ").append(reward);
            pendingReward = reward;
        }
    }
}
