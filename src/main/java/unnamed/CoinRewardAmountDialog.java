/*
 * Shows the coins a reward credited and, under them, a native ad from the reward video module,
 * then tears the ad down when the dialog closes. The constructor picks the theme and looks up the
 * module. onCreate fills the amount and tip texts and may hide the ad card. initViews either binds
 * a cached ad at once, or subscribes to the module's events and asks it to load one, whose result
 * comes back through showAd. With no module the dialog closes itself instead. onDismiss destroys
 * the bound ad, cancels what LifecycleBinder scheduled for this dialog, and releases the
 * subscription.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.vo.CoinReward;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import x.ad.NativeAdContainerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reward dialog showing the credited amount, with an optional native ad from the reward module.
 */
public final class CoinRewardAmountDialog extends DismissibleDialog {
    /**
     * Read in onCreate for the credit number and the optional tip text.
     */
    public final CoinReward coinReward;
    public final String tag;
    /**
     * Null when the reward module is absent. initViews then takes the self-closing path instead of
     * loading an ad.
     */
    public final NativeAdModule adManager;
    /**
     * Set only when initViews found no cached ad. onDismiss releases it when present.
     */
    public EventSubscription adSubscription;
    /**
     * The ad bound into adContainer. Non-null means showAd already bound one, and onDismiss
     * destroys it.
     */
    public NativeAd populatedAd;
    /**
     * Assigned in initViews from ad_container. showAd throws an uninitialized-property error if it
     * runs before that.
     */
    public NativeAdContainerView adContainer;
    /**
     * 1 from the constructor, 2 when showAd gets no ad, 0 on the no-module close and on the
     * closing ad event. It is only read when onDismiss builds its message.
     */
    public int adState;
    public final boolean showCreditsAdContainer;

    @Override
    public void initViews() {
        super.initViews();
        View frameLayout = findViewById(R.id.ad_container);
        // Fails at once if the layout has no ad_container view, since the cast and the later
        // binding both need it.
        Intrinsics.checkNotNull(frameLayout);
        adContainer = (NativeAdContainerView) frameLayout;

        NativeAdModule adManager = this.adManager;
        if (adManager != null) {
            // A cached ad is shown at once and returns early, so adSubscription stays null and no
            // event subscription is made.
            NativeAd cachedAd = adManager.takeCachedAd();
            if (cachedAd != null) {
                // A cached ad takes the same showAd path as a loaded one, so the loading view is
                // hidden and the ad bound the same way.
                showAd(cachedAd, 0);
                return;
            }
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Events go to onAdEvent, and the load result reaches showAd through ShowAdFunction.
            adSubscription = LifecycleBinder.bindContext(context, new AdEventFunction(this)).attach(adManager);
            // The subscription is attached before loading starts, so it exists for the whole load.
            adManager.loadAd(new ShowAdFunction(this));
        }

        // Without a reward module the dialog closes itself 500 ms later on the main thread.
        if (adManager == null) {
            adState = 0;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    CoinRewardAmountDialog.closeDelayed(CoinRewardAmountDialog.this);
                }
            }, 500);
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Other clicks reach the base class without the sound.
        if (view.getId() == R.id.tv_get_congratulation) {
            // The sound plays before the base class handles the click.
            AdServices.INSTANCE.getSoundPlayer().play();
        }
        super.onClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The congratulation button's click goes through OnClickFunction, which holds this dialog.
        bindClick(R.id.tv_get_congratulation, new OnClickFunction(this));
        TextView tvPoints = findViewById(x.free.call.message.R.id.B);
        if (tvPoints != null) {
            // The credit is boxed into the credits_tip_add format, e.g. a credit of 50 is passed
            // as that string's argument. A missing view is skipped.
            tvPoints.setText(ResourceUtils.getString(R.string.credits_tip_add, Integer.valueOf(coinReward.getCredit())));
        }
        if (!showCreditsAdContainer) {
            // CardView is a FrameLayout, so the cast fits the variable.
            FrameLayout frameLayout = (CardView) findViewById(x.free.call.message.R.id.k);
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
        }
        // A null tip leaves the note text as the layout has it.
        if (coinReward.getTips() != null) {
            TextView tvNote = (TextView) findViewById(x.free.call.message.R.id.C);
            if (tvNote != null) {
                tvNote.setText(coinReward.getTips());
            }
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        new StringBuilder().append("onDismiss() called  with: result = [").append(adState).append(']');
        // Only an ad actually bound in showAd is destroyed.
        if (populatedAd != null) {
            Intrinsics.checkNotNull(populatedAd);
            populatedAd.destroy();
        }
        // Runs on every dismiss, including when no subscription was made.
        LifecycleBinder.scheduler.cancel(this);
        EventSubscription adRequest = this.adSubscription;
        if (adRequest != null) {
            adRequest.release();
        }
    }

    public final void onAdEvent(BusEvent event) {
        new StringBuilder().append("onAdEvent() called  with: event = [").append(event).append(']');
        // Only this event id closes the dialog. Any other event is ignored.
        if (event.code == 8800362) {
            // Set before closing, so onDismiss sees 0 here.
            adState = 0;
            CoinRewardAmountDialog.this.forceDismiss();
        }
    }

    public final void showAd(NativeAd nativeAd, int requestCode) {
        new StringBuilder().append("tryPopulateAd() called with: nativeAd = [").append(nativeAd).append(']');
        View loadingView = findViewById(R.id.ad_loading);
        Intrinsics.checkNotNull(loadingView);
        // INVISIBLE rather than GONE keeps the loading view's space, so the layout does not shift
        // when the result arrives.
        loadingView.setVisibility(View.INVISIBLE);

        // A null ad hides the whole ad card and sets adState to 2.
        if (nativeAd == null) {
            adState = 2;
            View findViewById = findViewById(R.id.cv_credits_ad_container);
            Intrinsics.checkNotNull(findViewById);
            findViewById.setVisibility(View.INVISIBLE);
            return;
        }

        // Only the first non-null ad is bound and kept for destruction on dismiss. Later ads are
        // ignored.
        if (populatedAd == null) {
            populatedAd = nativeAd;
            NativeAdContainerView nativeAdContainerView;
            if (adContainer == null) {
                // This call always throws, so the null assignment below is never used.
                Intrinsics.throwUninitializedPropertyAccessException("adContainer");
                nativeAdContainerView = null;
            } else {
                nativeAdContainerView = adContainer;
            }
            nativeAd.bindAd(nativeAdContainerView);
        }
    }

    public static final void closeDelayed(CoinRewardAmountDialog coinRewardDialog) {
        Intrinsics.checkNotNullParameter(coinRewardDialog, "this$0");
        coinRewardDialog.forceDismiss();
    }
    /**
     * The theme depends on showCreditsAdContainer. The flag also decides in onCreate whether the
     * ad card stays visible.
     */
    public CoinRewardAmountDialog(Context context, CoinReward coinReward, boolean showCreditsAdContainer, Function0<Unit> dismissed) {
        // The page name, the layout and the dismissed callback go to the base class. The theme is
        // AppTheme_Home when the ad card is shown and AppTheme_Dialog otherwise.
        super(context, "dlg_coin_r", R.layout.dialog_coin_reward, dismissed, (showCreditsAdContainer ? R.style.AppTheme_Home : R.style.AppTheme_Dialog));
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(coinReward, "coinReward");
        this.coinReward = coinReward;
        this.showCreditsAdContainer = showCreditsAdContainer;
        tag = "CoinRewardDialog";

        // May be null. initViews then closes the dialog after 500 ms.
        adManager = AdServices.INSTANCE.getRewardVideoNativeAdModule();
        this.adState = 1;
    }

    /**
     * Defaults to showing the credits ad container.
     */
    public CoinRewardAmountDialog(Context context, CoinReward coinReward, Function0<Unit> function0) {
        // Passes true, so the theme is AppTheme_Home and the ad card stays visible.
        this(context, coinReward, true, function0);
    }
}
