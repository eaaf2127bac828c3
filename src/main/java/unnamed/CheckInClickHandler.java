/*
 * Adapts CheckInDialog's click handling to a one-argument Kotlin function: invoke casts its
 * argument to View, and onClick forwards it to CheckInDialog.dispatchClick on the bound dialog.
 */
package unnamed;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CheckInClickHandler extends FunctionReferenceImpl implements Function1 {
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        CheckInDialog.dispatchClick((CheckInDialog) this.receiver, view);
    }

    @Override
    public Object invoke(Object p1) {
        // Forwards the View and returns Unit, since the function type needs a result.
        this.onClick((View) p1);
        return Unit.INSTANCE;
    }

    public CheckInClickHandler(Object obj) {
        // obj becomes receiver, which onClick casts to CheckInDialog and calls.
        super(1, obj, CheckInDialog.class, "onClick", "onClick(Landroid/view/View;)V", 0);
    }
}
