/*
 * Presenter for the coins tab: its figures come from the shared CreditManager and the
 * CoinRewardRepository model, and claimReward applies a prize and then pushes fresh wheel, video
 * and bonus counts to the view.
 */
package unnamed;

import android.os.vo.CoinReward;
import android.os.vo.WheelSettings;

import x.free.call.ui.contact.ContactCoin;

/** The coins tab's figures: the balance's worth in cash, the wheel's turns, and prizes landing. */
public final class CoinPresenter extends Presenter<CoinRewardRepository, ContactCoin.ViewCoin> {
    public CoinPresenter(ContactCoin.ViewCoin view) {
        super(new CoinRewardRepository(), view);
    }

    public float getCoinToCash() {
        return CreditManager.instance.getCoinToCash();
    }

    public int getWheelMaxTimes() {
        return model.getMaxCount();
    }

    /** The prize has reached the balance: it becomes the balance, and the turns are shown again. */
    public void claimReward(CoinReward reward) {
        model.applyReward(reward);
        CreditManager account = CreditManager.instance;
        // The view may already be detached when a prize lands, so counts are pushed only while it
        // is attached; the model is updated either way.
        if (isAttached()) {
            getView().updateCount(new WheelSettings(account.getVideoMax(), account.getWheelMax(),
                    account.getVideoCount(), account.getWheelCount(), account.getBonusMax(), account.getBonusCount()));
        }
    }
}
