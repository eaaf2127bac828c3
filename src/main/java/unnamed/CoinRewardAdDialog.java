/*
 * Dialog that shows one native ad from a NativeAdModule and hands its callback one int result on
 * dismissal. When created it uses a cached ad if there is one; otherwise it listens for ad events
 * through LifecycleBinder and asks the module to load, and showAd then either binds the ad or
 * closes with result 2. Closing is held back: the back key works only after focus has been held a
 * second, and the close button only after 800 ms. onDismiss destroys the ad, cancels scheduled
 * work and the event subscription, then invokes the callback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import x.ad.NativeAdContainerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Dialog that shows a native ad and reports a result to its callback when dismissed.
 */
@SuppressLint("LogNotTimber")
public final class CoinRewardAdDialog extends DismissibleDialog {

    public static final Companion Companion = new Companion();

    public final NativeAdModule adSource;
    /**
     * Cast once here so that onDismiss can pass the int result directly.
     */
    public final Function1<Integer, Unit> callback;

    /**
     * Stays null when no ad was bound, and then onDismiss has nothing to destroy.
     */
    public NativeAd nativeAd;
    /**
     * Set only when no cached ad was available and a load was started.
     */
    public EventSubscription adRequest;
    public NativeAdContainerView adContainer;
    /**
     * 0 until focus is first gained, which keeps the close button inert before that.
     */
    public long focusGainedTimeMs;

    /**
     * Result passed to the callback on dismiss:
     * 1 initially, 0 after ad event 8800362 or without an ad source, 2 when no ad could be shown.
     */
    public int result;

    public CoinRewardAdDialog(Context context, NativeAdModule adSource, Function1<? super Integer, Unit> callback) {
        super(context, "dlg_coin_r", R.layout.dialog_coin_reward_ad, null, R.style.AppTheme_Dialog_CoinReward);
        this.adSource = adSource;
        //noinspection unchecked
        this.callback = (Function1<Integer, Unit>) callback;
        // Close clicks go through onClick, which only dismisses once focus has been held for more
        // than 800 ms.
        bindClick(R.id.btn_close, new OnCloseClickReference(this));
        // Touches outside never close this dialog, even after it becomes cancellable.
        setCanceledOnTouchOutside(false);
        // The dialog starts non-cancellable. onWindowFocusChanged makes it cancellable 1 s after
        // focus is gained.
        setCancelable(false);
        blockDismissFor(1500L);
        result = 1;
    }

    /**
     * Static entry point that OnAdEventReference calls.
     */
    public static final void handleAdEvent(CoinRewardAdDialog dialog, BusEvent event) {
        dialog.onAdEvent(event);
    }

    /**
     * Static entry point that ShowAdReference calls.
     */
    public static final void showAdBridge(CoinRewardAdDialog dialog, NativeAd nativeAd, int showFrom) {
        dialog.showAd(nativeAd, showFrom);
    }

    /**
     * Dismisses at once; the 500 ms wait comes from the postDelayed in initViews.
     */
    public static final void dismissAfterDelay(CoinRewardAdDialog dialog) {
        dialog.forceDismiss();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Looked up before any showAd call, because showAd binds the ad into this container.
        adContainer = (NativeAdContainerView) findViewById(R.id.ad_container);
        NativeAdModule adSource = this.adSource;
        if (adSource != null) {
            // Nếu có quảng cáo có sẵn
            NativeAd ad = adSource.takeCachedAd();
            // A cached ad is shown at once with showFrom 0, and no request or load is started.
            if (ad != null) {
                showAd(ad, 0);
                return;
            }
            // The handle is kept so that onDismiss can cancel the request.
            adRequest = LifecycleBinder.bindContext(getContext(), new OnAdEventReference(this)).attach(adSource);
            adSource.loadAd(new ShowAdReference(this));
        }
        // adSource is final, so this runs only when there was no ad source at all. The dialog then
        // closes itself after 500 ms with result 0.
        if (this.adSource == null) {
            //关闭
            result = 0;
            // This delay uses a plain Handler and not the scheduler, so the scheduler.cancel(this)
            // calls in onDismiss and on focus loss do not remove it.
            new Handler(Looper.getMainLooper()).postDelayed(() -> dismissAfterDelay(this), 500L);
        }
    }

    @Override
    public void onClick(View v) {
        //对关闭按钮特殊处理
        if (v.getId() == R.id.btn_close) {
            // Only close once the window has had focus for more than 800 ms
            if (focusGainedTimeMs > 0 && System.currentTimeMillis() - focusGainedTimeMs > 800L) {
                forceDismiss();
            }
        } else {
            // Clicks on any other view keep the base class's handling.
            super.onClick(v);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        new StringBuilder().append("onDismiss() called  with: result = [").append(result).append(']');
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Cancel the tasks registered for this dialog
        LifecycleBinder.scheduler.cancel(this);
        if (adRequest != null) {
            //取消广告请求
            adRequest.release();
        }
        // The callback runs last, after the ad and pending tasks are released, and gets whichever
        // result was set most recently.
        callback.invoke(result);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        new StringBuilder().append("onWindowFocusChanged() called  with: hasFocus = [").append(hasFocus).append(']');
        // Losing focus drops the pending re-enable and makes the dialog non-cancellable again, so
        // the 1 s delay restarts on each focus gain.
        if (!hasFocus) {
            // 取消当前的延迟任务
            LifecycleBinder.scheduler.cancel(this);
            setCancelable(false);
        } else {
            // This is the start time for the 800 ms close-button check in onClick.
            focusGainedTimeMs = System.currentTimeMillis();
            //恢复关闭
            LifecycleBinder.scheduler.postDelayed(() -> {
                setCancelable(true);
                return Unit.INSTANCE;
            }, 1000L, this);
        }
    }

    public final void onAdEvent(BusEvent event) {
        new StringBuilder().append("onAdEvent() called  with: event = [").append(event).append(']');
        // Only code 8800362 is acted on; any other code from the subscription is ignored.
        switch (event.code) {
            case 8800362: {
                // result is set before forceDismiss, so the callback run from onDismiss sees 0.
                result = 0;
                forceDismiss();
                break;
            }
        }
    }

    public final void showAd(NativeAd nativeAd, int showFrom) {
        new StringBuilder().append("tryPopulateAd() called with: nativeAd = [").append(nativeAd).append(']');
        // The loading placeholder is hidden on both paths, before the null check.
        findViewById(R.id.ad_loading).setVisibility(View.INVISIBLE); //隐藏广告加载占位符
        // A null ad closes the dialog with result 2.
        if (nativeAd == null) {
            result = 2;
            forceDismiss();
            return;
        }
        // Only the first non-null ad is kept and populated; onDismiss destroys that one.
        if (this.nativeAd == null) {
            this.nativeAd = nativeAd;
            nativeAd.bindAd(adContainer);
        }
    }

    /**
     * Empty; the static Companion field holds its only instance.
     */
    public static final class Companion {
    }
}
