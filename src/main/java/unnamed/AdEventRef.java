package unnamed;

/**
 * Function wrapper that forwards bus events to the receiving ExitDialog's ad event handler; null
 * events are rejected.
 */
public final class AdEventRef extends FunctionReference implements Function1 {
   public final void onAdEvent5(AdEvent event) {
      Intrinsics.checkNotNullParameter(event, "p0");
      ExitDialog.forwardAdEvent((ExitDialog)this.receiver, event);
   }

   @Override
   public Object invoke(Object event) {
      this.onAdEvent5((AdEvent)event);
      return UnitValue.INSTANCE;
   }

   public AdEventRef(Object dialog) {
      super(1, dialog, ExitDialog.class, "onAdEvent", "onAdEvent(Lx/ipc/BusEvent;)V", 0);
   }
}
