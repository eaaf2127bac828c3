/*
 * A MessageDialog that shows the coin guide text, switched to the info style at construction.
 */
package unnamed;

import android.content.Context;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

/** Tells how coins are earned and what they are for. */
public final class CoinGuideDialog extends MessageDialog {
    public CoinGuideDialog(Context context) {
        super(context, ResourceUtils.getString(R.string.coin_guide));
        infoStyle();
    }
}
