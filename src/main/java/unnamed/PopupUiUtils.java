/*
 * Sets a view's background drawable for popups.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Popup view helpers. */
public final class PopupUiUtils {
    private PopupUiUtils() {
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
