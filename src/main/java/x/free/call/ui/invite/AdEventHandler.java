package x.free.call.ui.invite;

import unnamed.BusEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function wrapper that forwards each BusEvent to onAdEvent on its receiver. The receiver must be
 * an AboutComponent, or the cast fails.
 */
public final class AdEventHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object event) {
        this.onEvent((BusEvent) event);
        return Unit.INSTANCE;
    }

    public final void onEvent(BusEvent event) {
        Intrinsics.checkNotNullParameter(event, "p0");
        AboutComponent.dispatchAdEvent((AboutComponent) this.receiver, event);
    }

    public AdEventHandler(Object receiver) {
        super(1, receiver, AboutComponent.class, "onAdEvent", "onAdEvent(Lx/ipc/BusEvent;)V", 0);
    }
}
