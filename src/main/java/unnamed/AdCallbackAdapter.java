/*
 * Adapts a CoinRewardController into a one-argument Kotlin function: invoke casts its argument to
 * BusEvent, hands it to the receiver's onAdCallback, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AdCallbackAdapter extends FunctionReferenceImpl implements Function1 {
    public final void dispatchAdCallback(BusEvent event) {
        ((CoinRewardController) this.receiver).onAdCallback(event);
    }

    @Override
    public Object invoke(Object value) {
        this.dispatchAdCallback((BusEvent) value);
        return Unit.INSTANCE;
    }

    public AdCallbackAdapter(Object target) {
        super(1, target, CoinRewardController.class, "onAdCallback", "onAdCallback(Lx/ipc/BusEvent;)V", 0);
    }

}
