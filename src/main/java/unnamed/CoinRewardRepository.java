package unnamed;

/** The lucky-wheel turns: how many were used today, and the daily maximum. */
public final class CoinRewardRepository {
    public int getCurrentCount() {
        return CreditManager.instance.getWheelCount();
    }

    public int getMaxCount() {
        return CreditManager.instance.getWheelMax();
    }
}
