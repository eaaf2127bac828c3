/*
 * Glide decoder for API 28 and up that wraps the ByteBuffer as an ImageDecoder.Source and hands
 * it, with the requested size and options, to Glide's BitmapImageDecoderResourceDecoder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

@RequiresApi(28)
public final class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
   /**
    * One delegate instance serves every decode call.
    */
   public final BitmapImageDecoderResourceDecoder decoder = new BitmapImageDecoderResourceDecoder();

   @Override
   @Nullable
   public Resource<Bitmap> decode(@NonNull ByteBuffer buffer, int width, int height, @NonNull Options options) throws IOException {
      ImageDecoder.Source source = ImageDecoder.createSource(buffer);
      return this.decoder.decode(source, width, height, options);
   }

   @Override
   public boolean handles(@NonNull ByteBuffer buffer, @NonNull Options options) throws IOException {
      // Accepts every buffer, so Glide may pick this decoder for any ByteBuffer source.
      return true;
   }
}
