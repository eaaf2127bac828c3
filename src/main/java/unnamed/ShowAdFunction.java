/*
 * Wraps a receiver as a two-argument Kotlin function: invoke casts the first argument to NativeAd,
 * unboxes the second as an int and forwards both to the receiver's showAd.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Forwards a load result to CoinRewardAmountDialog.showAd. The receiver must be a CoinRewardAmountDialog.
 */
public final class ShowAdFunction extends FunctionReferenceImpl implements Function2 {
    public final void invokeShowAd(NativeAd adWrapper, int requestCode) {
        ((CoinRewardAmountDialog)this.receiver).showAd(adWrapper, requestCode);
    }

    public ShowAdFunction(Object object) {
        super(2, object, CoinRewardAmountDialog.class, "showAd", "showAd(Lcom/ads/nativead/NativeAdWrapper;I)V", 0);
    }
    @Override
    public Object invoke(Object p0, Object p1) {
        // p1 must be a non-null Number; for example, an Integer 3 passes 3.
        this.invokeShowAd((NativeAd)p0, ((Number)p1).intValue());
        return Unit.INSTANCE;
    }
}
