/*
 * A MessageDialog under its own type, passing the message and callback through unchanged.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Shows an error message; closing it runs onDismiss. */
public final class ErrorDialog extends MessageDialog {
    public ErrorDialog(Context context, String message, Function0<Unit> onDismiss) {
        super(context, message, onDismiss);
    }
}
