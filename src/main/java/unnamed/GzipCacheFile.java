/*
 * A CacheFile whose output goes through a GZIP compressor, so the bytes stored on disk are
 * compressed; construction and the rest of the write path come from CacheFile.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipCacheFile extends CacheFile {
  public GzipCacheFile(Context context, File outputFile, String inputPath, String type) throws IOException {
    super(context, outputFile, inputPath, type);
  }

  @Override
  public OutputStream createOutputStream(File file) throws IOException {
      return new GZIPOutputStream(new FileOutputStream(file));
  }
}
