package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResourceUriBitmapLoader implements SourceDecoder<Uri, Bitmap> {

    public final DrawableDecoder uriLoader;
    public final BitmapCache bitmapPool;

    public ResourceUriBitmapLoader(DrawableDecoder uriLoader, BitmapCache bitmapPool) {
        this.uriLoader = uriLoader;
        this.bitmapPool = bitmapPool;
    }

    @Nullable
    @Override
    public DecodedResource<Bitmap> load(@NonNull Uri uri, int width, int height, @NonNull DecodeOptions options) {
        // Decodes a drawable first, then converts it to a bitmap of the requested size using the
        // pool.
        DecodedResource<Drawable> r = uriLoader.load(uri, width, height, options);
        // No drawable means this loader yields no result.
        if (r == null) {
            return null;
        }
        Drawable drawable = r.get();
        return DrawableConverter.toBitmap(bitmapPool, drawable, width, height);
    }

    @Override
    public boolean handles(@NonNull Uri uri, @NonNull DecodeOptions options) {
        // Only android.resource URIs are handled. The comparison is case-sensitive, and a URI
        // without a scheme is rejected.
        return "android.resource".equals(uri.getScheme());
    }
}
