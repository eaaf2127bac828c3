package unnamed;

/**
 * Forwards each event to onAdCallback of the bound receiver, which must be a CoinRewardController
 * or the cast fails.
 */
public final class AdCallbackAdapter extends BoundMethodReference implements OneArgFunction {
    public final void dispatchAdCallback(AdEvent event) {
        ((CoinRewardController) this.receiver).onAdCallback(event);
    }

    @Override
    public Object invoke(Object value) {
        this.dispatchAdCallback((AdEvent) value);
        return UnitValue.INSTANCE;
    }

    public AdCallbackAdapter(Object target) {
        super(1, target, CoinRewardController.class, "onAdCallback", "onAdCallback(Lx/ipc/BusEvent;)V", 0);
    }

}
