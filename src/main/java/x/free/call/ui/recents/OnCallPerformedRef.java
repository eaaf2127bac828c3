package x.free.call.ui.recents;

import unnamed.FunctionReference;
import unnamed.Function0;
import unnamed.UnitValue;

/**
 * Function0 that closes the receiving CallDetailComponent when invoked.
 */
public final class OnCallPerformedRef extends FunctionReference implements Function0 {
    @Override
    public Object invoke() {
        runAction();
        return UnitValue.INSTANCE;
    }

    public void runAction() {
        CallDetailComponent.onCallPerformed((CallDetailComponent) receiver);
    }

    public OnCallPerformedRef(Object dispatchBusEvent) {
        // The receiver must be a CallDetailComponent, or runAction fails its cast.
        super(0, dispatchBusEvent, CallDetailComponent.class, "onCallPerformed", "onCallPerformed()V", 0);
    }
}
