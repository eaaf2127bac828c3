/*
 * Exit confirmation dialog that shows a native ad when one is available and fallback text
 * otherwise. On start it takes a cached ad from the ad module, or subscribes to the module's
 * events through AdEventRef and starts a load. Those events later fill in the ad, show the
 * fallback or dismiss the dialog. Button clicks arrive through three function references.
 * Dismissal destroys the ad, releases the subscription and cancels scheduled work, then tells
 * exitListener whether exit was confirmed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import x.ad.NativeAdContainerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("LogNotTimber")
public final class ExitDialog extends DismissibleDialog {
    /**
     * Only button1 sets this to true; onDismiss passes its final value to exitListener.
     */
    public boolean exitConfirmed;
    public long lastRefreshTime;
    public final Function1<Boolean, Unit> exitListener;
    public NativeAd nativeAd;
    public final NativeAdModule adSource;
    /**
     * Set in onStart only when no cached ad was available; onDismiss releases it.
     */
    public EventSubscription adLoadHandle;

    public static final void forwardAdEvent(final ExitDialog dialog, final BusEvent adEvent) {
        dialog.onAdEvent(adEvent);
    }

    public final void onAdEvent(final BusEvent adEvent) {
        new StringBuilder().append("onAdEvent() called  with: event = [").append(adEvent).append(']');
        // Codes other than these three are ignored. For 8800360 the module's cached ad may still
        // be null, and then the fallback text shows, just as it does for 8800361.
        switch (adEvent.code) {
            case 8800360:
                final NativeAdModule adSource = this.adSource;
                populateAd(adSource != null ? adSource.takeCachedAd() : null);
                break;
            case 8800361:
                populateAd(null);
                break;
            case 8800362:
                dismiss();
                break;
            default:
                break;
        }

    }

    public final void populateAd(final NativeAd nativeAd) {
        new StringBuilder().append("tryPopulateAd() called with: nativeAd = [").append(nativeAd).append(']');
        // A null ad swaps the ad container for the fallback text and leaves the loading view as it
        // is.
        if (nativeAd == null) {
            View exitContent = findViewById(R.id.ad_container);
            Intrinsics.checkNotNull(exitContent);
            exitContent.setVisibility(View.INVISIBLE);
            exitContent = findViewById(R.id.ad_exit_content);
            Intrinsics.checkNotNull(exitContent);
            exitContent.setVisibility(View.VISIBLE);
            return;
        }
        View exitContent = findViewById(R.id.ad_exit_content);
        Intrinsics.checkNotNull(exitContent);
        exitContent.setVisibility(View.INVISIBLE);
        exitContent = findViewById(R.id.ad_container);
        Intrinsics.checkNotNull(exitContent);
        exitContent.setVisibility(View.VISIBLE);
        // Kept so that onDismiss can destroy it.
        this.nativeAd = nativeAd;
        final NativeAdContainerView adContainer = (NativeAdContainerView) findViewById(R.id.ad_container);
        Intrinsics.checkNotNull(adContainer);
        nativeAd.bindAd(adContainer);
        findViewById(R.id.ad_loading).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            // button1 confirms exit, and button3 posts an event to the ad bus; both mark the
            // dialog dismissible. button2 only reaches the superclass handler.
            case android.R.id.button1:
                setDismissible(true);
                exitConfirmed = true;
                break;
            case android.R.id.button3:
                setDismissible(true);
                AdManager.bus.post(934734015);
                break;
            default:
                break;
        }
        // The flags are set before this call, so if the superclass handler dismisses the dialog,
        // onDismiss already sees exitConfirmed.
        super.onClick(view);
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        final NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            Intrinsics.checkNotNull(nativeAd);
            nativeAd.destroy();
        }
        final EventSubscription adLoadHandle = this.adLoadHandle;
        if (adLoadHandle != null) {
            adLoadHandle.release();
        }
        // Scheduled work for this dialog is cancelled before the listener learns the outcome.
        LifecycleBinder.scheduler.cancel(this);
        exitListener.invoke(exitConfirmed);
    }

    @Override
    public void onStart() {
        super.onStart();
        final TextView adHeadline = (TextView)findViewById(R.id.ad_headline);
        // Without a headline view, the fallback text gets color 0, which is fully transparent.
        final int textColor = (adHeadline != null ? adHeadline.getCurrentTextColor() : 0);
        final TextView adExitContent = (TextView)findViewById(R.id.ad_exit_content);
        if (adExitContent != null) {
            adExitContent.setTextColor(textColor);
        }
        final NativeAdModule adSource = this.adSource;
        if (adSource != null) {
            // takeCachedAd may return null. In that case a load starts and its result arrives
            // later through onAdEvent.
            final NativeAd cachedAd = adSource.takeCachedAd();
            if (cachedAd != null) {
                populateAd(cachedAd);
            } else {
                final Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The subscription is attached before loadAdFromConfig runs, so events posted by
                // the load have a handler.
                final EventSubscription binder = LifecycleBinder.bindContext(context, new AdEventRef(this));
                adLoadHandle = binder.attach(adSource);
                adSource.loadAdFromConfig();
            }
        }
        lastRefreshTime = System.currentTimeMillis();
    }
    public ExitDialog(final Context context, final NativeAdModule adSource, final Function1<? super Boolean, Unit> function1) {
        super(context, "dlg_coin_r", R.layout.ad_exit_dialog, null, R.style.AppTheme_Dialog_Exit);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(function1, "exitListener");
        this.adSource = adSource;


        // The cast only narrows the wildcard; the listener is only ever invoked with a Boolean.
        this.exitListener = (Function1<Boolean, Unit>)function1;
        bindClick(android.R.id.button1, new PositiveClickRef(this));
        bindClick(android.R.id.button2, new NegativeClickRef(this));
        bindClick(android.R.id.button3, new NeutralClickRef(this));
        setCanceledOnTouchOutside(false);
        blockDismissFor(1500L);
    }
}
