/*
 * Opens a DismissibleDialog of the given layout and lets callers bind click listeners to its views
 * by id.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** A dismissible dialog of a given layout whose views report their clicks to one listener. */
public class HangUpDialog extends DismissibleDialog {
    public HangUpDialog(Context context, String pageName, int theme, int layoutId) {
        // Reorders the arguments for the parent and passes no dismiss callback.
        super(context, pageName, layoutId, null, theme);
    }

    public final void setOnViewClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }
}
