/*
 * Stand-in for the remote ad-waterfall settings, which come from a remote config service that
 * can't be had here: multi-level loading is off, no placement has a load condition, and each
 * network's unit is the placement's own unit.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public final class ConditionConfig {
    private ConditionConfig() {
    }

    public static void init() {
    }

    public static boolean isMultiLevelEnabled() {
        return false;
    }

    public static LiveData<Boolean> getL2Condition(String unitId) {
        return null;
    }

    public static LiveData<Boolean> getFanL1Condition(String unitId) {
        return null;
    }

    public static LiveData<Boolean> getAdmobL1Condition(String unitId) {
        return null;
    }

    public static String getFanInterstitialId(String unitId) {
        return unitId;
    }

    public static String getAdmobInterstitialId(String unitId) {
        return unitId;
    }

    public static String getFanRewardId(String unitId) {
        return unitId;
    }

    public static String getAdmobRewardId(String unitId) {
        return unitId;
    }

    public static String getAdmobNativeId(String unitId) {
        return unitId;
    }
}
