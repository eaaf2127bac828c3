/*
 * The constructor does all the work: it opens the asset, takes the sink from the overridable
 * createOutputStream and copies the bytes, and try-with-resources closes both streams even when
 * the copy throws.
 */
package unnamed;

import android.content.Context;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A cache file made from one of the app's assets: the constructor copies the asset at inputPath
 * into outputFile through createOutputStream, which a subclass may wrap (GzipCacheFile compresses).
 * type names the kind of content, for the caller.
 */
public class CacheFile {
  public final String type;

  public CacheFile(Context context, File outputFile, String inputPath, String type) throws IOException {
    this.type = type;
    try (InputStream in = context.getAssets().open(inputPath);
         OutputStream out = createOutputStream(outputFile)) {
      ByteStreams.copy(in, out);
    }
  }

  /**
   * The constructor calls this, so an override runs before the subclass's own fields are set and
   * must not rely on them.
   */
  public OutputStream createOutputStream(File file) throws IOException {
    return new FileOutputStream(file);
  }
}
