/*
 * Shows a message in red with an OK button that dismisses the dialog; infoStyle restores the text
 * view's own colors.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A message with an OK button, shown as an error unless infoStyle() is asked for. */
public class MessageDialog extends DismissibleDialog {
    private final TextView message;
    private final ColorStateList infoColors;

    public MessageDialog(Context context, String message) {
        this(context, message, null);
    }

    public MessageDialog(Context context, String message, Function0<Unit> onDismiss) {
        // Uses the page name dlg_msg and the app's dialog theme.
        super(context, "dlg_msg", R.layout.dialog_message, onDismiss, R.style.AppTheme_Dialog);
        this.message = findViewById(R.id.message);
        this.message.setText(message);
        // The layout's colors are saved before red is applied, because infoStyle restores exactly
        // these.
        infoColors = this.message.getTextColors();
        this.message.setTextColor(context.getColor(android.R.color.holo_red_dark));
        // Returns Unit because bindClick takes a Kotlin function.
        bindClick(android.R.id.button1, view -> {
            dismiss();
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns the dialog so calls can be chained.
     */
    public final MessageDialog infoStyle() {
        message.setTextColor(infoColors);
        return this;
    }
}
