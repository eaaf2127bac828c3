/*
 * Wraps a CoinRewardAdDialog receiver as a one-argument Kotlin function. invoke forwards its
 * argument to the dialog's onClick and returns Unit.
 */
package unnamed;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OnCloseClickReference extends FunctionReferenceImpl implements Function1 {
    public OnCloseClickReference(Object receiver) {
        super(1, receiver, CoinRewardAdDialog.class, "onClick", "onClick(Landroid/view/View;)V", 0);
    }

    public final void invokeOnClick(View view) {
        ((CoinRewardAdDialog) this.receiver).onClick(view);
    }

    @Override
    public java.lang.Object invoke(java.lang.Object arg) {
        // A non-View argument throws ClassCastException before the dialog is reached.
        this.invokeOnClick((View) arg);
        return Unit.INSTANCE;
    }
}
