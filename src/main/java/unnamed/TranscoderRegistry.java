package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.ArrayList;
import java.util.List;

/**
 * A class for storing and retrieving lists of transcoders that can convert from the decoded
 * resource types produced by a decoder to the given resource type.
 */
@SuppressWarnings("rawtypes")
public class TranscoderRegistry {
  /**
   * Searched in registration order, so the earliest matching entry wins. Duplicates are kept.
   */
  public final List<TranscoderEntry<?, ?>> transcoderEntries = new ArrayList<>();

  @NonNull
  @SuppressWarnings("unchecked")
  public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
          @NonNull Class<Z> decodedClass, @NonNull Class<R> transcodedClass) {
    // Checked before any registered entry, so a registration never replaces this case.
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
    }
    for (TranscoderEntry<?, ?> entry : transcoderEntries) {
      if (entry.matches(decodedClass, transcodedClass)) {
        // The entry matched both the decoded and the transcoded class, so the cast holds.
        return (ResourceTranscoder<Z, R>) entry.transcoder;
      }
    }

    // No match throws rather than returning null.
    throw new IllegalArgumentException(
            "No transcoder registered to transcode from " + decodedClass + " to " + transcodedClass);
  }

  /**
   * Returns a list of transcoded types the given decoded data can be transcoded to given the
   * requested data type hint.
   */
  @NonNull
  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
          @NonNull Class<Z> modelClass, @NonNull Class<R> resourceClass) {
    List<Class<R>> result = new ArrayList<>();
    // An assignable pair yields exactly one element, without consulting the entries.
    if (resourceClass.isAssignableFrom(modelClass)) {
      result.add(resourceClass);
      return result;
    }
    for (TranscoderEntry<?, ?> entry : transcoderEntries) {
      if (entry.matches(modelClass, resourceClass)) {
        // Adds resourceClass once per matching entry, so the list can repeat it. No match gives an
        // empty list.
        result.add(resourceClass);
      }
    }

    return result;
  }

  /**
   * Appended without a duplicate check. The new entry is consulted after earlier ones.
   */
  public synchronized <Z, R> void register(
          @NonNull Class<Z> srcClass, @NonNull Class<R> destClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
    transcoderEntries.add(new TranscoderEntry<>(srcClass, destClass, transcoder));
  }

  public static final class TranscoderEntry<Z, R> {
    public final Class<Z> sourceClass;

    public final Class<R> resourceClass;
    public final ResourceTranscoder<Z, R> transcoder;

    public TranscoderEntry(@NonNull Class<Z> sourceClass, @NonNull Class<R> resourceClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
      this.sourceClass = sourceClass;
      this.resourceClass = resourceClass;
      this.transcoder = transcoder;
    }

    public boolean matches(@NonNull Class<?> sourceClass, @NonNull Class<?> resourceClass) {
      // The entry must accept a supertype of the requested source and produce a subtype of the
      // requested result.
      return this.sourceClass.isAssignableFrom(sourceClass) && resourceClass.isAssignableFrom(this.resourceClass);
    }
  }

}
