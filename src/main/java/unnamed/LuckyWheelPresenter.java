/*
 * Drives a coin-reward lucky wheel. Registered as the wheel's rotate listener, it checks spin
 * eligibility on a start click and asks the reward repository for a spin. It then stops the wheel
 * on the slot matching the returned coins. A positive result shows a reward dialog whose callback
 * fetches the credited reward and plays its animation. The isRotating flag, set by startRotation,
 * blocks further clicks until resetWheel clears it through showMessage or through onRoutineEnd via
 * RoutineEndAction. resetWheel can also start the shared cooldown timer, and checkSpinStatus
 * refuses spins while that timer runs.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.vo.CoinReward;
import android.os.vo.CoinRewardResult;
import android.os.vo.CommRespone;
import android.view.View;
import android.view.WheelSurfView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.net.UnknownHostException;
import java.util.Arrays;

import retrofit2.HttpException;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import x.free.call.ui.coin.LuckyWheelFragment;
import kotlin.Unit;

@SuppressLint("LogNotTimber")
public final class LuckyWheelPresenter implements WheelClickListener, Destroyable {
    /** How long the wheel rests after a prize. */
    private static final long COOLDOWN_MILLIS = 10_000;
    public final WheelSurfView wheelSurfView;
    public final LuckyWheelFragment wheelFragment;
    public final TextView countDownText;
    public final CoinRewardRepository rewardRepository;
    public final RewardAdLoader adLoader;

    public final CountdownTimer countDownTimer;

    /**
     * True from startRotation until resetWheel; onStartClicked ignores clicks while it is set.
     */
    public boolean isRotating;

    /**
     * Last reward built by requestSpin. fetchCoinReward reuses it for the animation and creates
     * one only while it is still null.
     */
    public CoinReward coinReward;

    public LuckyWheelPresenter(WheelSurfView wheelSurfView, LuckyWheelFragment wheelFragment, TextView countDownText) {
        this.wheelSurfView = wheelSurfView;
        this.wheelFragment = wheelFragment;
        this.countDownText = countDownText;
        this.rewardRepository = new CoinRewardRepository();
        this.adLoader = AdServices.INSTANCE.getLuckyWheelInterstitialAdModule();

        // The timer is built once, with the cooldown between spins and a 1000 ms tick. onTick
        // shows whole seconds, truncated, so 4500 ms left shows 4.
        countDownTimer = new CountdownTimer(COOLDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownText.setText(String.valueOf((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onStart() {
                countDownText.setVisibility(View.VISIBLE);
                countDownText.setText("");
            }

            @Override
            public void onFinish() {
                countDownText.setVisibility(View.GONE);
                wheelSurfView.setStartButtonSelected(false);
            }
        };
        // Registering this presenter routes the wheel's start clicks and rotation results here.
        // The button starts in the same unselected state that the timer's onFinish restores.
        wheelSurfView.setRotateListener(this);
        wheelSurfView.setStartButtonSelected(false);
    }

    @Override
    public void onStartClicked() {
        // Dropping clicks here means a second spin request cannot start until resetWheel clears
        // the flag.
        if (isRotating) {
            return;
        }
        tryStartSpin();
    }

    @Override
    public void onWheelRotationFinished(int position, int earnedCoin, CoinReward coinReward) {
        new StringBuilder().append("onWheelRotationFinished() called  with: position = [").append(position)
                .append("], earnedCoin = [").append(earnedCoin).append("], coinReward = [").append(coinReward).append(']');
        if (wheelFragment.isDetached()) {
            //如果当前页面被销毁，抽卡结果不处理
            return;
        }
        // A dialog needs both a reward and earnedCoin above zero. Otherwise, earnedCoin 0 shows
        // 45945010, which skips the cooldown, and any other value, such as a negative one, shows
        // 45945002, which starts it.
        if (coinReward != null && earnedCoin > 0) {
            showCoinRewardDialog(coinReward);
        } else {
            if (earnedCoin == 0) {
                showMessage(45945010);
            } else {
                showMessage(45945002);
            }
        }
    }

    @Override
    public void destroy() {
        countDownTimer.cancel();
        rewardRepository.release();
    }

    /**
     * Checks remaining spins, then ad readiness, then cooldown, and returns the first failing
     * status or 45945000. For example, 0 remaining spins returns 45945008 and disables the coin
     * reward ad even if an ad is loaded. With spins left but no ad loaded, it starts a load and
     * returns 45945007, so a later click may pass.
     */
    public final int checkSpinStatus() {
        final int copies = rewardRepository.getRemainingCount();
        if (copies < 1) {
            AdServices.INSTANCE.disableCoinRewardAd(0);
            return 45945008;
        }

        if (!adLoader.isAdLoaded()) {
            adLoader.loadAd();
            return 45945007;
        }

        if (countDownTimer.isRunning()) {
            return 45945011;
        }

        return 45945000;
    }

    public final boolean isRunning() {
        return isRotating;
    }

    /**
     * Invoked through the RoutineEndAction passed to performRewardAnimation; resets the wheel and
     * starts the cooldown.
     */
    public final void onRoutineEnd() {
        resetWheel(true);
    }

    /**
     * Clears isRotating and selects the start button. animEnd true also starts the cooldown, and
     * checkSpinStatus reports 45945011 until the cooldown finishes.
     */
    public final void resetWheel(boolean animEnd) {
        isRotating = false;
        wheelSurfView.setStartButtonSelected(true);
        if (animEnd) {
            countDownTimer.start();
        }
    }

    public final void startRotation() {
        isRotating = true;
        wheelSurfView.setStartButtonSelected(false);
    }

    /**
     * Called from the reward dialog's callback to fetch the credited reward.
     */
    public final void fetchCoinReward() {
        rewardRepository.fetchReward(null, new ResponseCallback<CommRespone<CoinRewardResult>>(false) {
            @Override
            public void onSuccess(CommRespone<CoinRewardResult> value) {
                super.onSuccess(value);
                int coinValue = 0;
                // Success needs code 200 and non-null data. It updates the repository total and
                // the CreditManager wheel counters before playing the animation, whose end action
                // resets the wheel with cooldown.
                if (value != null && 200 == value.getCode() && value.getData() != null) {
                    CoinRewardResult result = value.getData();
                    coinValue = result.getCredit();
                    rewardRepository.updateTotal(result.getTotal());
                    CreditManager manager = CreditManager.instance;
                    manager.setWheelMax(result.getTotalCount());
                    manager.setWheelCount(result.getCurrentCount());
                    if (coinReward == null) {
                        coinReward = new CoinReward(result.getCredit(), result.getTotal(), null);
                    }
                    wheelFragment.performRewardAnimation(100001, coinReward, new RoutineEndAction(LuckyWheelPresenter.this));
                } else if (value != null && 80008 == value.getCode() && !ActivityLauncher.isNullOrEmpty(value.getMsg())) {
                    Analytics.logEvent("CS_Wheel");
                    showMessage(45945010, value.getMsg());
                } else {
                    showMessage(45945001);
                }
                // Logged for every response: the code is 0 for a null response, and coinValue
                // stays 0 unless the 200 branch ran.
                Analytics.logEvent("Coin_Obt", "CS_Wheel", value == null ? 0 : value.getCode(), coinValue);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Analytics.logEvent("Coin_Obt", "CS_Wheel", 0, 0);
                handleError(e);
            }
        });
    }

    public final void showCoinRewardDialog(CoinReward coinReward) {
        new StringBuilder().append("showCoinRewardDialog() called  with: coinReward = [").append(coinReward).append(']');
        if (wheelFragment.isDetached()) {
            return;
        }
        if (wheelFragment.getActivity() != null) {
            FragmentActivity activity = wheelFragment.getActivity();
            // The dialog's callback fetches the credited reward. Nothing is shown when the
            // fragment has no activity.
            new CoinRewardAmountDialog(activity, coinReward, () -> {
                fetchCoinReward();
                return Unit.INSTANCE;
            }).show(activity);
        }
    }

    /**
     * Maps the exception to a message code: unknown host gives 45945002, an HTTP error gives
     * 45945003, anything else gives 45945004. None of these equals 45945010, so each also starts
     * the cooldown through showMessage.
     */
    public final void handleError(Throwable e) {
        if (e instanceof UnknownHostException) {
            showMessage(45945002);
        } else if (e instanceof HttpException) {
            showMessage(45945003);
        } else {
            showMessage(45945004);
        }
    }

    private void showMessage(int code) {
        showMessage(code, null);
    }

    /**
     * Shows the code through the fragment, then resets the wheel. Only 45945010 leaves the timer
     * stopped; for example, 45945002 starts the 10 s cooldown.
     */
    public final void showMessage(int code, String msg) {
        new StringBuilder().append("showMessage() called  with: code = [").append(code).append(']');
        wheelFragment.showMessage(code, msg);
        resetWheel(45945010 != code);
    }

    /**
     * The default branch is taken only for 45945000, since checkSpinStatus returns no other status
     * outside the listed cases. The flag is set before the request, so clicks during the network
     * call are ignored.
     */
    public final void tryStartSpin() {
        final int status = checkSpinStatus();
        switch (status) {
            case 45945009:
            case 45945011:
            case 45945007:
                ActivityLauncher.showToast(wheelSurfView.getContext(), ResourceUtils.getString(R.string.wheel_not_ready) + " [" + status + "]");
                break;
            case 45945008:
                ActivityLauncher.showToast(wheelSurfView.getContext(), R.string.msg_no_wheel_count);
                break;
            default:
                Analytics.logEvent("Coin_EClick", "CS_Wheel", 200, 0);
                startRotation();
                requestSpin(wheelSurfView);
                break;
        }
    }

    public final void requestSpin(WheelSurfView wheelSurfView) {
        new StringBuilder().append("startLuckyWheelRotate() called  with: wheelSurfView = [").append(wheelSurfView).append(']');
        // The wheel starts spinning before the request, and each callback path below ends with
        // stopAt.
        wheelSurfView.startSpinning();
        rewardRepository.spin(null, new ResponseCallback<CommRespone<CoinReward>>(false) {
            @Override
            public void onSuccess(CommRespone<CoinReward> response) {
                super.onSuccess(response);
                new StringBuilder().append("startLuckyWheelRotate::onNext() called  with: value = [").append(response)
                        .append(']');
                // A null response counts as code 0 and takes the fallback path below.
                final int code = response != null ? response.getCode() : 0;
                int coins = 0;
                if (200 == code || 201 == code) {
                    final CoinReward data = response != null ? response.getData() : null;
                    if (data != null) {
                        coins = data.getCredit();
                    }
                    // Only a 201 response carries its message into the reward. Missing data gives
                    // 0 coins and takes the total from CreditManager.
                    String msg = 201 == code && response != null ? response.getMsg() : null;
                    LuckyWheelPresenter.this.coinReward = new CoinReward(coins, response != null && data != null ? data.getTotal() : CreditManager.instance.getTotal(), msg);
                    // Arrays.binarySearch needs slots sorted ascending. A coin amount not present
                    // gives a negative index and falls through to the fallback below.
                    int index = Arrays.binarySearch(WheelSlots.slots, coins);
                    new StringBuilder().append("onNext() returned: coins=").append(coins).append(", index=")
                            .append(index);
                    if (index >= 0) {
                        wheelSurfView.stopAt(index, LuckyWheelPresenter.this.coinReward);
                        Analytics.logEvent("Coin_Gen", "CS_Wheel", code, coins);
                        return;
                    }
                }
                //异常
                int zeroIndex = Arrays.binarySearch(WheelSlots.slots, 0);
                // Fallback for any other code or an unknown amount: stop on the zero slot with a
                // null reward.
                wheelSurfView.stopAt(zeroIndex, null);
                // 80008 disables all coin reward ads and shows no message here. Other codes show
                // 45945002 and start the cooldown.
                if (code == 80008) {
                    Analytics.logEvent("CS_Wheel");
                    AdServices.INSTANCE.disableAllCoinRewardAds();
                } else {
                    showMessage(45945002);
                }
                Analytics.logEvent("Coin_Gen", "CS_Wheel", code, coins);
            }

            @Override
            public void onError(Throwable e) {
                new StringBuilder().append("startLuckyWheelRotate::onError() called  with: e = [").append(e).append(']');
                Analytics.logEvent("Coin_Gen", "CS_Wheel", 0, 0);
                // Errors also stop on the zero slot before handleError shows a message and resets
                // the wheel.
                wheelSurfView.stopAt(Arrays.binarySearch(WheelSlots.slots, 0), null);
                handleError(e);
            }
        });
    }
}
