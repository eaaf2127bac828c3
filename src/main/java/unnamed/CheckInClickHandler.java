package unnamed;

import android.view.View;

/**
 * Bound reference to CheckInDialog.onClick; the receiver is the dialog passed to the constructor.
 */
public final class CheckInClickHandler extends MethodReference implements OneArgFunction {
    public final void onClick(View view) {
        NullChecks.checkParameterNotNull(view, "p0");
        CheckInDialog.dispatchClick((CheckInDialog) this.receiver, view);
    }

    @Override
    public Object invoke(Object p1) {
        // Forwards the View and returns UnitValue, since the function type needs a result.
        this.onClick((View) p1);
        return UnitValue.INSTANCE;
    }

    public CheckInClickHandler(Object obj) {
        super(1, obj, CheckInDialog.class, "onClick", "onClick(Landroid/view/View;)V", 0);
    }
}
