package unnamed;

import android.view.View;

/**
 * Function wrapper that routes a click to onClick of the ExitDialog given as receiver.
 */
public final class PositiveClickRef extends FunctionReference implements Function1 {
   public final void onClick2(View view) {
      Intrinsics.checkNotNullParameter(view, "p0");
      ((ExitDialog)this.receiver).onClick(view);
   }

   @Override
   public Object invoke(Object view) {
      this.onClick2((View)view);
      return UnitValue.INSTANCE;
   }

   public PositiveClickRef(Object dialog) {
      super(1, dialog, ExitDialog.class, "onClick", "onClick(Landroid/view/View;)V", 0);
   }
}
