package unnamed;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

/**
 * A flexible representation of the structure of media, made up of windows and the periods that
 * belong to them.
 */
public abstract class Timeline {

  /** A concrete, empty Timeline. */
  public static final Timeline EMPTY =
      new Timeline() {
        @Override
        public int getWindowCount() {
          return 0;
        }

        @Override
        public Window fillWindow(
            int windowIndex, Window window, long defaultPositionProjectionUs) {
          // No index is valid in an empty timeline, so every fill or uid lookup by index is out of
          // bounds.
          throw new IndexOutOfBoundsException();
        }

        @Override
        public int getPeriodCount() {
          return 0;
        }

        @Override
        public Period fillPeriod(int periodIndex, Period period, boolean setIds) {
          throw new IndexOutOfBoundsException();
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
          // No uid matches in an empty timeline, so this returns the -1 not-found value that the
          // abstract method documents.
          return C.INDEX_UNSET;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
          throw new IndexOutOfBoundsException();
        }
      };

  /** Creator for timelines. */
  public static final BundleableCreator<Timeline> CREATOR = ParcelableCreators.DEFAULT;

  /**
   * Holds information about a window in a {@link Timeline}. A window is made up of one or more
   * consecutive periods, from {@link #firstPeriodIndex} to {@link #lastPeriodIndex}.
   */
  public static final class Window {

    /** The uid a window has until {@link #set} is called. */
    public static final Object DUMMY_UID = new Object();

    public static final Object PLACEHOLDER_UID = new Object();
    /**
     * Shared media item for windows that have none. The constructor and set both fall back to it,
     * so mediaItem is never null after either, which hashCode relies on.
     */
    public static final MediaItem PLACEHOLDER_MEDIA_ITEM =
        new MediaItem.Builder().setMediaId("com.google.android.exoplayer2.Timeline").setUri(Uri.EMPTY).build();

    /** Creator for windows. */
    public static final BundleableCreator<Window> CREATOR = ParcelableCreators.DEFAULT;

    /**
     * An identifier for the window. Not necessarily unique.
     */
    public Object uid;

    /**
     * The MediaItem associated with this window
     */
    public MediaItem mediaItem;

    /** The tag taken from the media item, or null if there is none. */
    @Deprecated @Nullable public Object tag;

    /**
     * The manifest of the window. Null if not applicable or unknown.
     */
    @Nullable
    public Object manifest;

    /**
     * The start time of the presented window in milliseconds since the epoch.
     */
    public long presentationStartTimeMs;

    /**
     * The window's start time in milliseconds since the epoch.
     */
    public long windowStartTimeMs;

    /** The offset from which {@link #getCurrentUnixTimeMs()} derives the current time. */
    public long elapsedRealtimeEpochOffsetMs;

    /** The position of the start of this window relative to the start of its first period. */
    public long positionInFirstPeriodUs;

    /**
     * Whether it's possible to seek within this window.
     */
    public boolean isSeekable;

    /**
     * Whether this window may change when the timeline is updated.
     */
    public boolean isDynamic;

    /** Compared in {@link #equals} and {@link #hashCode}; reset to false by {@link #set}. */
    public boolean isLive;

    /**
     * @deprecated Set to whether {@link #liveConfiguration} is non-null. Use {@link
     *     #hasLiveConfiguration()} instead.
     */
    @Deprecated public boolean isPlaceholder;

    /**
     * The live playback configuration, or null if this window doesn't contain live content.
     */
    @Nullable
    public MediaItem.LocalConfiguration liveConfiguration;

    /**
     * The default position relative to the start of the window at which to begin playback, in
     * microseconds.
     */
    public long defaultPositionUs;

    /**
     * The duration of this window in microseconds.
     */
    public long durationUs;

    /**
     * The index of the first period that belongs to this window.
     */
    public int firstPeriodIndex;

    /**
     * The index of the last period that belongs to this window.
     */
    public int lastPeriodIndex;

    /** Creates window. */
    public Window() {
      // uid and mediaItem start non-null because hashCode dereferences both without a null check.
      // Callers of set must also pass a non-null uid for the same reason.
      uid = DUMMY_UID;
      mediaItem = PLACEHOLDER_MEDIA_ITEM;
    }

    /** Returns the current time derived from {@link #elapsedRealtimeEpochOffsetMs}. */
    public long getCurrentUnixTimeMs() {
      return Util.getNowUnixTimeMs(elapsedRealtimeEpochOffsetMs);
    }

    /** Returns the default position relative to the start of the window, in milliseconds. */
    public long getDefaultPositionMs() {
      return Util.usToMs(defaultPositionUs);
    }

    /** Returns the default position relative to the start of the window. */
    public long getDefaultPositionUs() {
      return defaultPositionUs;
    }

    /** Returns the duration of the window, in milliseconds. */
    public long getDurationMs() {
      return Util.usToMs(durationUs);
    }

    /**
     * Returns whether a live configuration is set. Asserts that this agrees with {@link
     * #isPlaceholder}.
     *
     * @return True if the window has a live configuration. False otherwise.
     */
    public boolean hasLiveConfiguration() {
      // The check passes only while isPlaceholder mirrors liveConfiguration, as set keeps them.
      // Writing either public field on its own breaks that pairing.
      Assertions.checkState(isPlaceholder == (liveConfiguration != null));
      return liveConfiguration != null;
    }

    /**
     * Sets the data held by this window.
     *
     * @param uid An identifier for the window.
     * @param mediaItem The media item associated with the window, or null to use the placeholder.
     * @param manifest The manifest of the window. May be null.
     * @param presentationStartTimeMs The start time of the presented window in milliseconds since
     *     the epoch.
     * @param windowStartTimeMs The window's start time in milliseconds since the epoch.
     * @param elapsedRealtimeEpochOffsetMs The offset used by {@link #getCurrentUnixTimeMs()}.
     * @param isSeekable Whether seeking is supported within the window.
     * @param isDynamic Whether the window may change when the timeline is updated.
     * @param liveConfiguration The live configuration for this window, or {@code null} if the
     *     window is not live.
     * @param defaultPositionUs The default position relative to the start of the window at which to
     *     begin playback, in microseconds.
     * @param durationUs The duration of the window in microseconds.
     * @param firstPeriodIndex The index of the first period that belongs to this window.
     * @param lastPeriodIndex The index of the last period that belongs to this window.
     * @param positionInFirstPeriodUs The position of the start of this window relative to the start
     *     of the first period belonging to it, in microseconds.
     * @return This window, for convenience.
     */
    public Window set(
        Object uid,
        @Nullable MediaItem mediaItem,
        @Nullable Object manifest,
        long presentationStartTimeMs,
        long windowStartTimeMs,
        long elapsedRealtimeEpochOffsetMs,
        boolean isSeekable,
        boolean isDynamic,
        @Nullable MediaItem.LocalConfiguration liveConfiguration,
        long defaultPositionUs,
        long durationUs,
        int firstPeriodIndex,
        int lastPeriodIndex,
        long positionInFirstPeriodUs) {
      this.uid = uid;
      // A null media item falls back to the placeholder so mediaItem stays non-null.
      this.mediaItem = mediaItem != null ? mediaItem : PLACEHOLDER_MEDIA_ITEM;
      // tag is taken from the media item's nested fields only when both levels are present;
      // otherwise it is null.
      this.tag =
          mediaItem != null && mediaItem.localConfiguration != null ? mediaItem.localConfiguration.tag : null;
      this.manifest = manifest;
      this.presentationStartTimeMs = presentationStartTimeMs;
      this.windowStartTimeMs = windowStartTimeMs;
      this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
      this.isSeekable = isSeekable;
      this.isDynamic = isDynamic;
      // isPlaceholder is derived from liveConfiguration here, which is the agreement
      // hasLiveConfiguration checks.
      this.isPlaceholder = liveConfiguration != null;
      this.liveConfiguration = liveConfiguration;
      this.defaultPositionUs = defaultPositionUs;
      this.durationUs = durationUs;
      this.firstPeriodIndex = firstPeriodIndex;
      this.lastPeriodIndex = lastPeriodIndex;
      this.positionInFirstPeriodUs = positionInFirstPeriodUs;
      // isLive is always reset here because nothing in set can make it true; only a direct write
      // afterwards does.
      this.isLive = false;
      return this;
    }

    @Override
    public boolean equals(@Nullable Object o) {
      if (this == o) {
        return true;
      }
      // This matches the exact class, and a null argument returns false.
      if (o == null || !Window.class.equals(o.getClass())) {
        return false;
      }
      Window window = (Window) o;
      // Every field is compared except tag and isPlaceholder. Once set is used, those follow from
      // mediaItem and liveConfiguration.
      return Util.areEqual(uid, window.uid)
          && Util.areEqual(mediaItem, window.mediaItem)
          && Util.areEqual(manifest, window.manifest)
          && Util.areEqual(liveConfiguration, window.liveConfiguration)
          && presentationStartTimeMs == window.presentationStartTimeMs
          && windowStartTimeMs == window.windowStartTimeMs
          && elapsedRealtimeEpochOffsetMs == window.elapsedRealtimeEpochOffsetMs
          && isSeekable == window.isSeekable
          && isDynamic == window.isDynamic
          && isLive == window.isLive
          && defaultPositionUs == window.defaultPositionUs
          && durationUs == window.durationUs
          && firstPeriodIndex == window.firstPeriodIndex
          && lastPeriodIndex == window.lastPeriodIndex
          && positionInFirstPeriodUs == window.positionInFirstPeriodUs;
    }

    @Override
    public int hashCode() {
      // This hashes the same fields equals compares, so equal windows hash equally. Each long is
      // folded to an int as (v ^ (v >>> 32)); for example, 1L << 32 folds to 1.
      int result = 7;
      result = 31 * result + uid.hashCode();
      result = 31 * result + mediaItem.hashCode();
      result = 31 * result + (manifest == null ? 0 : manifest.hashCode());
      result = 31 * result + (liveConfiguration == null ? 0 : liveConfiguration.hashCode());
      result = 31 * result + (int) (presentationStartTimeMs ^ (presentationStartTimeMs >>> 32));
      result = 31 * result + (int) (windowStartTimeMs ^ (windowStartTimeMs >>> 32));
      result =
          31 * result + (int) (elapsedRealtimeEpochOffsetMs ^ (elapsedRealtimeEpochOffsetMs >>> 32));
      result = 31 * result + (isSeekable ? 1 : 0);
      result = 31 * result + (isDynamic ? 1 : 0);
      result = 31 * result + (isLive ? 1 : 0);
      result = 31 * result + (int) (defaultPositionUs ^ (defaultPositionUs >>> 32));
      result = 31 * result + (int) (durationUs ^ (durationUs >>> 32));
      result = 31 * result + firstPeriodIndex;
      result = 31 * result + lastPeriodIndex;
      result = 31 * result + (int) (positionInFirstPeriodUs ^ (positionInFirstPeriodUs >>> 32));
      return result;
    }
  }

  /**
   * Holds information about a period in a {@link Timeline}: its window, duration, position in the
   * window and the state of its ads. The duration of an ad is provided by {@link
   * #getAdDurationUs(int, int)} and the time of an ad group by {@link #getAdGroupTimeUs(int)}.
   */
  public static final class Period {

    /** Creator for periods. */
    public static final BundleableCreator<Period> CREATOR = ParcelableCreators.DEFAULT;

    /**
     * An identifier for the period. Not necessarily unique.
     */
    public @Nullable Object id;

    /**
     * A unique identifier for the period.
     */
    public @Nullable Object uid;

    /**
     * The index of the window to which this period belongs.
     */
    public int windowIndex;

    /** The duration of this period in microseconds. */
    public long durationUs;

    /**
     * The position of the start of this period relative to the start of the window to which it
     * belongs, in microseconds.
     */
    public long positionInWindowUs;

    /**
     * This is false after set and is written only through setWithAdPlaybackState.
     */
    public boolean isPlaceholder;

    /**
     * Starts as AdPlaybackState.NONE, which set also passes. hashCode calls its hashCode directly, so
     * it must not be null.
     */
    public AdPlaybackState adPlaybackState;

    /** Creates a new empty period. */
    public Period() {
      adPlaybackState = AdPlaybackState.NONE;
    }

    /** Returns the duration of this period. */
    public long getDurationUs() {
      return durationUs;
    }

    /** Returns the position of the start of this period in milliseconds. */
    public long getPositionInWindowMs() {
      return Util.usToMs(positionInWindowUs);
    }

    /** Returns the position of the start of this period relative to the start of the window. */
    public long getPositionInWindowUs() {
      return positionInWindowUs;
    }

    /**
     * Returns the number of ad groups in the period.
     *
     * <p>Use {@link #getAdCountInAdGroup(int)} to get the number of ads in ad group {@code i}.
     */
    public int getAdGroupCount() {
      return adPlaybackState.adGroupCount;
    }

    /**
     * Returns the index of the ad group for {@code positionUs}, as determined by the ad playback
     * state with the duration of this period.
     *
     * @param positionUs The period position at which to find an ad group, in microseconds.
     */
    public int getAdGroupIndexForPositionUs(long positionUs) {
      // The result depends on durationUs, so the period must be filled before this is called.
      return adPlaybackState.getAdGroupIndexForPositionUs(positionUs, durationUs);
    }

    /**
     * Returns the index of the ad group after {@code positionUs}, as determined by the ad playback
     * state with the duration of this period.
     *
     * @param positionUs The period position after which to find an ad group, in microseconds.
     */
    public int getAdGroupIndexAfterPositionUs(long positionUs) {
      return adPlaybackState.getAdGroupIndexAfterPositionUs(positionUs, durationUs);
    }

    /**
     * Returns the number of ads in the ad group with index {@code adGroupIndex}, or -1 if the
     * number of ads is not known.
     */
    public int getAdCountInAdGroup(int adGroupIndex) {
      return adPlaybackState.getAdGroup(adGroupIndex).count;
    }

    /**
     * Returns the duration of the ad at index {@code adIndexInAdGroup} in the ad group at index
     * {@code adGroupIndex}, in microseconds, or {@link C#TIME_UNSET} if the number of ads in the
     * group is not known.
     */
    public long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
      AdPlaybackState.AdGroup adGroup = adPlaybackState.getAdGroup(adGroupIndex);
      // This is the count getAdCountInAdGroup returns. When it is -1 (unknown), no per-ad entry is
      // read and the unset sentinel is returned instead.
      return adGroup.count != C.LENGTH_UNSET
          ? adGroup.durationsUs[adIndexInAdGroup]
          : C.TIME_UNSET;
    }

    /** Returns the time of the ad group at index {@code adGroupIndex}. */
    public long getAdGroupTimeUs(int adGroupIndex) {
      return adPlaybackState.getAdGroup(adGroupIndex).timeUs;
    }

    /**
     * Returns the index of the first ad in the ad group that should be played.
     */
    public int getFirstAdIndexToPlay(int adGroupIndex) {
      return adPlaybackState.getAdGroup(adGroupIndex).getFirstAdIndexToPlay();
    }

    /**
     * Returns whether the ad group at index {@code adGroupIndex} has no ads left to play.
     */
    public boolean hasPlayedAdGroup(int adGroupIndex) {
      return !adPlaybackState.getAdGroup(adGroupIndex).hasUnplayedAds();
    }

    /**
     * Returns the index of the next ad to play after {@code lastPlayedAdIndex} in the ad group at
     * {@code adGroupIndex}.
     */
    public int getNextAdIndexToPlay(int adGroupIndex, int lastPlayedAdIndex) {
      return adPlaybackState.getAdGroup(adGroupIndex).getNextAdIndexToPlay(lastPlayedAdIndex);
    }

    /** Returns whether the ad group at index {@code adGroupIndex} is server-side inserted. */
    public boolean isServerSideInserted(int adGroupIndex) {
      return adPlaybackState.getAdGroup(adGroupIndex).isServerSideInserted;
    }

    /** Returns the number of ad groups that have been removed. */
    public int getRemovedAdGroupCount() {
      return adPlaybackState.removedAdGroupCount;
    }

    /** Returns the ad resume position of the ad playback state, in microseconds. */
    public long getAdResumePositionUs() {
      return adPlaybackState.adResumePositionUs;
    }

    /** Returns the offset in microseconds which should be added to the content stream when resuming playback after the specified ad group. */
    public long getAdGroupResumePositionUs(int adGroupIndex) {
      return adPlaybackState.getAdGroup(adGroupIndex).contentResumeOffsetUs;
    }

    /**
     * Sets the data held by this period, without ads.
     *
     * @param id An identifier for the period. Not necessarily unique.
     * @param uid A unique identifier for the period.
     * @param windowIndex The index of the window to which this period belongs.
     * @param durationUs The duration of this period in microseconds.
     * @param positionInWindowUs The position of the start of this period relative to the start of
     *     the window to which it belongs, in microseconds.
     * @return This period, for convenience.
     */
    public Period set(
        @Nullable Object id,
        @Nullable Object uid,
        int windowIndex,
        long durationUs,
        long positionInWindowUs) {
      // Overwrites every field, including ad state and the placeholder flag. Otherwise a reused
      // Period would keep stale ads from an earlier fill.
      return setWithAdPlaybackState(
          id, uid, windowIndex, durationUs, positionInWindowUs, AdPlaybackState.NONE, false);
    }

    /**
     * Sets the data held by this period including the ad playback state.
     *
     * @param id An identifier for the period. Not necessarily unique.
     * @param uid A unique identifier for the period.
     * @param windowIndex The index of the window to which this period belongs.
     * @param durationUs The duration of this period in microseconds.
     * @param positionInWindowUs The position of the start of this period relative to the start of
     *     the window to which it belongs, in microseconds.
     * @param adPlaybackState The state of the period's ads, or {@link AdPlaybackState#NONE} if
     *     there are no ads.
     * @param isPlaceholder Whether this period is a placeholder.
     * @return This period, for convenience.
     */
    public Period setWithAdPlaybackState(
        @Nullable Object id,
        @Nullable Object uid,
        int windowIndex,
        long durationUs,
        long positionInWindowUs,
        AdPlaybackState adPlaybackState,
        boolean isPlaceholder) {
      this.id = id;
      this.uid = uid;
      this.windowIndex = windowIndex;
      this.durationUs = durationUs;
      this.positionInWindowUs = positionInWindowUs;
      this.adPlaybackState = adPlaybackState;
      this.isPlaceholder = isPlaceholder;
      return this;
    }

    @Override
    public boolean equals(@Nullable Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || !Period.class.equals(o.getClass())) {
        return false;
      }
      Period period = (Period) o;
      // Unlike Window.equals, all fields take part here, isPlaceholder included.
      return Util.areEqual(id, period.id)
          && Util.areEqual(uid, period.uid)
          && windowIndex == period.windowIndex
          && durationUs == period.durationUs
          && positionInWindowUs == period.positionInWindowUs
          && isPlaceholder == period.isPlaceholder
          && Util.areEqual(adPlaybackState, period.adPlaybackState);
    }

    @Override
    public int hashCode() {
      int result = 7;
      // id and uid may be null and hash to 0; adPlaybackState is dereferenced directly.
      result = 31 * result + (id == null ? 0 : id.hashCode());
      result = 31 * result + (uid == null ? 0 : uid.hashCode());
      result = 31 * result + windowIndex;
      result = 31 * result + (int) (durationUs ^ (durationUs >>> 32));
      result = 31 * result + (int) (positionInWindowUs ^ (positionInWindowUs >>> 32));
      result = 31 * result + (isPlaceholder ? 1 : 0);
      result = 31 * result + adPlaybackState.hashCode();
      return result;
    }
  }

  /** Returns whether the timeline is empty. */
  public final boolean isEmpty() {
    return getWindowCount() == 0;
  }

  /** Returns the number of windows in the timeline. */
  public abstract int getWindowCount();

  /**
   * Returns the index of the first window, or -1 if the timeline is empty.
   *
   * @param shuffleModeEnabled Whether shuffling is enabled.
   * @return The index of the first window.
   */
  public int getFirstWindowIndex(boolean shuffleModeEnabled) {
    // The base order is 0 to count - 1 whatever shuffleModeEnabled is. Subclasses can override
    // this.
    return isEmpty() ? C.INDEX_UNSET : 0;
  }

  /**
   * Returns the index of the last window, or -1 if the timeline is empty.
   *
   * @param shuffleModeEnabled Whether shuffling is enabled.
   * @return The index of the last window.
   */
  public int getLastWindowIndex(boolean shuffleModeEnabled) {
    return isEmpty() ? C.INDEX_UNSET : getWindowCount() - 1;
  }

  /**
   * Returns the index of the window after the window at index {@code windowIndex} depending on the
   * {@code repeatMode} and whether shuffling is enabled.
   *
   * @param windowIndex Index of a window in the timeline.
   * @param repeatMode A repeat mode.
   * @param shuffleModeEnabled Whether shuffling is enabled.
   * @return The index of the next window, or -1 if this is the last window.
   * @throws IllegalStateException If {@code repeatMode} is not 0, 1 or 2.
   */
  public int getNextWindowIndex(
      int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
    // Mode 1 returns the same index, so it never yields -1. Mode 2 wraps the last window to the
    // first; with 3 windows, index 2 goes to 0.
    switch (repeatMode) {
      case Player.REPEAT_MODE_OFF:
        return windowIndex == getLastWindowIndex(shuffleModeEnabled)
            ? C.INDEX_UNSET
            : windowIndex + 1;
      case Player.REPEAT_MODE_ONE:
        return windowIndex;
      case Player.REPEAT_MODE_ALL:
        return windowIndex == getLastWindowIndex(shuffleModeEnabled)
            ? getFirstWindowIndex(shuffleModeEnabled)
            : windowIndex + 1;
      default:
        throw new IllegalStateException();
    }
  }

  /**
   * Returns the index of the window before the window at index {@code windowIndex} depending on the
   * {@code repeatMode} and whether shuffling is enabled.
   *
   * @param windowIndex Index of a window in the timeline.
   * @param repeatMode A repeat mode.
   * @param shuffleModeEnabled Whether shuffling is enabled.
   * @return The index of the previous window, or -1 if this is the first window.
   * @throws IllegalStateException If {@code repeatMode} is not 0, 1 or 2.
   */
  public int getPreviousWindowIndex(
      int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
    // Mirror of getNextWindowIndex. With 3 windows and mode 2, index 0 goes to 2; with mode 0,
    // index 0 gives -1.
    switch (repeatMode) {
      case Player.REPEAT_MODE_OFF:
        return windowIndex == getFirstWindowIndex(shuffleModeEnabled)
            ? C.INDEX_UNSET
            : windowIndex - 1;
      case Player.REPEAT_MODE_ONE:
        return windowIndex;
      case Player.REPEAT_MODE_ALL:
        return windowIndex == getFirstWindowIndex(shuffleModeEnabled)
            ? getLastWindowIndex(shuffleModeEnabled)
            : windowIndex - 1;
      default:
        throw new IllegalStateException();
    }
  }

  /**
   * Populates a {@link Window} with data.
   *
   * @param windowIndex The index of the window for which data should be filled.
   * @param window The {@link Window} to populate. Must not be null.
   * @param defaultPositionProjectionUs A duration to project the default position.
   * @return The populated {@link Window}, for convenience.
   */
  public abstract Window fillWindow(
      int windowIndex, Window window, long defaultPositionProjectionUs);

  /**
   * @see #fillWindow(int, Window, long)
   */
  public final Window getWindow(int windowIndex, Window window) {
    // A projection of 0 fills the window's default position without projecting it.
    return fillWindow(windowIndex, window, /* defaultPositionProjectionUs= */ 0L);
  }

  /** Returns the number of periods in the timeline. */
  public abstract int getPeriodCount();

  /**
   * Populates a {@link Period} with data for the period at the specified index.
   *
   * @param periodIndex The index of the period for which data should be filled.
   * @param period The {@link Period} to populate. Must not be null.
   * @param setIds Whether {@link Period#id} and {@link Period#uid} should be populated.
   * @return The populated {@link Period}, for convenience.
   */
  public abstract Period fillPeriod(int periodIndex, Period period, boolean setIds);

  /**
   * @see #fillPeriod(int, Period, boolean)
   */
  public final Period getPeriod(int periodIndex, Period period) {
    // Callers that need Period.id or Period.uid should use fillPeriod with setIds true or
    // getPeriodByUid instead.
    return fillPeriod(periodIndex, period, /* setIds= */ false);
  }

  /**
   * Returns the index of the period identified by its unique {@code uid}.
   *
   * @param uid A unique identifier for a period.
   * @return The index of the period, or -1 if the period was not found.
   */
  public abstract int getIndexOfPeriod(Object uid);

  /**
   * Returns the unique id of the period identified by its {@code periodIndex}.
   */
  public abstract Object getUidOfPeriod(int periodIndex);

  /**
   * Populates a {@link Period} with data for the period identified by its unique id, including
   * its ids.
   *
   * @param periodUid A unique identifier for the period.
   * @param period The {@link Period} to populate.
   * @return The populated {@link Period}, for convenience.
   */
  public Period getPeriodByUid(Object periodUid, Period period) {
    // An unknown uid gives index -1, which goes straight to fillPeriod; EMPTY throws
    // IndexOutOfBoundsException for it.
    return fillPeriod(getIndexOfPeriod(periodUid), period, /* setIds= */ true);
  }

  /**
   * Returns the period uid and the position within the period for a window position.
   *
   * @param window A {@link Window} to be used internally.
   * @param period A {@link Period} to be used internally.
   * @param windowIndex The window index.
   * @param windowPositionUs The window position, in microseconds.
   * @return The corresponding period uid and the position within the period, in microseconds.
   */
  public final Pair<Object, Long> getPeriodPositionUs(
      Window window, Period period, int windowIndex, long windowPositionUs) {
    // Uses projection 0. The five-argument overload returns null only when both the given position
    // and the window default are the unset sentinel; this overload is not annotated @Nullable.
    return Assertions.checkNotNull(
        getPeriodPositionUs(window, period, windowIndex, windowPositionUs, /* defaultPositionProjectionUs= */ 0L));
  }

  /**
   * Returns the period uid and the position within the period for a window position, or null if
   * the position is unset and the window has no default position.
   *
   * @param window A {@link Window} to be used internally.
   * @param period A {@link Period} to be used internally.
   * @param windowIndex The window index.
   * @param windowPositionUs The window position, in microseconds, or {@link C#TIME_UNSET} to use
   *     the default position of the window.
   * @param defaultPositionProjectionUs A duration to project the default position.
   * @return The corresponding period uid and the position within the period, in microseconds, or
   *     {@code null} if this is not possible.
   */
  @Nullable
  public final Pair<Object, Long> getPeriodPositionUs(
      Window window,
      Period period,
      int windowIndex,
      long windowPositionUs,
      long defaultPositionProjectionUs) {
    // The window index is checked against 0 and getWindowCount() before any fill.
    Assertions.checkIndex(windowIndex, 0, getWindowCount());
    fillWindow(windowIndex, window, defaultPositionProjectionUs);
    // The unset sentinel falls back to the window's default position. If that is also unset, there
    // is no position to map and null is returned.
    if (windowPositionUs == C.TIME_UNSET) {
      windowPositionUs = window.getDefaultPositionUs();
      if (windowPositionUs == C.TIME_UNSET) {
        return null;
      }
    }
    // Start at the window's first period, so that period holds its positionInWindowUs for the
    // first loop test.
    int periodIndex = window.firstPeriodIndex;
    getPeriod(periodIndex, period);
    // Advance to the last period of the window that starts at or before the position.
    while (periodIndex < window.lastPeriodIndex
        && period.positionInWindowUs != windowPositionUs
        && getPeriod(periodIndex + 1, period).positionInWindowUs <= windowPositionUs) {
      // An exact match on a period start stops the loop. With periods starting at 0, 10 and 20 and
      // position 10, this ends at index 1 with offset 0.
      periodIndex++;
    }
    // Refill from periodIndex, because the last loop test may have left period holding the next
    // period's data. Ids are needed for the returned uid.
    fillPeriod(periodIndex, period, /* setIds= */ true);
    long periodPositionUs = windowPositionUs - period.positionInWindowUs;
    long periodDurationUs = period.durationUs;
    // When the duration is known, the offset is clamped into [0, duration - 1]. For example,
    // duration 5000000 and offset 7000000 give 4999999. A negative offset or a zero duration gives
    // 0.
    long positionUs =
        Math.max(
            /* positionUs= */ 0L,
            periodDurationUs != C.TIME_UNSET
                ? Math.min(periodPositionUs, periodDurationUs - 1L)
                : periodPositionUs);
    if (positionUs == 9L) {
      Log.d("XXX", "YYY");
    }
    return Pair.create(Assertions.checkNotNull(period.uid), positionUs);
  }

  /**
   * Returns whether the period at {@code periodIndex} is the last period of the timeline.
   *
   * @param periodIndex A period index.
   * @param period A {@link Period} to be used internally.
   * @param window A {@link Window} to be used internally.
   * @param repeatMode The repeat mode to use.
   * @param shuffleModeEnabled Whether the shuffle mode is enabled.
   * @return Whether the period of the given index is the last period of the timeline.
   */
  public final boolean isLastPeriod(
      int periodIndex,
      Period period,
      Window window,
      int repeatMode,
      boolean shuffleModeEnabled) {
    // getNextPeriodIndex returns -1 only when there is no next window, which happens in mode 0
    // alone. With modes 1 and 2 in a non-empty timeline, no period is last.
    return getNextPeriodIndex(periodIndex, period, window, repeatMode, shuffleModeEnabled)
        == C.INDEX_UNSET;
  }

  /**
   * Returns the index of the period after the period at index {@code periodIndex} depending on the
   * {@code repeatMode} and whether shuffling is enabled.
   *
   * @param periodIndex Index of a period in the timeline.
   * @param period A {@link Period} to be used internally.
   * @param window A {@link Window} to be used internally.
   * @param repeatMode A repeat mode.
   * @param shuffleModeEnabled Whether shuffling is enabled.
   * @return The index of the next period, or -1 if this is the last period in the timeline.
   */
  public final int getNextPeriodIndex(
      int periodIndex,
      Period period,
      Window window,
      int repeatMode,
      boolean shuffleModeEnabled) {
    // The owning window is looked up so that crossing a window boundary follows the repeat and
    // shuffle rules. Inside a window, periods are simply consecutive.
    int windowIndex = getPeriod(periodIndex, period).windowIndex;
    int windowLastPeriodIndex = getWindow(windowIndex, window).lastPeriodIndex;
    if (periodIndex == windowLastPeriodIndex) {
      int nextWindowIndex = getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
      if (nextWindowIndex == C.INDEX_UNSET) {
        return C.INDEX_UNSET;
      }
      // With mode 1 the same window comes back, so if the window holds periods 3 to 5, period 5
      // leads to 3.
      return getWindow(nextWindowIndex, window).firstPeriodIndex;
    }

    return periodIndex + 1;
  }

  /**
   * Compares this timeline to the specified timeline for equality, window by window and period by
   * period.
   *
   * @param other The other timeline.
   * @return Whether this timeline is equal to the other timeline.
   */
  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    // The concrete class is not compared, so two different Timeline subclasses are equal when
    // their contents match.
    if (!(other instanceof Timeline)) {
      return false;
    }

    Timeline that = (Timeline) other;
    // The counts are compared first so the loops below can index both timelines over the same
    // range.
    if (that.getWindowCount() != getWindowCount() || that.getPeriodCount() != getPeriodCount()) {
      return false;
    }

    // Each side gets its own holders because the fill methods populate the object passed to them.
    Window window = new Window();
    Period period = new Period();
    Window thatWindow = new Window();
    Period thatPeriod = new Period();
    for (int i = 0; i < getWindowCount(); i++) {
      if (!getWindow(i, window).equals(that.getWindow(i, thatWindow))) {
        return false;
      }
    }

    for (int i = 0; i < getPeriodCount(); i++) {
      // Periods are filled with ids so that id and uid take part in the comparison, which
      // getPeriod would not request.
      if (!fillPeriod(i, period, /* setIds= */ true)
          .equals(that.fillPeriod(i, thatPeriod, /* setIds= */ true))) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    // This uses the same fills as equals, with setIds true for periods, so equal timelines hash
    // equally. The holders are reused because each fill repopulates them.
    Window window = new Window();
    Period period = new Period();
    int result = 7;
    result = 31 * result + getWindowCount();
    for (int i = 0; i < getWindowCount(); i++) {
      result = 31 * result + getWindow(i, window).hashCode();
    }
    result = 31 * result + getPeriodCount();
    for (int i = 0; i < getPeriodCount(); i++) {
      result = 31 * result + fillPeriod(i, period, /* setIds= */ true).hashCode();
    }
    return result;
  }
}
