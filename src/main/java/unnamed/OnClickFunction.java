/*
 * Wraps a receiver as a one-argument Kotlin function: invoke casts its argument to View and
 * forwards it to the receiver's onClick, returning Unit.
 */
package unnamed;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a View to CoinRewardAmountDialog.onClick. The receiver must be a CoinRewardAmountDialog.
 */
public final class OnClickFunction extends FunctionReferenceImpl implements Function1 {
    public final void invokeOnClick(View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        ((CoinRewardAmountDialog)this.receiver).onClick(view);
    }

    public OnClickFunction(Object object) {
        super(1, object, CoinRewardAmountDialog.class, "onClick", "onClick(Landroid/view/View;)V", 0);
    }
    @Override
    public Object invoke(Object p0) {
        // A non-View argument throws ClassCastException, and a null one fails the check in
        // invokeOnClick.
        this.invokeOnClick((View)p0);
        return Unit.INSTANCE;
    }
}
