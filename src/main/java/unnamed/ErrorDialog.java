package unnamed;

import android.content.Context;
import android.widget.TextView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Shows an error message; closing it runs onDismiss. */
public final class ErrorDialog extends DismissibleDialog {
    public ErrorDialog(Context context, String message, Function0<Unit> onDismiss) {
        super(context, "dlg_error", R.layout.dialog_message, onDismiss, R.style.AppTheme_Dialog);
        ((TextView) findViewById(R.id.message)).setText(message);
        bindClick(android.R.id.button1, view -> {
            dismiss();
            return Unit.INSTANCE;
        });
    }
}
