package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards an BusEvent to CoinRewardAmountDialog.onAdEvent. The receiver must be a CoinRewardAmountDialog.
 */
public final class AdEventFunction extends FunctionReferenceImpl implements Function1 {
    public final void invokeOnAdEvent(BusEvent eventParam) {
        Intrinsics.checkNotNullParameter(eventParam, "p0");
        ((CoinRewardAmountDialog)this.receiver).onAdEvent(eventParam);
    }

    public AdEventFunction(Object object) {
        super(1, object, CoinRewardAmountDialog.class, "onAdEvent", "onAdEvent(Lx/ipc/BusEvent;)V", 0);
    }
    @Override
    public Object invoke(Object p0) {
        // p0 must be an BusEvent, or the cast throws ClassCastException.
        this.invokeOnAdEvent((BusEvent)p0);
        return Unit.INSTANCE;
    }
}
