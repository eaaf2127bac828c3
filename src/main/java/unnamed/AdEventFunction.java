package unnamed;

/**
 * Forwards an AdEvent to CoinRewardDialog2.onAdEvent. The receiver must be a CoinRewardDialog2.
 */
public final class AdEventFunction extends FunctionReference implements Function1 {
    public final void invokeOnAdEvent(AdEvent eventParam) {
        Intrinsics.f(eventParam, "p0");
        ((CoinRewardDialog2)this.receiver).onAdEvent(eventParam);
    }

    public AdEventFunction(Object object) {
        super(1, object, CoinRewardDialog2.class, "onAdEvent", "onAdEvent(Lx/ipc/BusEvent;)V", 0);
    }
    @Override
    public Object invoke(Object p0) {
        // p0 must be an AdEvent, or the cast throws ClassCastException.
        this.invokeOnAdEvent((AdEvent)p0);
        return UnitValue.INSTANCE;
    }
}
