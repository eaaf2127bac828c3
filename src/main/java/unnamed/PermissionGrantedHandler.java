/*
 * Runs when call permissions are granted, posted as a zero-argument function: invoke asks the
 * captured CallDialer to show its cost dialog and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PermissionGrantedHandler extends Lambda implements Function0 {
   public final CallDialer callDialer;

   public PermissionGrantedHandler(CallDialer callDialer) {
      super(0);
      this.callDialer = callDialer;
   }

   @Override
   public Object invoke() {
      this.onPermissionGranted();
      return Unit.INSTANCE;
   }

   public final void onPermissionGranted() {
      CallDialer.showCostDialogFor(this.callDialer);
   }
}
