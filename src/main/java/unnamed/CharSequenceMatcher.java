package unnamed;

/**
 * Implementations decide how text matches key and what includeBoundaries changes.
 */
public interface CharSequenceMatcher {
  boolean matches(CharSequence text, MatchKey key, boolean includeBoundaries);
}
