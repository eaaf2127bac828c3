package unnamed;

/** Function reference to {@link LuckyWheelPresenter#onRoutineEnd()}. */
public final class RoutineEndAction extends FunctionReference implements Function0 {
    /**
     * The receiver must be a LuckyWheelPresenter; invoke() calls its onRoutineEnd.
     */
    public RoutineEndAction(Object receiver) {
        super(0, receiver, LuckyWheelPresenter.class, "onRoutineEnd", "onRoutineEnd()V", 0);
    }

    public final void callReceiver() {
        ((LuckyWheelPresenter) receiver).onRoutineEnd();
    }

    @Override
    public Object invoke() {
        callReceiver();
        return UnitValue.instance;
    }
}
