package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;

import java.util.Map;

/**
 * Supplies the library's default extractor set through one shared instance, whatever URI and
 * response headers are passed.
 */
public final class DefaultExtractorProvider implements ExtractorProvider {

  public static final DefaultExtractorProvider INSTANCE = new DefaultExtractorProvider();

  @Override
  public Extractor[] getExtractors(Uri uri, Map responseHeaders) {
    // The factory's default method calls back into this provider's createExtractors.
    return createExtractors(uri, responseHeaders);
  }

  @Override
  public final Extractor[] createExtractors() {
    // A new factory, and so a fresh extractor array, is built on each call.
    return new DefaultExtractorsFactory().createExtractors();
  }
}
