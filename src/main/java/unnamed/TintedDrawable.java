package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.TintAwareDrawable;

/**
 * Base drawable that can be tinted with a color state list and a tint mode. Subclasses draw their
 * content through {@link #drawContent(Canvas, int, int)}.
 */
public abstract class TintedDrawable extends Drawable implements TintAwareDrawable {

    public ColorStateList tintList;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public PorterDuffColorFilter tintFilter;

    public int alpha = 255;
    public ColorFilter colorFilter;

    public TintState constantState;

    /**
     * Draws the content with the canvas already translated to the top-left corner of the bounds.
     */
    public abstract void drawContent(@NonNull Canvas canvas, int width, int height);


    public TintedDrawable() {
        this.constantState = new TintState();
    }

    /**
     * Returns the explicitly set color filter, or the tint filter when none is set.
     */
    public ColorFilter getTintColorFilter() {
        // An explicitly set color filter takes precedence over the tint filter.
        if (colorFilter != null)
            return colorFilter;
        return tintFilter;
    }

    /**
     * Rebuilds the tint filter for the current state and returns true whenever it was rebuilt or
     * dropped, even if the color is unchanged, so callers redraw on every call while a tint list
     * is set. A state with no matching color tints with transparent.
     */
    public final boolean updateTintFilter() {

        // Use the color of the tint list for the current state as the filter color.
        if (tintList != null && tintMode != null) {

            // Create a color filter for the tint parameters for this state.
            int currentColor = tintList.getColorForState(this.getState(), Color.TRANSPARENT);
            tintFilter = new PorterDuffColorFilter(currentColor, tintMode);

            return true;

        } else if (tintFilter != null) {
            // Without both a tint list and a mode the filter is dropped; returning true lets
            // callers redraw without it.
            tintFilter = null;
            return true;
        }

        return false;
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        this.tintList = tint;
        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    @Override
    public void setTintMode(@NonNull PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    @Override
    public void setTint(@ColorInt int tintColor) {
        // A single color becomes a list that is not stateful, so isStateful() turns false.
        this.setTintList(ColorStateList.valueOf(tintColor));
    }


    @Override
    public boolean onStateChange(int[] colorStates) {
        if (updateTintFilter())
            // The tint filter changed; a redraw is needed.
            return true;

        // Nothing changed, don't bother re-drawing.
        return false;

    }


    @Override
    public void setColorFilter(@Nullable ColorFilter filter) {
        this.colorFilter = filter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the content draws.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        Rect bounds = getBounds();

        int width = bounds.width();
        int height = bounds.height();
        // Returns before saving the canvas, so there is no save to restore on this path.
        if (width == 0 || height == 0)
            // Nothing to draw for empty bounds.
            return;

        // Move the canvas origin to the top-left corner of the bounds.
        int contentSave = canvas.save();
        // After this, drawContent works in coordinates relative to the bounds, with (0, 0) at the
        // top-left corner.
        canvas.translate(bounds.left, bounds.top);

        // Draw the content using the full width and height of the bounds.
        drawContent(canvas, bounds.width(), bounds.height());

        // Restore the canvas back to where it was.
        canvas.restoreToCount(contentSave);

    }

    @Override
    public void setAlpha(int alpha) {
        // Only an actual change triggers a redraw.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public boolean isStateful() {
        // Views push drawable state only to stateful drawables, so without a stateful tint list
        // onStateChange is not driven by view state.
        return tintList != null && tintList.isStateful();
    }


    /**
     * Constant state whose new drawable is this same instance.
     */
    public class TintState extends Drawable.ConstantState {

        @NonNull
        @Override
        public Drawable newDrawable() {
            // Every drawable made from this state is this same instance, so bounds, alpha and tint
            // are shared with every holder.
            return TintedDrawable.this;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return this.constantState;
    }
}
