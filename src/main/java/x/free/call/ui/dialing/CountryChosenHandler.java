package x.free.call.ui.dialing;

import unnamed.AdEvent;
import unnamed.hj1;
import unnamed.je0;
import unnamed.l60;
import unnamed.n70;

/**
 * Forwards bus events to CallCostDialog.onCountryChosen. The object passed to the constructor must
 * be a CallCostDialog, or the cast in handleBusEvent fails.
 */
public final class CountryChosenHandler extends n70 implements l60 {

    public final void handleBusEvent(AdEvent busEvent) {
        je0.f(busEvent, "p0");
        ((CallCostDialog) this.receiver).onCountryChosen(busEvent);
    }

    @Override
    public Object invoke(Object event) {
        handleBusEvent((AdEvent) event);
        // The event is handled for its effect only; hj1.a is returned as the fixed result.
        return hj1.a;
    }

    public CountryChosenHandler(Object dialog) {
        super(1, dialog, CallCostDialog.class, "onCountryChosen", "onCountryChosen(Lx/ipc/BusEvent;)V", 0);
    }
}
