/*
 * Callback contract for a view that takes a bonus country list and a full country list, invite and
 * total reward figures, and error messages.
 */
package unnamed;

import android.os.vo.CoinReward;
import android.os.vo.RecommendCountry;

import java.util.ArrayList;

public interface BonusCountryListener extends BaseView {
    void updateBonusCountries(final ArrayList<RecommendCountry> bonusCountry, final ArrayList<RecommendCountry> allCountries);

    void updateInviteBonus(final CoinReward bonusReward);

    void updateTotalBalanceByInvite(final CoinReward totalReward);

    /**
     * showMessage hands the listener, code and message unchanged to BaseView.Defaults.showMessage.
     */
    public static final class Defaults {
        public static void showMessage(final BonusCountryListener listener, final int code,
                                        final String message) {
            BaseView.Defaults.showMessage(listener, code, message);
        }
    }
}
