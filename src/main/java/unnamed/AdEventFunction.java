package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards an BusEvent to CoinRewardDialog2.onAdEvent. The receiver must be a CoinRewardDialog2.
 */
public final class AdEventFunction extends FunctionReferenceImpl implements Function1 {
    public final void invokeOnAdEvent(BusEvent eventParam) {
        Intrinsics.checkNotNullParameter(eventParam, "p0");
        ((CoinRewardDialog2)this.receiver).onAdEvent(eventParam);
    }

    public AdEventFunction(Object object) {
        super(1, object, CoinRewardDialog2.class, "onAdEvent", "onAdEvent(Lx/ipc/BusEvent;)V", 0);
    }
    @Override
    public Object invoke(Object p0) {
        // p0 must be an BusEvent, or the cast throws ClassCastException.
        this.invokeOnAdEvent((BusEvent)p0);
        return Unit.INSTANCE;
    }
}
