/*
 * An info-styled MessageDialog whose text is wheel_limit_guide filled with CreditManager's wheel
 * maximum. The maximum is read once, when the dialog is built.
 */
package unnamed;

import android.content.Context;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

/** Tells how many turns of the wheel a day brings. */
public final class WheelLimitGuideDialog extends MessageDialog {
    public WheelLimitGuideDialog(Context context) {
        super(context, ResourceUtils.getString(R.string.wheel_limit_guide, CreditManager.instance.getWheelMax()));
        infoStyle();
    }
}
