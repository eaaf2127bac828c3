/*
 * Adapts a Kotlin one-argument function into a call of onPurchaseItemClick on the PurchaseFragment
 * passed as receiver, so the item adapter can report clicks. invoke casts its argument to
 * PurchaseItem and returns Unit.
 */
package x.free.call.ui.purchase;

import android.os.vo.PurchaseItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseItemClickHandler extends FunctionReferenceImpl implements Function1 {
    public final void onItemClick(PurchaseItem item) {
        Intrinsics.checkNotNullParameter(item, "p0");
        ((PurchaseFragment) this.receiver).onPurchaseItemClick(item);
    }

    @Override
    public Object invoke(Object value) {
        onItemClick((PurchaseItem) value);
        return Unit.INSTANCE;
    }

    public PurchaseItemClickHandler(Object receiver) {
        super(1, receiver, PurchaseFragment.class,
                "onPurchaseItemClick", "onPurchaseItemClick(Landroid/os/vo/PurchaseItem;)V", 0);
    }
}
