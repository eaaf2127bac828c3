package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.Map;

/**
 * A single shared instance; both methods delegate to DefaultExtractorProvider's extractors.
 */
public final class k10 implements ExtractorProvider {
   public static final k10 instance = new k10();

   @Override
   public final Extractor[] createExtractors() {
      return DefaultExtractorProvider.INSTANCE.createExtractors();
   }

   @Override
   public Extractor[] getExtractors(Uri uri, Map requestHeaders) {
      // The factory's default method falls back to this createExtractors.
      return createExtractors(uri, requestHeaders);
   }
}
