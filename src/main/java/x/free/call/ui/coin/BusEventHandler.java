package x.free.call.ui.coin;

import unnamed.BusEvent;
import unnamed.Function1;
import unnamed.FunctionReference;
import unnamed.Intrinsics;
import unnamed.Unit;

/**
 * Forwards each bus event to LuckyWheelAdapter.onBusEvent; the receiver must be a
 * LuckyWheelAdapter. invoke always returns Unit.a.
 */
public final class BusEventHandler extends FunctionReference implements Function1 {
    public final void handleBusEvent(BusEvent p0) {
        Intrinsics.f(p0, "p0");
        ((LuckyWheelAdapter) this.receiver).onBusEvent(p0);
    }

    @Override
    public Object invoke(Object p1) {
        this.handleBusEvent((BusEvent) p1);
        return Unit.a;
    }

    public BusEventHandler(Object adapter) {
        super(1, adapter, LuckyWheelAdapter.class,
                "onBusEvent",
                "onBusEvent(Lx/ipc/BusEvent;)V",
                0);
    }
}
