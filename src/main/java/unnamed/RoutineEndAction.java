/*
 * Adapts LuckyWheelPresenter.onRoutineEnd into a no-argument Kotlin function: invoke calls it on
 * the receiver and returns Unit. The receiver must be a LuckyWheelPresenter, or the cast in
 * callReceiver fails.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Function reference to {@link LuckyWheelPresenter#onRoutineEnd()}. */
public final class RoutineEndAction extends FunctionReferenceImpl implements Function0 {
    public RoutineEndAction(Object receiver) {
        super(0, receiver, LuckyWheelPresenter.class, "onRoutineEnd", "onRoutineEnd()V", 0);
    }

    public final void callReceiver() {
        ((LuckyWheelPresenter) receiver).onRoutineEnd();
    }

    @Override
    public Object invoke() {
        callReceiver();
        return Unit.INSTANCE;
    }
}
