package unnamed;

import android.os.vo.CoinReward;

/** Where a reward routine's coins end up. */
public interface RewardModel {
    /** Makes the reward's total the balance. */
    void applyReward(CoinReward reward);

    /** Drops the replies still on their way. */
    void release();
}
