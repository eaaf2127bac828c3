/*
 * Plugs the lucky-bonus ad module into CoinRewardController. Closing the ad completes the reward,
 * the bonus counts go to CreditManager, and both server requests use the place "bonus".
 */
package unnamed;

import android.os.vo.CoinReward;
import android.os.vo.CoinRewardResult;
import android.os.vo.CommRespone;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import x.free.call.ui.coin.LuckyWheelFragment;

/**
 * The lucky bonus: an interstitial of the lucky-bonus group, whose bonus the server draws
 * ("generate") as it opens and credits ("obtain") once it has been closed.
 */
public final class LuckyBonusRoutine extends CoinRewardController {
    /** How long the next bonus waits after one closes. */
    private static final long COUNTDOWN_MILLIS = 30_000;

    public LuckyBonusRoutine(LuckyWheelFragment fragment) {
        // Uses the lucky-bonus module from AdServices, tagged CS_Task.
        super(1, fragment, COUNTDOWN_MILLIS, AdServices.INSTANCE.getLuckyBonusModule(), null, null);
        setSourceTag("CS_Task");
    }

    /** An interstitial brings no reward event: the bonus is earned once it has been closed. */
    @Override
    public void onRewardReady() {
        completeCoinReward();
    }

    @Override
    public int getRemainingRewardCount() {
        // The model must be a CoinRewardRepository, because every count and request method here
        // casts it.
        return ((CoinRewardRepository) getModel()).getRemainingBonusCount();
    }

    @Override
    public void onCoinRewardUpdated(int currentCount, int totalCount) {
        // Stores both the current count and the maximum; for example, 2 of 5 sets count 2 and max
        // 5.
        CreditManager.instance.setBonusCount(currentCount);
        CreditManager.instance.setBonusMax(totalCount);
    }

    @Override
    public Function2<RequestContext, ResponseObserver<CommRespone<CoinRewardResult>>, Unit> getCoinRewardRequest() {
        // Both requests name the place "bonus": this one obtains the credit, and the query below
        // generates it.
        return ((CoinRewardRepository) getModel()).obtainRequest("bonus");
    }

    @Override
    public Function2<RequestContext, ResponseObserver<CommRespone<CoinReward>>, Unit> getCoinQueryRequest() {
        return ((CoinRewardRepository) getModel()).generateRequest("bonus");
    }
}
