/*
 * Adapts CheckInDialog's ad handling to a one-argument Kotlin function: invoke casts its argument
 * to BusEvent, and onAdCallback forwards it to CheckInDialog.handleAdEvent on the bound dialog.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AdCallbackHandler extends FunctionReferenceImpl implements Function1 {
    public final void onAdCallback(BusEvent adEvent) {
        Intrinsics.checkNotNullParameter(adEvent, "p0");
        CheckInDialog.handleAdEvent((CheckInDialog) this.receiver, adEvent);
    }

    @Override
    public Object invoke(Object p) {
        // Forwards the event and returns Unit, since the function type needs a result.
        this.onAdCallback((BusEvent) p);
        return Unit.INSTANCE;
    }

    public AdCallbackHandler(Object n) {
        // The dialog passed as n becomes receiver, which onAdCallback casts to CheckInDialog and
        // calls.
        super(1, n, CheckInDialog.class, "onAdCallback", "onAdCallback(Lx/ipc/BusEvent;)V", 0);
    }
}
