/*
 * Wraps LuckyWheelAdapter.onBusEvent as a one-argument Kotlin function object. LuckyWheelAdapter
 * builds one around itself and hands it to the event bus as the listener.
 */
package x.free.call.ui.coin;

import unnamed.BusEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each bus event to LuckyWheelAdapter.onBusEvent; the receiver must be a
 * LuckyWheelAdapter. invoke always returns Unit.INSTANCE.
 */
public final class BusEventHandler extends FunctionReferenceImpl implements Function1 {
    public final void handleBusEvent(BusEvent event) {
        Intrinsics.checkNotNullParameter(event, "p0");
        ((LuckyWheelAdapter) this.receiver).onBusEvent(event);
    }

    @Override
    public Object invoke(Object event) {
        this.handleBusEvent((BusEvent) event);
        return Unit.INSTANCE;
    }

    /**
     * The adapter passed here becomes the bound receiver that handleBusEvent casts back to
     * LuckyWheelAdapter. Arity 1 matches the single argument that invoke unpacks.
     */
    public BusEventHandler(Object adapter) {
        super(1, adapter, LuckyWheelAdapter.class,
                "onBusEvent",
                "onBusEvent(Lx/ipc/BusEvent;)V",
                0);
    }
}
