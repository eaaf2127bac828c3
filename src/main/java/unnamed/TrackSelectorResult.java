package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.util.Util;

/**
 * The result of a track selection: renderer configurations and track selections per renderer.
 */
public final class TrackSelectorResult {

  /**
   * The renderer configurations. A null entry indicates the corresponding renderer is disabled.
   */
  public final RendererConfiguration[] renderers;
  /**
   * The track selections, one per renderer.
   */
  public final TrackSelection[] selections;
  /**
   * An opaque object attached to the result.
   */
  @Nullable public final Object info;
  /**
   * The number of renderers to which the selection relates.
   */
  public final int rendererCount;

  /**
   * @param renderers The renderer configurations. A null entry indicates the corresponding
   *     renderer is disabled.
   * @param selections The renderer track selections. The array is copied.
   * @param info An opaque object attached to the result.
   */
  public TrackSelectorResult(
      RendererConfiguration[] renderers, TrackSelection[] selections, @Nullable Object info) {
    this.renderers = renderers;
    // selections is copied, so later writes to the caller's array do not show here. renderers is
    // kept as passed.
    this.selections = selections.clone();
    this.info = info;
    // The count comes from renderers. isEquivalentRenderer indexes both arrays with one index, so
    // each must have an entry at every index it is asked about.
    this.rendererCount = renderers.length;
  }

  /**
   * Returns whether this result is equivalent to {@code other} for all renderers.
   * <p>
   * Note that this method will return false if {@code other} is null.
   *
   * @param other The other {@link TrackSelectorResult}.
   * @return True if this result is equivalent to {@code other} for all renderers. False otherwise.
   */
  public boolean isEquivalentTo(@Nullable TrackSelectorResult other) {
    // Results with different numbers of selections are never equivalent, and neither is a null
    // result.
    if (other == null || other.selections.length != selections.length) {
      return false;
    }
    for (int i = 0; i < selections.length; i++) {
      if (!isEquivalentRenderer(other, i)) {
        return false;
      }
    }
    return true;
  }

  /**
   * @return Whether the result selects a configuration for the renderer with the given index.
   */
  public boolean isRendererEnabled(int index) {
    return renderers[index] != null;
  }

  /**
   * Returns whether the specified renderer is equivalent across the results.
   *
   * @param other The result to compare.
   * @param index The renderer index to compare.
   * @return True if the renderer is equivalent. False otherwise, or if
   *     {@code other} is null.
   */
  public boolean isEquivalentRenderer(@Nullable TrackSelectorResult other, int index) {
    // index must be valid for the renderers and selections arrays of both results.
    return other != null
        && Util.areEqual(renderers[index], other.renderers[index])
        && Util.areEqual(selections[index], other.selections[index]);
  }
}
