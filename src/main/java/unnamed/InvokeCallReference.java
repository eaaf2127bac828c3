package unnamed;

import android.os.vo.Country;

/**
 * Callback given to CallCostDialog. It forwards (Country, String) to invokeCall on the CallDialer
 * receiver passed as p0.
 */
public final class InvokeCallReference extends n70 implements z60  {

    @Override
    public Object invoke(Object p1, Object p2) {
        this.invokeCall((Country)p1, (String)p2);
        return hj1.a;
    }

    public InvokeCallReference(Object p0) {
        super(2, p0, CallDialer.class, "invokeCall", "invokeCall(Landroid/os/vo/Country;Ljava/lang/String;)V", 0);
    }

    public final void invokeCall(Country p1, String p2) {
        je0.f(p1, "p0");
        je0.f(p2, "p1");
        CallDialer.startCall((CallDialer)this.receiver, p1, p2);
    }
}
