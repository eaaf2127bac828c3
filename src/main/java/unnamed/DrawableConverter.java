/*
 * Called with a drawable, its target size and Glide's bitmap pool. Returns a Resource wrapping a
 * bitmap, or null when no usable size can be found.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;

/**
 * Turns a decoded drawable into a bitmap resource (Glide's own converter is not public). A
 * BitmapDrawable gives its own bitmap, which stays out of the pool; any other drawable is drawn
 * into a pooled bitmap of the requested size, or of its own size for Target.SIZE_ORIGINAL.
 */
public final class DrawableConverter {

    public static Resource<Bitmap> toBitmap(BitmapPool pool, Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            return new SimpleResource<>(((BitmapDrawable) drawable).getBitmap());
        }
        // A width of SIZE_ORIGINAL with an intrinsic width of 48 gives 48. A set width is used as
        // is.
        int w = width == Target.SIZE_ORIGINAL ? drawable.getIntrinsicWidth() : width;
        int h = height == Target.SIZE_ORIGINAL ? drawable.getIntrinsicHeight() : height;
        // Drawables with no intrinsic size report -1, so SIZE_ORIGINAL on them ends here with
        // null.
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // The bounds must match the bitmap before drawing, or the drawable draws at its old
        // bounds.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        // BitmapResource returns the bitmap to the pool when Glide releases it, unlike the
        // SimpleResource above.
        return BitmapResource.obtain(bitmap, pool);
    }
}
