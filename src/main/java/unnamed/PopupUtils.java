/*
 * Tells whether a popup background would draw anything.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** Popup helpers. */
public final class PopupUtils {
    private PopupUtils() {
    }

    /** True when the background draws nothing: none, or a fully transparent colour. */
    public static boolean isBackgroundEmpty(Drawable background) {
        // Only a ColorDrawable can count as transparent here; any other drawable type counts as
        // drawing, even if it is see-through.
        return background == null || background instanceof ColorDrawable && ((ColorDrawable) background).getAlpha() == 0;
    }
}
