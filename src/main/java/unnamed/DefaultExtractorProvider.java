package unnamed;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorProvider implements ExtractorProvider {

  public static final DefaultExtractorProvider INSTANCE = new DefaultExtractorProvider();

  @Override
  public ContainerExtractor[] getExtractors(Uri uri, Map responseHeaders) {
    // Passes itself so the shared helper can call back into this provider.
    return ExtractorFactories.getExtractors(this, uri, responseHeaders);
  }

  @Override
  public final ContainerExtractor[] createExtractors() {
    return DefaultExtractors.create();
  }
}
