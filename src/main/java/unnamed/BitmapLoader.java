/*
 * Loads flag bitmaps and text files from the app's assets. loadBitmap opens the flag directory
 * plus the code plus the image extension, using "DEFAULT" for a null code. If opening or decoding
 * fails, it loads the DEFAULT flag instead; if that also fails, the exception is rethrown
 * unchecked. readAssetText returns the file decoded as UTF-8, or "" on any error.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import kotlin.text.Charsets;

/**
 * 从Assets文件夹中读取资料
 */
public final class BitmapLoader {
  public static final BitmapLoader INSTANCE = new BitmapLoader();
  public static final String TAG = BitmapLoader.class.getSimpleName();

  public final Bitmap loadBitmap(Context context, String countryCode) {
    try {
      String code = "";
      if (countryCode == null) {
        code = "DEFAULT";
      } else {
        code = countryCode;
      }

      Bitmap bitmap;
      try {
        AssetManager assets = context.getResources().getAssets();
        FlagResources.FlagAssets flagAssets = FlagResources.FlagAssets.INSTANCE;
        try (InputStream in = assets.open(flagAssets.getFlagDirectory() + code + flagAssets.getImageExtension())) {
          // decodeStream can return null without throwing, and in that case null is returned
          // rather than the default flag.
          bitmap = BitmapFactory.decodeStream(in);
        }
      } catch (Exception e) {
        AssetManager assets = context.getResources().getAssets();
        FlagResources.FlagAssets flagAssets = FlagResources.FlagAssets.INSTANCE;
        try (InputStream in = assets.open(flagAssets.getFlagDirectory() + "DEFAULT" + flagAssets.getImageExtension())) {
          bitmap = BitmapFactory.decodeStream(in);
        }
      }

      return bitmap;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }


  public final String readAssetText(Context context, String fileName) {
    String result = "";
    try (InputStream assets = context.getResources().getAssets().open(fileName)) {
      // The buffer is sized from available(), and a single read fills it.
      byte[] data = new byte[assets.available()];
      assets.read(data);
      result = new String(data, Charsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is unchecked, so any throwable, including a checked IOException, leaves the method
    // without being wrapped.
    throw (T) thrown;
  }
}
