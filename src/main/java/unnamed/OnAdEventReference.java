package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OnAdEventReference extends FunctionReferenceImpl implements Function1 {
    public OnAdEventReference(Object receiver) {
        // invoke casts its argument to BusEvent, so any other type throws ClassCastException before
        // reaching the dialog.
        super(1, receiver, CoinRewardAdDialog.class, "onAdEvent", "onAdEvent(Lx/ipc/BusEvent;)V", 0);
    }

    public final void invokeOnAdEvent(BusEvent event) {
        CoinRewardAdDialog.handleAdEvent((CoinRewardAdDialog) this.receiver, event);
    }

    @Override
    public java.lang.Object invoke(java.lang.Object arg) {
        this.invokeOnAdEvent((BusEvent) arg);
        return Unit.INSTANCE;
    }
}
