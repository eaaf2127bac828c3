package unnamed;

import android.view.View;

/**
 * Forwards a View to CoinRewardDialog2.onClick. The receiver must be a CoinRewardDialog2.
 */
public final class OnClickFunction extends FunctionReference implements Function1 {
    public final void invokeOnClick(View view) {
        Intrinsics.f(view, "p0");
        ((CoinRewardDialog2)this.receiver).onClick(view);
    }

    public OnClickFunction(Object object) {
        super(1, object, CoinRewardDialog2.class, "onClick", "onClick(Landroid/view/View;)V", 0);
    }
    @Override
    public Object invoke(Object p0) {
        // p0 must be a View, or the cast throws ClassCastException.
        this.invokeOnClick((View)p0);
        return UnitValue.INSTANCE;
    }
}
