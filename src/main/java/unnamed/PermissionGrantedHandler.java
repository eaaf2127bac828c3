package unnamed;

/**
 * Posted by CallDialer once call permissions are granted. Next it shows the cost dialog.
 */
public final class PermissionGrantedHandler extends ng0 implements j60 {
   public final CallDialer callDialer;

   public PermissionGrantedHandler(CallDialer callDialer) {
      super(0);
      this.callDialer = callDialer;
   }

   @Override
   public Object invoke() {
      this.onPermissionGranted();
      return hj1.a;
   }

   public final void onPermissionGranted() {
      CallDialer.showCostDialogFor(this.callDialer);
   }
}
