/*
 * Wraps CallDialer.invokeCall as a two-argument Kotlin function so CallCostDialog can call back
 * into the dialer. invoke casts its arguments to Country and String, null-checks them, forwards
 * them through CallDialer.startCall, and returns Unit.
 */
package unnamed;

import android.os.vo.Country;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class InvokeCallReference extends FunctionReferenceImpl implements Function2  {

    @Override
    public Object invoke(Object p1, Object p2) {
        this.invokeCall((Country)p1, (String)p2);
        return Unit.INSTANCE;
    }

    public InvokeCallReference(Object p0) {
        // The receiver p0 must be a CallDialer, since invokeCall casts this.receiver to
        // CallDialer.
        super(2, p0, CallDialer.class, "invokeCall", "invokeCall(Landroid/os/vo/Country;Ljava/lang/String;)V", 0);
    }

    public final void invokeCall(Country p1, String p2) {
        Intrinsics.checkNotNullParameter(p1, "p0");
        Intrinsics.checkNotNullParameter(p2, "p1");
        CallDialer.startCall((CallDialer)this.receiver, p1, p2);
    }
}
