/*
 * Wraps a CoinRewardAdDialog receiver as a two-argument Kotlin function. invoke forwards a
 * NativeAd and an int to the dialog's static showAdBridge and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ShowAdReference extends FunctionReferenceImpl implements Function2 {
    public ShowAdReference(Object receiver) {
        super(2, receiver, CoinRewardAdDialog.class, "showAd", "showAd(Lcom/ads/nativead/NativeAdWrapper;I)V", 0);
    }

    public final void invokeShowAd(NativeAd nativeAd, int showFrom) {
        CoinRewardAdDialog.showAdBridge((CoinRewardAdDialog) this.receiver, nativeAd, showFrom);
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Any Number is accepted as the second argument. intValue truncates it, so 5.9 arrives as
        // 5.
        this.invokeShowAd((NativeAd) first, ((Number) second).intValue());
        return Unit.INSTANCE;
    }
}
