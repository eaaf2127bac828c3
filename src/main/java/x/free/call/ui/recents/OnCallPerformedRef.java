/*
 * Wraps a CallDetailComponent as a no-argument Kotlin function for CallDialer: invoke calls the
 * static onCallPerformed, which closes that component's screen, and returns Unit.
 */
package x.free.call.ui.recents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OnCallPerformedRef extends FunctionReferenceImpl implements Function0 {
    @Override
    public Object invoke() {
        runAction();
        return Unit.INSTANCE;
    }

    public void runAction() {
        CallDetailComponent.onCallPerformed((CallDetailComponent) receiver);
    }

    public OnCallPerformedRef(Object receiver) {
        super(0, receiver, CallDetailComponent.class, "onCallPerformed", "onCallPerformed()V", 0);
    }
}
