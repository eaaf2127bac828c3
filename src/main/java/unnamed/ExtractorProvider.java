package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface ExtractorProvider {

  ExtractorProvider DEFAULT_PROVIDER = StandardExtractorProvider.INSTANCE;

  ContainerExtractor[] getExtractors(Uri uri, Map<String, List<String>> responseHeaders);

  /**
   * Returns the full set of candidate extractors, independent of any URI.
   */
  ContainerExtractor[] createExtractors();
}
