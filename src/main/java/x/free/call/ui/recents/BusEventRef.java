package x.free.call.ui.recents;

import unnamed.BusEvent;
import unnamed.Function1;
import unnamed.FunctionReference;
import unnamed.UnitValue;

/**
 * Function1 that forwards each event, cast to BusEvent, to the receiver's onBusEvent.
 */
public final class BusEventRef extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object o) {
        dispatch((BusEvent) o);
        return UnitValue.INSTANCE;
    }

    public void dispatch(BusEvent p0) {
        CallDetailComponent.dispatchBusEvent((CallDetailComponent) receiver, p0);
    }

    public BusEventRef(Object dispatchBusEvent) {
        // The receiver must be a CallDetailComponent.
        super(1, dispatchBusEvent, CallDetailComponent.class, "onBusEvent", "onBusEvent(Lx/ipc/BusEvent;)V", 0);
    }
}
