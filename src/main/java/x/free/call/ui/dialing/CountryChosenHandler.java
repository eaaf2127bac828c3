/*
 * Adapts CallCostDialog.onCountryChosen to a one-argument Kotlin function so the dialog can
 * register it on the event bus. invoke casts each event to BusEvent and forwards it to the dialog,
 * held as the reference's receiver.
 */
package x.free.call.ui.dialing;

import unnamed.BusEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CountryChosenHandler extends FunctionReferenceImpl implements Function1 {

    public final void handleBusEvent(BusEvent busEvent) {
        Intrinsics.checkNotNullParameter(busEvent, "p0");
        ((CallCostDialog) this.receiver).onCountryChosen(busEvent);
    }

    @Override
    public Object invoke(Object event) {
        handleBusEvent((BusEvent) event);
        // The event is handled for its effect only; Unit.INSTANCE is returned as the fixed result.
        return Unit.INSTANCE;
    }

    public CountryChosenHandler(Object dialog) {
        // Arity 1, the dialog as bound receiver, then the owner class, name and signature that
        // describe the referenced method.
        super(1, dialog, CallCostDialog.class, "onCountryChosen", "onCountryChosen(Lx/ipc/BusEvent;)V", 0);
    }
}
