/*
 * Kotlin function reference that lets an ExitDialog's ad-event handler be passed as a Function1:
 * invoke casts its argument to a BusEvent, checks it is non-null and forwards it to
 * ExitDialog.forwardAdEvent on the receiver dialog.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AdEventRef extends FunctionReferenceImpl implements Function1 {
   public final void onAdEvent(BusEvent event) {
      Intrinsics.checkNotNullParameter(event, "p0");
      ExitDialog.forwardAdEvent((ExitDialog)this.receiver, event);
   }

   @Override
   public Object invoke(Object event) {
      this.onAdEvent((BusEvent)event);
      return Unit.INSTANCE;
   }

   public AdEventRef(Object dialog) {
      super(1, dialog, ExitDialog.class, "onAdEvent", "onAdEvent(Lx/ipc/BusEvent;)V", 0);
   }
}
