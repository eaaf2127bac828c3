/*
 * Fits the reward video into CoinRewardController. It passes 2, a 30-second wait and three ad
 * placements built for the fragment's activity. It keeps the watched count and the limit in
 * CreditManager, and asks the repository's generate and obtain requests for "video".
 */
package unnamed;

import android.os.vo.CoinReward;
import android.os.vo.CoinRewardResult;
import android.os.vo.CommRespone;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import x.free.call.ui.coin.LuckyWheelFragment;

/** The reward video: a rewarded ad whose reward the server draws ("generate") and credits ("obtain"). */
public final class RewardVideoRoutine extends CoinRewardController {
    /** How long the next video waits after one closes. */
    private static final long COUNTDOWN_MILLIS = 30_000;

    public RewardVideoRoutine(LuckyWheelFragment fragment) {
        // requireActivity throws if the fragment is not attached, so this routine can only be
        // built once the fragment is attached.
        super(2, fragment, COUNTDOWN_MILLIS, AdServices.INSTANCE.getRewardVideoAdModuleFor(fragment.requireActivity()),
                AdServices.INSTANCE.getRewardVideoNativeAdModule(), AdServices.INSTANCE.getRewardVideoRewardedInterstitialAdModule());
    }

    @Override
    public int getRemainingRewardCount() {
        // For example, a max of 10 and a count of 3 leave 7. Nothing clamps the result at zero.
        return CreditManager.instance.getVideoMax() - CreditManager.instance.getVideoCount();
    }

    @Override
    public void onCoinRewardUpdated(int currentCount, int totalCount) {
        // Stores the counts the controller reports, so that getRemainingRewardCount reflects them.
        CreditManager.instance.setVideoCount(currentCount);
        CreditManager.instance.setVideoMax(totalCount);
    }

    @Override
    public Function2<RequestContext, ResponseObserver<CommRespone<CoinRewardResult>>, Unit> getCoinRewardRequest() {
        // Assumes the controller's model is a CoinRewardRepository; any other type throws
        // ClassCastException.
        return ((CoinRewardRepository) getModel()).obtainRequest("video");
    }

    @Override
    public Function2<RequestContext, ResponseObserver<CommRespone<CoinReward>>, Unit> getCoinQueryRequest() {
        return ((CoinRewardRepository) getModel()).generateRequest("video");
    }
}
