package unnamed;

/**
 * Bound reference to CheckInDialog.onAdCallback; the receiver is the dialog passed to the
 * constructor.
 */
public final class AdCallbackHandler extends MethodReference implements OneArgFunction {
    public final void onAdCallback(BusEvent adEvent) {
        NullChecks.checkParameterNotNull(adEvent, "p0");
        CheckInDialog.handleAdEvent((CheckInDialog) this.receiver, adEvent);
    }

    @Override
    public Object invoke(Object p) {
        // Forwards the event and returns UnitValue, since the function type needs a result.
        this.onAdCallback((BusEvent) p);
        return UnitValue.INSTANCE;
    }

    public AdCallbackHandler(Object n) {
        super(1, n, CheckInDialog.class, "onAdCallback", "onAdCallback(Lx/ipc/BusEvent;)V", 0);
    }
}
