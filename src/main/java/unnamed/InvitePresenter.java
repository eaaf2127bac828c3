/*
 * Asks the invite model for the earned credit and the bonus countries, and hands the results to
 * the BonusCountryListener view. The rewardShowing flag blocks repeat invite-data requests while a
 * credit is on screen, and refreshRewardState clears it.
 */
package unnamed;

import android.os.vo.BonusCountry;
import android.os.vo.CoinReward;
import android.os.vo.CommRespone;
import android.os.vo.RecommendCountry;

import java.util.ArrayList;
import java.util.List;

/**
 * The invite screen's figures: the invite credit earned since it was last asked for (shown, and
 * added to the balance) and the countries of the two invite bonuses. No request shows the view's
 * loading: the invite screen's hideLoading closes the countries dialog and shares.
 */
public final class InvitePresenter extends Presenter<InvitationModel, BonusCountryListener> {
    /** Set while an earned invite credit is on screen; the invite data is not asked for again until then. */
    private boolean rewardShowing;

    public InvitePresenter(BonusCountryListener view) {
        super(new InvitationModel(), view);
    }

    public void loadInviteData() {
        if (rewardShowing) {
            return;
        }
        model.loadInviteData(null, new ResponseCallback<CommRespone<CoinReward>>(false) {
            @Override
            public void onSuccess(CommRespone<CoinReward> response) {
                // Anything but code 200 with data is dropped. A credit of 0 keeps the flag false,
                // so the next call asks again; a credit of 50 sets it and blocks requests until
                // refreshRewardState.
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    CoinReward reward = response.getData();
                    rewardShowing = reward.getCredit() > 0;
                    getView().updateInviteBonus(reward);
                    getView().updateTotalBalanceByInvite(reward);
                }
            }
        });
    }

    /** The earned credit's dialog is gone. */
    public void refreshRewardState() {
        rewardShowing = false;
    }

    public void updateBalance(int credit) {
        // Reads and then writes the shared total: 100 plus a credit of 50 stores 150.
        CreditManager.instance.setTotal(CreditManager.instance.getTotal() + credit);
    }

    public void onInviteWayTwoClicked() {
        model.loadBonusCountries(null, new ResponseCallback<CommRespone<BonusCountry>>(false) {
            @Override
            public void onSuccess(CommRespone<BonusCountry> response) {
                // A missing body, a non-200 code and missing data all end in the same message as a
                // transport error.
                if (response == null || response.getCode() != 200 || response.getData() == null) {
                    getView().showMessage(45945002, null);
                    return;
                }
                getView().updateBonusCountries(countries(response.getData().getBonus2000()),
                        countries(response.getData().getBonus6000()));
            }

            @Override
            public void onError(Throwable e) {
                getView().showMessage(45945002, null);
            }
        });
    }

    /**
     * Keeps the order of the names; an empty list gives an empty result, and a null one throws.
     */
    private static ArrayList<RecommendCountry> countries(List<String> names) {
        ArrayList<RecommendCountry> countries = new ArrayList<>();
        for (String name : names) {
            countries.add(new RecommendCountry(name));
        }
        return countries;
    }
}
