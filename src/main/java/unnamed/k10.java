package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * A single shared instance; both methods delegate to ExtractorFactories.
 */
public final class k10 implements ExtractorProvider {
   public static final k10 instance = new k10();

   @Override
   public final MediaExtractor[] createExtractors() {
      return ExtractorFactories.createDefaultExtractors();
   }

   @Override
   public MediaExtractor[] getExtractors(Uri uri, Map requestHeaders) {
      // Passes itself so the factory can fall back to createExtractors.
      return ExtractorFactories.getExtractors(this, uri, requestHeaders);
   }
}
