/*
 * Reads one color attribute from the context's theme, returns 0 when the attribute holds no color,
 * and recycles the TypedArray in finally even if getColor throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

public class ThemeAttrs {
    public static int getThemeColor(int attr, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[] {attr});
        try {
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }
}
