/*
 * Decodes android.resource URIs to bitmaps in two steps: the drawable decoder loads the resource,
 * then DrawableConverter turns that drawable into a bitmap at the requested size, drawing on the
 * bitmap pool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;

public class ResourceUriBitmapLoader implements ResourceDecoder<Uri, Bitmap> {

    public final ResourceDrawableDecoder uriLoader;
    public final BitmapPool bitmapPool;

    public ResourceUriBitmapLoader(ResourceDrawableDecoder uriLoader, BitmapPool bitmapPool) {
        this.uriLoader = uriLoader;
        this.bitmapPool = bitmapPool;
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        Resource<Drawable> r = uriLoader.decode(uri, width, height, options);
        // A null from the drawable decoder means it could not decode this URI, and returning null
        // tells the caller this decoder produced nothing.
        if (r == null) {
            return null;
        }
        Drawable drawable = r.get();
        // The converter's result is returned as is, so any null it gives passes straight to the
        // caller.
        return DrawableConverter.toBitmap(bitmapPool, drawable, width, height);
    }

    @Override
    public boolean handles(@NonNull Uri uri, @NonNull Options options) {
        // Only the scheme is checked, so any android.resource URI is accepted; a file or http URI
        // returns false.
        return "android.resource".equals(uri.getScheme());
    }
}
