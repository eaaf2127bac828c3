/*
 * Extends the extractor factory contract with a lookup that can take a URI and response headers,
 * and exposes the default implementation as DEFAULT_PROVIDER.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

public interface ExtractorProvider extends ExtractorsFactory {

  ExtractorProvider DEFAULT_PROVIDER = DefaultExtractorProvider.INSTANCE;

  Extractor[] getExtractors(Uri uri, Map<String, List<String>> responseHeaders);

  @Override
  Extractor[] createExtractors();
}
