/*
 * Runs a rewarded-video flow for coins inside a LuckyWheelFragment. showRewardVideo checks the
 * cooldown timer and the remaining rewards, then shows the full-screen ad and a
 * CoinRewardAdDialog. Ad bus events routed into onAdCallback drive what follows: an 8800363 event
 * queries the server and stores a pending reward, an 8800366 event grants it through
 * completeCoinReward and performCoinReward, and an 8800364 event restarts the cooldown and reloads
 * ads. The flags adShowing, coinRewardRequestSent and showPostFullScreenAdForced gate re-entry
 * between these steps. Subclasses supply the two server requests, the remaining-count check and
 * the count callback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.vo.CoinReward;
import android.os.vo.CoinRewardResult;
import android.os.vo.CommRespone;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.base.exception.NotAException;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.Objects;

import x.free.call.ui.coin.LuckyWheelFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * 奖励处理器.
 */
@SuppressLint("LogNotTimber")
public abstract class CoinRewardController extends RewardAdHandler {

    /**
     * Also supplies the activity used to show ads and dialogs, and receives every message code
     * through showMessage.
     */
    public final LuckyWheelFragment fragment; // 当前的宿主 fragment
    /**
     * The cooldown length; the timer ticks every 1000 ms, and while it runs showRewardVideo only
     * shows the reward_video_not_ready toast.
     */
    public final long countdownMillis; // 倒计时时长
    /**
     * Optional. When present it observes the fragment lifecycle, is loaded by preloadAds, goes
     * into the CoinRewardAdDialog, and is disabled when no rewards remain.
     */
    public final NativeAdModule adModule;
    /**
     * Optional second full-screen ad. It is loaded after the main ad is shown and after an 8800364
     * event. It is shown when the dialog closes with result 1 before the reward is given, or later
     * by onDialogDismissed when forced.
     */
    public final RewardAdLoader postAdModule;
    /**
     * Set just before showAd, and cleared when showAd fails, on an 8800364 event, or whenever a
     * message code is shown; while it is true, showRewardVideo returns at once.
     */
    public boolean adShowing;
    /**
     * Sent with every Coin_Obt and Coin_Gen analytics event, and logged alone on code 80008.
     */
    public String sourceTag;
    /**
     * Set to -1 at the end of the constructor, so it stays -1 until the first showAd; a negative
     * value takes the failure path in showRewardVideo.
     */
    public int adResultCode; // 展示广告调用的结果
    /**
     * Set by the dialog's dismiss callback on result 2 and consumed by onDialogDismissed; reset to
     * false before each new dialog opens.
     */
    public boolean showPostFullScreenAdForced;
    /**
     * Limits performCoinReward to one request per reward; only the 8800363 ad event clears it.
     */
    public boolean coinRewardRequestSent; // 金币请求是否发出

    /**
     * Attached to the callback binding in the constructor so its events reach onAdCallback;
     * reloaded after each 8800363 or 8800364 event and after a failed show.
     */
    public final RewardAdLoader fullScreenAd; // 当前显示的全屏广告

    /**
     * Cancelled in destroy, and restarted from its full length on each 8800364 event.
     */
    public CountdownTimer countdownTimer;

    public CoinRewardController(
            int adType,
            LuckyWheelFragment fragment,
            long countdownMillis,
            RewardAdLoader fullScreenAdModule,
            NativeAdModule adModule,
            RewardAdLoader postAdModule) {
        super(adType, fragment, new CoinRewardRepository());
        this.fragment = fragment;
        this.countdownMillis = countdownMillis;
        this.fullScreenAd = fullScreenAdModule;
        this.adModule = adModule;
        this.postAdModule = postAdModule;
        sourceTag = "CS_Video";
        // The timer's start and finish reach onAdVisibilityChanged as false and true.
        countdownTimer = new CountdownTimer(countdownMillis, 1000L) {
            @Override
            public void onFinish() {
                updateAdShowing(CoinRewardController.this, true);
            }

            @Override
            public void onStart() {
                updateAdShowing(CoinRewardController.this, false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                new StringBuilder().append("onTick() called  with: millisUntilFinished = [").append(millisUntilFinished).append(']');
            }
        };
        // Wraps onAdCallback in an AdCallbackAdapter bound to the fragment, and attaches the
        // full-screen ad module so its events come back to this controller.
        LifecycleBinder.bindFragment(fragment, new AdCallbackAdapter(this)).attach(fullScreenAdModule);
        // The reward dialogs' native ads are delivered while the tab is resumed.
        if (adModule != null) {
            fragment.getLifecycle().addObserver(adModule);
        }
        // Ads begin loading as soon as the controller exists, before any show request.
        preloadAds();
        adResultCode = -1;
    }

    /**
     * Receives false when the cooldown timer starts and true when it finishes; it has no effect in
     * this class.
     */
    public final void onAdVisibilityChanged(boolean visible) {
    }

    public final boolean isAdShowing() {
        return adShowing;
    }

    public final void start() {
        showRewardVideo();
    }

    /**
     * Reports the ad-showing flag, not whether the cooldown timer is running.
     */
    public final boolean isRunning() {
        return isAdShowing();
    }

    /**
     * Called from the constructor, from onResume and at the start of every showRewardVideo; the
     * post ad is not loaded here.
     */
    public final void preloadAds() {
        fullScreenAd.loadAd();
        NativeAdModule module = adModule;
        if (module != null) {
            module.loadAdFromConfig();
        }
    }

    // 请求金币
    public final void performCoinReward() {
        new StringBuilder().append("performCoinReward() called coinRewardRequestSent = ").append(coinRewardRequestSent);
        // The flag stays set when the request fails or errors, so this method sends nothing more
        // until it is cleared.
        if (!coinRewardRequestSent) {
            coinRewardRequestSent = true;
            getCoinRewardRequest().invoke(null, new ResponseCallback<CommRespone<CoinRewardResult>>(false) {

                @Override
                public void onNext(CommRespone<CoinRewardResult> value) {
                    super.onNext(value);
                    new StringBuilder().append("performCoinReward::onNext() called  with: value = [").append(value).append(']');
                    // A null response is logged with reason 45945002 and shown as code 45945001.
                    int reason = value != null ? value.getCode() : 45945002;
                    int results = 0;
                    String message = null; // 提示文字
                    if (value != null) {
                        // Codes 200 and 201 both count as success; only 201 passes the server
                        // message on with the reward.
                        if (200 != reason && reason != 201) {
                            // Code 80008 turns off every coin reward ad and shows code 45945010
                            // with the server text, or with null when that text is empty.
                            if (reason == 80008) {
                                Analytics.logEvent(CoinRewardController.this.getSourceTag());
                                AdServices.INSTANCE.disableAllCoinRewardAds();
                                String msg = !ActivityLauncher.isNullOrEmpty(value.getMsg()) ? value.getMsg() : null;
                                notifyMessageCode(CoinRewardController.this, 45945010, msg);
                            } else {
                                // Mask 2 makes the default helper drop the message, so any other
                                // failure code shows 45945001 with no text.
                                showMessageCodeDefault(CoinRewardController.this, 45945001, null, 2, null);
                            }
                        } else {
                            message = reason == 201 ? value.getMsg() : null;
                            // A success response must carry data; requireNonNull throws when it
                            // does not.
                            CoinRewardResult result = Objects.requireNonNull(value.getData());
                            results = result.getCredit(); // 赠送到账的金币数量
                            // Hands the counts to the subclass, then stores the new balance and
                            // the pending reward before the completion hook runs.
                            onCoinRewardUpdated(result.getCurrentCount(), result.getTotalCount());
                            CreditManager instance = CreditManager.instance;
                            instance.setTotal(result.getTotal());
                            updatePendingReward(new CoinReward(result.getCredit(), result.getTotal(), message));
                            onRewardCompleted();
                        }
                    } else {
                        showMessageCodeDefault(CoinRewardController.this, 45945001, null, 2, null);
                    }

                    // Logged for every response; results stays 0 unless the reward succeeded, so
                    // code 80008 logs (tag, 80008, 0).
                    Analytics.logEvent("Coin_Obt", CoinRewardController.this.getSourceTag(), reason, results);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    new StringBuilder().append("onError() called  with: e = [").append(e).append(']');
                    showMessageCodeDefault(CoinRewardController.this, 45945001, null, 2, null);
                    Analytics.logEvent("Coin_Obt", CoinRewardController.this.getSourceTag(), 0, 0);
                }
            });
        }
    }

    public final void queryCoinReward() {
        // Cleared first, so any failed query leaves no pending reward for completeCoinReward.
        clearPendingReward();
        // The query runs with a null context; on success its data becomes the pending reward that
        // completeCoinReward reads later.
        getCoinQueryRequest().invoke(null, new ResponseCallback<CommRespone<CoinReward>>(false) {

            @Override
            public void onNext(CommRespone<CoinReward> value) {
                new StringBuilder().append("queryCoinReward::onNext() called  with: value = [").append(value).append(']');
                super.onNext(value);
                // A null response keeps reason 45945002, which goes to the fragment with no text.
                int reason = value != null ? value.getCode() : 45945002;
                int results = 0;
                String msg = null; // 提示文字
                if (value != null) {
                    if (200 != reason && reason != 201) {
                        if (reason == 80008) {
                            Analytics.logEvent(CoinRewardController.this.getSourceTag());
                            AdServices.INSTANCE.disableAllCoinRewardAds();
                            if (!ActivityLauncher.isNullOrEmpty(value.getMsg())) {
                                msg = value.getMsg();
                            }
                        }

                        // Unlike performCoinReward, the server's own code reaches the fragment,
                        // with text only for 80008.
                        notifyMessageCode(CoinRewardController.this, reason, msg);
                    } else {
                        msg = reason == 201 ? value.getMsg() : null;
                        clearPendingReward();
                        CoinReward data = Objects.requireNonNull(value.getData());
                        // results carries the queried credit to the Coin_Gen log; for data with
                        // credit 5 and total 120, the pending reward becomes CoinReward(5, 120,
                        // msg).
                        results = data.getCredit();
                        CoinRewardController controller = CoinRewardController.this;
                        CoinReward data1 = Objects.requireNonNull(value.getData());
                        int credit = data1.getCredit();
                        CoinReward data2 = Objects.requireNonNull(value.getData());
                        int total = data2.getTotal();
                        // Becomes the pending reward that completeCoinReward grants once its
                        // credit is above 0.
                        controller.setPendingReward(new CoinReward(credit, total, msg));
                        new StringBuilder().append("queryCoinReward::onNext(): writing... B1 value = ").append(getPendingReward());
                    }
                } else {
                    notifyMessageCode(CoinRewardController.this, reason, msg);
                }

                // Coin_Gen is logged for every response, with the server code and either the
                // queried credit or 0.
                Analytics.logEvent("Coin_Gen", CoinRewardController.this.getSourceTag(), reason, results);
            }

            @Override
            public void onError(Throwable e) {
                // Errors show 45945001 and log reason 0 with 0 coins, and leave the pending reward
                // cleared.
                super.onError(e);
                new StringBuilder().append("onError() called  with: e = [").append(e).append(']');
                showMessageCodeDefault(CoinRewardController.this, 45945001, null, 2, null);
                Analytics.logEvent("Coin_Gen", CoinRewardController.this.getSourceTag(), 0, 0);
            }
        });
    }


    public final void setSourceTag(final String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Clears adShowing first, so any message, including a failure from the reward flow, lets
     * showRewardVideo run again.
     */
    public final void showMessageCode(int code, String message) {
        new StringBuilder().append("showMessageCode() called  with: code = [").append(code).append(']');
        adShowing = false;
        fragment.showMessage(code, message);
    }

    /**
     * Default-argument bridge: a non-null marker throws, and bit 2 of mask replaces the message
     * with null. Every call here passes mask 2, and (2 & 2) != 0, so the fragment receives the
     * code alone.
     */
    public static void showMessageCodeDefault(CoinRewardController controller, int code, String message, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showMessageCode");
        } else {
            if ((mask & 2) != 0) {
                message = null;
            }

            controller.showMessageCode(code, message);
        }
    }

    /**
     * Does nothing once the fragment is detached; otherwise the text is loaded from the string
     * resource.
     */
    public final void showMessageToast(@StringRes int messageId) {
        new StringBuilder().append("showMessageToast() called  with: messageId = [").append(messageId).append(".stringRes()]");
        if (!fragment.isDetached()) {
            ActivityLauncher.showToast(fragment.getActivity(), ResourceUtils.getString(messageId));
        }
    }

    /**
     * Order matters. Ads are reloaded first, a showing ad then ends the call, and the cooldown and
     * remaining count are checked next, each with its own toast. Only a loaded ad whose showAd
     * returns 0 or more opens the dialog; every other path reaches the wheel_not_ready toast and a
     * reload.
     */
    public void showRewardVideo() {
        preloadAds();
        if (adShowing) {
            return;
        }
        if (countdownTimer.isRunning()) {
            showMessageToast(R.string.reward_video_not_ready);
        } else if (!hasRewardAvailable()) {
            showMessageToast(R.string.msg_no_reward_count2);
        } else {
            if (fullScreenAd.isAdLoaded()) {
                // Set before showAd so that a second call made in the meantime returns early.
                adShowing = true;
                int resultCode = fullScreenAd.showAd(fragment.requireActivity());
                this.adResultCode = resultCode;
                if (resultCode >= 0) {
                    // The post ad starts loading now so it can be ready when the dialog closes.
                    final RewardAdLoader postAd = postAdModule;
                    if (postAd != null) {
                        postAd.loadAd();
                    }

                    showPostFullScreenAdForced = false;
                    FragmentActivity activity = fragment.requireActivity();
                    NativeAdModule module = adModule;
                    // Handles the dialog's dismiss result. Result 2 defers the post ad to
                    // onDialogDismissed; result 1 shows it at once if the activity is alive and no
                    // reward has been given; other results do nothing.
                    final class DismissListener extends Lambda implements Function1 {
                        public final void onDismiss(int result) {
                            new StringBuilder().append("onDismiss() called result = ").append(result);
                            if (result == 2) {
                                CoinRewardController.setShowPostAdForced(CoinRewardController.this, true);
                            } else if (result == 1) {
                                Activity hostActivity = CoinRewardController.this.getFragment().getActivity();
                                boolean active;
                                // A null or finishing activity counts as inactive, so no ad is
                                // shown over it.
                                if (hostActivity != null && !hostActivity.isFinishing()) {
                                    active = true;
                                } else {
                                    active = false;
                                }

                                if (active && !CoinRewardController.this.isRewardGiven()) {
                                    RewardAdLoader loader = CoinRewardController.getPostAdModule(CoinRewardController.this);
                                    if (loader != null) {
                                        FragmentActivity currentActivity = CoinRewardController.this.getFragment().requireActivity();
                                        loader.showAd(currentActivity);
                                    }
                                }
                            }

                        }

                        @Override
                        public Object invoke(Object value) {
                            this.onDismiss(((Number) value).intValue());
                            return Unit.INSTANCE;
                        }

                        public DismissListener() {
                            super(1);
                        }
                    }


                    final DismissListener dismissListener = new DismissListener();
                    // The native module may be null; the dialog is shown against the fragment's
                    // view lifecycle.
                    BaseDialog rewardADDialog = new CoinRewardAdDialog(activity, module, dismissListener);
                    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    rewardADDialog.show(viewLifecycleOwner);
                    // Returning here skips the not-ready toast and the reload below.
                    return;
                }

                // A negative result means the ad did not show, so the flag is cleared and the
                // failure path below runs.
                adShowing = false;
            }

            if (!fragment.isDetached()) {
                showMessageToast(R.string.wheel_not_ready);
            }
            fullScreenAd.loadAd();
        }
    }

    @Override
    public void destroy() {
        countdownTimer.cancel();
        getModel().release();
    }

    @Override
    public void onAdCallback(BusEvent event) {
        super.onAdCallback(event);
        new StringBuilder().append("onAdCallback() called  with: event = [").append(event).append(']');
        // Codes other than these three are handled only by the superclass call above.
        switch (event.code) {
            case 8800363:
                fullScreenAd.loadAd();
                // Cleared before querying, so the next completeCoinReward can send a new request.
                coinRewardRequestSent = false;
                queryCoinReward();
                break;
            case 8800364:
                adShowing = false;
                // Cancelling and then starting restarts the cooldown from its full length even
                // when it was still running; both ads then reload for the next round.
                countdownTimer.cancel();
                countdownTimer.start();
                fullScreenAd.loadAd();
                RewardAdLoader postAd = postAdModule;
                if (postAd != null) {
                    postAd.loadAd();
                }
                break;
            case 8800366:
                completeCoinReward();
                break;
            default:
                break;
        }

    }

    /**
     * Grants only a pending reward whose credit is above 0: it shows the coin dialog first, then
     * sends the claim, which the request flag limits to one. A null pending reward, or one with
     * credit 0, does nothing.
     */
    public final void completeCoinReward() {
        new StringBuilder().append("completeCoinReward() called pendingReward = ").append(getPendingReward());
        if (getPendingReward() != null) {
            CoinReward reward = getPendingReward();
            int credit = reward != null ? reward.getCredit() : 0;
            if (credit > 0) {
                CoinReward pendingReward = Objects.requireNonNull(getPendingReward());
                showCoinRewardDialog(pendingReward);
                performCoinReward();
            }
        }
    }

    @Override
    public void onDialogDismissed() {
        super.onDialogDismissed();
        StringBuilder builder = (new StringBuilder()).append("onCoinRewardDialogDismiss() called showPostFullScreenAdForced = ").append(this.showPostFullScreenAdForced).append(", postAdReady = ");
        RewardAdLoader postAd = this.postAdModule;
        builder.append(postAd != null ? Boolean.valueOf(postAd.isAdLoaded()) : null);
        // The forced flag is consumed even when the post ad is not loaded, so a later dismiss will
        // not show it.
        if (this.showPostFullScreenAdForced) {
            this.showPostFullScreenAdForced = false;
            postAd = this.postAdModule;
            boolean ready;
            // A missing module and an unloaded ad both count as not ready.
            if (postAd != null && true == postAd.isAdLoaded()) {
                ready = true;
            } else {
                ready = false;
            }

            if (ready) {
                postAd = this.postAdModule;
                FragmentActivity activity = this.fragment.requireActivity();
                postAd.showAd(activity);
            }
        }
    }


    @Override
    public void onStopReward() {
        new NotAException();
        // The click is reported, with the full-screen ad module, only while the fragment is
        // attached.
        if (!fragment.isDetached()) {
            AdServices adModuleManager = AdServices.INSTANCE;
            FragmentActivity activity = fragment.requireActivity();
            adModuleManager.reportRewardVideoClick(activity, fullScreenAd);
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        // Ads reload every time the fragment resumes.
        preloadAds();
    }

    /**
     * Not read-only: with fewer than 1 reward left it disables all three ad modules and this ad
     * type in AdServices.
     */
    public boolean hasRewardAvailable() {
        int remaining = getRemainingRewardCount();
        if (remaining < 1) {
            fullScreenAd.setEnabled(false);
            NativeAdModule module = adModule;
            if (module != null) {
                module.setEnabled(false);
            }

            RewardAdLoader postAd = postAdModule;
            if (postAd != null) {
                postAd.setEnabled(false);
            }

            AdServices.INSTANCE.disableCoinRewardAd(getAdType());
        }
        // Zero and negative counts both report false.
        return remaining > 0;
    }

    public final String getSourceTag() {
        return this.sourceTag;
    }

    /**
     * Hook called after a successful performCoinReward has stored the pending reward; empty by
     * default.
     */
    public void onRewardCompleted() {
    }

    /**
     * Receives the current and total counts from a successful reward response.
     */
    public abstract void onCoinRewardUpdated(int currentCount, int totalCount);

    // 获取金币请求的实现
    public abstract Function2<RequestContext, ResponseObserver<CommRespone<CoinRewardResult>>, Unit> getCoinRewardRequest();

    // 获取查询金币信息的请求
    public abstract Function2<RequestContext, ResponseObserver<CommRespone<CoinReward>>, Unit> getCoinQueryRequest();

    // 获取剩余可获得奖励的数量
    public abstract int getRemainingRewardCount();

    /**
     * Returns -1 until showRewardVideo has called showAd.
     */
    public final int getAdResultCode() {
        return this.adResultCode;
    }

    public final LuckyWheelFragment getFragment() {
        return this.fragment;
    }

    /**
     * Static accessor used by the dismiss callback to reach the post ad.
     */
    public static final RewardAdLoader getPostAdModule(CoinRewardController controller) {
        return controller.postAdModule;
    }

    /**
     * Forwards the timer's start and finish to the instance hook.
     */
    public static final void updateAdShowing(CoinRewardController controller, boolean visible) {
        controller.onAdVisibilityChanged(visible);
    }

    /**
     * Lets the dismiss callback set the forced flag.
     */
    public static final void setShowPostAdForced(CoinRewardController controller, boolean forced) {
        controller.showPostFullScreenAdForced = forced;
    }

    /**
     * Unlike showMessageCodeDefault, passes the message through unchanged.
     */
    public static final void notifyMessageCode(CoinRewardController controller, int code, String message) {
        controller.showMessageCode(code, message);
    }

}
