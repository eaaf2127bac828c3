package x.free.call.ui.purchase;

import android.os.vo.PurchaseItem;

import unnamed.Function1;
import unnamed.FunctionReference;
import unnamed.Intrinsics;
import unnamed.Unit;

/**
 * Wraps PurchaseFragment.onPurchaseItemClick as a one-argument function for the adapter. The
 * receiver must be a PurchaseFragment, or the cast fails.
 */
public final class PurchaseItemClickHandler extends FunctionReference implements Function1 {
    public final void onItemClick(PurchaseItem p1) {
        Intrinsics.checkNotNullParameter(p1, "p0");
        ((PurchaseFragment) this.receiver).onPurchaseItemClick(p1);
    }

    @Override
    public Object invoke(Object value) {
        // The value must be a PurchaseItem; anything else fails the cast.
        onItemClick((PurchaseItem) value);
        return Unit.INSTANCE;
    }

    public PurchaseItemClickHandler(Object receiver) {
        super(1, receiver, PurchaseFragment.class,
                "onPurchaseItemClick", "onPurchaseItemClick(Landroid/os/vo/PurchaseItem;)V", 0);
    }
}
