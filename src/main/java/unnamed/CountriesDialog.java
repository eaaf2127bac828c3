/*
 * Thin wrapper over DismissibleDialog that lets callers choose the page name, theme and layout,
 * and attach Java click listeners by view id.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import kotlin.Unit;

/** A page-tracked dialog with one button whose click goes to a listener. */
public final class CountriesDialog extends DismissibleDialog {
    public CountriesDialog(Context context, String pageName, @StyleRes int theme, @LayoutRes int layoutId) {
        // Passes no dismiss callback.
        super(context, pageName, layoutId, null, theme);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public void setButtonClickListener(int id, View.OnClickListener listener) {
        // bindClick takes a function returning Unit, so the Java listener is wrapped and Unit is
        // returned.
        bindClick(id, view -> {
            listener.onClick(view);
            return Unit.INSTANCE;
        });
    }
}
