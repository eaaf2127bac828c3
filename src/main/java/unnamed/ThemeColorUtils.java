/*
 * Resolves color theme attributes through MaterialAttributes and blends colors with ColorUtils.
 * The resolve methods either use a given fallback color or delegate to
 * MaterialAttributes.resolveOrThrow. The blend methods take the background first and the overlay
 * second.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Color helpers that resolve theme attributes and blend colors.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ThemeColorUtils {

    @ColorInt
    public static int resolveColor(@NonNull Context context, @AttrRes int attr, @ColorInt int fallbackColor) {
        // When resolve returns null, fallbackColor is returned; otherwise the TypedValue's raw
        // data is used as the color.
        TypedValue value = MaterialAttributes.resolve(context, attr);
        if (value != null) {
            return value.data;
        }
        return fallbackColor;
    }

    @ColorInt
    public static int resolveColorOrThrow(Context context, @AttrRes int attr, String errorMessageComponent) {
        return MaterialAttributes.resolveOrThrow(context, attr, errorMessageComponent);
    }

    @ColorInt
    public static int resolveViewColor(@NonNull View view, @AttrRes int attr) {
        return MaterialAttributes.resolveOrThrow(view, attr);
    }

    @ColorInt
    public static int resolveViewColorOrDefault(@NonNull View view, @AttrRes int attr, @ColorInt int fallbackColor) {
        Context ctx = view.getContext();
        return resolveColor(ctx, attr, fallbackColor);
    }


    /**
     * Composites {@code overlay} on top of {@code background} and returns the result.
     */
    @ColorInt
    public static int compositeColors(@ColorInt int background, @ColorInt int overlay) {
        // ColorUtils takes the foreground first, so the arguments are swapped here to keep the
        // background-first order.
        return ColorUtils.compositeColors(overlay, background);
    }

    /**
     * Composites {@code color2}, with its alpha scaled by {@code ratio}, on top of {@code color1}.
     */
    @ColorInt
    public static int blendColorAlpha(@ColorInt int color1, @ColorInt int color2, @FloatRange(from = 0.0, to = 1.0) float ratio) {
        // Scales only color2's alpha, with rounding: alpha 200 at ratio 0.25 becomes 50 before
        // compositing over color1, and ratio 0 gives a fully transparent overlay.
        return compositeColors(color1, ColorUtils.setAlphaComponent(color2, Math.round(Color.alpha(color2) * ratio)));
    }
}
