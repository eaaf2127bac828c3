package unnamed;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

/**
 * Posted by CallDialer when call permissions are refused. It shows a warning dialog on the
 * dialer's activity and returns hj1.a.
 */
public final class PermissionDeniedHandler extends ng0 implements j60 {
    public final CallDialer callDialer;

    public PermissionDeniedHandler(CallDialer callDialer) {
        super(0);
        this.callDialer = callDialer;
    }

    @Override
    public Object invoke() {
        this.showPermissionDenied();
        return hj1.a;
    }

    public final void showPermissionDenied() {
        (new MessageDialog(CallDialer.getActivity(this.callDialer),
                ResourceUtils.getString(R.string.warn_perm_denied2),
                null, 4, null))
                .show(CallDialer.getActivity(this.callDialer));
    }
}
