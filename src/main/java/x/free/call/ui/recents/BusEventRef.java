/*
 * Wraps a CallDetailComponent as a one-argument Kotlin function for the event bus: invoke casts
 * its argument to BusEvent and passes it through the static dispatchBusEvent to that component's
 * onBusEvent, then returns Unit.
 */
package x.free.call.ui.recents;

import unnamed.BusEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BusEventRef extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object event) {
        dispatch((BusEvent) event);
        return Unit.INSTANCE;
    }

    public void dispatch(BusEvent event) {
        CallDetailComponent.dispatchBusEvent((CallDetailComponent) receiver, event);
    }

    public BusEventRef(Object receiver) {
        super(1, receiver, CallDetailComponent.class, "onBusEvent", "onBusEvent(Lx/ipc/BusEvent;)V", 0);
    }
}
