/*
 * Drives the hourly check-in from a lucky-wheel fragment. start shows one CheckInDialog at a time,
 * tied to the fragment's view lifecycle, and the dialog's close callback clears the field so start
 * can open it again. Check-in data comes from the CoinRewardRepository given to the
 * RewardAdHandler base as its model, and ad events go on to the base's handler.
 */
package unnamed;

import android.os.vo.CommRespone;
import android.os.vo.HourCheckInItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import x.free.call.ui.coin.LuckyWheelFragment;

/** The hourly check-in: its dialog, the server's list of the day's hours, and the reward dialog. */
public final class CheckInRoutine extends RewardAdHandler {
    private CheckInDialog dialog;

    public CheckInRoutine(LuckyWheelFragment fragment) {
        super(3, fragment, new CoinRewardRepository());
    }

    public void start() {
        if (dialog == null) {
            // fragment is the base class's field, cast back to the fragment type this class was
            // built with.
            dialog = new CheckInDialog((LuckyWheelFragment) fragment, this, AdServices.INSTANCE.getCheckInRewardedInterstitialAdModule(), () -> {
                dialog = null;
                return Unit.INSTANCE;
            });
            dialog.show(fragment.getViewLifecycleOwner());
        }
    }

    public boolean isRunning() {
        return dialog != null;
    }

    public CoinRewardRepository getApi() {
        return (CoinRewardRepository) getModel();
    }

    /** Hands the dialog the day's hours, or null when they could not be had. */
    public void loadCheckInItems(Function1<? super ArrayList<HourCheckInItem>, Unit> callback) {
        getApi().loadCheckIns(null, new ResponseCallback<CommRespone<ArrayList<HourCheckInItem>>>(false) {
            @Override
            public void onNext(CommRespone<ArrayList<HourCheckInItem>> value) {
                // Only code 200 counts as success; any other code, a null reply or an error hands
                // the dialog null, so the dialog must cope with it.
                callback.invoke(value != null && value.getCode() == 200 ? value.getData() : null);
            }

            @Override
            public void onError(Throwable e) {
                callback.invoke(null);
            }
        });
    }

    public void onAdEvent(BusEvent event) {
        onAdCallback(event);
    }

    /** The reward of the ad just watched is being claimed. */
    public void markRewardRequested() {
        rewardGiven = true;
    }
}
