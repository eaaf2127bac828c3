/*
 * Kotlin function reference used as the button3 click handler: invoke casts its argument to a
 * View, checks it is non-null, forwards it to the receiver ExitDialog's onClick and returns Unit.
 */
package unnamed;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class NeutralClickRef extends FunctionReferenceImpl implements Function1 {
   public final void onClick(View view) {
      Intrinsics.checkNotNullParameter(view, "p0");
      ((ExitDialog)this.receiver).onClick(view);
   }

   @Override
   public Object invoke(Object view) {
      this.onClick((View)view);
      return Unit.INSTANCE;
   }

   public NeutralClickRef(Object dialog) {
      super(1, dialog, ExitDialog.class, "onClick", "onClick(Landroid/view/View;)V", 0);
   }
}
