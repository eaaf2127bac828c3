/*
 * Singleton ExtractorProvider for ExoPlayer whose extractors all come from
 * DefaultExtractorProvider.INSTANCE.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.Map;

/**
 * A single shared instance; both methods delegate to DefaultExtractorProvider's extractors.
 */
public final class DelegatingExtractorProvider implements ExtractorProvider {
   public static final DelegatingExtractorProvider instance = new DelegatingExtractorProvider();

   @Override
   public final Extractor[] createExtractors() {
      return DefaultExtractorProvider.INSTANCE.createExtractors();
   }

   @Override
   public Extractor[] getExtractors(Uri uri, Map responseHeaders) {
      // The factory's default method falls back to this createExtractors.
      return createExtractors(uri, responseHeaders);
   }
}
