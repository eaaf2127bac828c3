package unnamed;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Posted by CallDialer when call permissions are refused. It shows a warning dialog on the
 * dialer's activity and returns Unit.INSTANCE.
 */
public final class PermissionDeniedHandler extends Lambda implements Function0 {
    public final CallDialer callDialer;

    public PermissionDeniedHandler(CallDialer callDialer) {
        super(0);
        this.callDialer = callDialer;
    }

    @Override
    public Object invoke() {
        this.showPermissionDenied();
        return Unit.INSTANCE;
    }

    public final void showPermissionDenied() {
        (new MessageDialog(CallDialer.getActivity(this.callDialer),
                ResourceUtils.getString(R.string.warn_perm_denied2)))
                .show(CallDialer.getActivity(this.callDialer));
    }
}
