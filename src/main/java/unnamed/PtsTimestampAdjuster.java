package unnamed;

import androidx.annotation.GuardedBy;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Assertions;

/**
 * Wraps a 33-bit MPEG-TS PTS value, handling rollover and allowing adjustment to an offset defined
 * by the first sample timestamp.
 */
public final class PtsTimestampAdjuster {

  /**
   * The maximum value of a 33 bit PTS.
   *
   * <p>The maximum PTS is 0x1FFFFFFFF, therefore we add 1 to get 0x200000000 for the value.
   */
  private static final long MAX_PTS_PLUS_ONE = 0x200000000L;

  /** Value marking an unset timestamp. */
  private static final long TIME_UNSET = C.TIME_UNSET;

  /**
   * Read only when firstSampleTimestamp is Long.MAX_VALUE - 1. adjustTimestamp then takes the
   * start time from this thread's value, so it must be set on the thread that sees the first
   * sample.
   */
  public final ThreadLocal<Long> threadLocalClock;
  @GuardedBy("this")
  public long timestampOffset;
  @GuardedBy("this")
  public long lastSampleTimestamp;
  @GuardedBy("this")
  public long firstSampleTimestamp;

  /**
   * @param firstSampleTimestampUs The desired sample time for the first sample (in microseconds).
   */
  public PtsTimestampAdjuster(long firstSampleTimestampUs) {
    threadLocalClock = new ThreadLocal<>();
    reset(firstSampleTimestampUs);
  }

  /**
   * Converts a 90kHz clock timestamp to a timestamp in microseconds.
   *
   * @param pts A 90kHz clock timestamp.
   * @return The corresponding value in microseconds.
   */
  public static long ptsToUs(long pts) {
    // Multiplying before dividing keeps sub-second precision: 90000 ticks give 1000000 us and 45
    // ticks give 500 us. The product stays in long range only for inputs below about 9.2e12 ticks.
    return pts * 1000000L / 90000;
  }

  /**
   * Converts a timestamp in microseconds to a 90kHz clock timestamp.
   *
   * @param us Value in microseconds.
   * @return The corresponding value as a 90kHz clock timestamp.
   */
  public static long usToPts(long us) {
    // Truncates toward zero: 1000000 us gives 90000 ticks, and 11 us gives 0. The product
    // overflows for inputs above about 1.0e14 us.
    return us * 90000 / 1000000L;
  }

  /**
   * Resets the time adjuster's offset.
   *
   * @param firstSampleTimestampUs The desired sample timestamp for the next sample (in
   *     microseconds).
   */
  public synchronized void reset(long firstSampleTimestampUs) {
    this.firstSampleTimestamp = firstSampleTimestampUs;
    // Long.MAX_VALUE fixes the offset at 0, so output equals input. Any other value leaves the
    // offset open until the first sample arrives.
    this.timestampOffset =
        firstSampleTimestampUs == Long.MAX_VALUE ? 0 : TIME_UNSET;
    this.lastSampleTimestamp = TIME_UNSET;
  }

  /**
   * Like {@link #unwrapTimestamp(long)} but accepts PTS values that have been converted to
   * microseconds.
   *
   * @param pts33BitCounter A PTS value in microseconds.
   * @return The corresponding adjusted TS timestamp in microseconds
   */
  public synchronized long adjustTimestamp(long pts33BitCounter) {
    if (pts33BitCounter == TIME_UNSET) {
      return TIME_UNSET;
    }
    // The first sample after a reset fixes the offset so that sample maps to the start time.
    // notifyAll wakes threads waiting on this object for the offset.
    if (timestampOffset == TIME_UNSET) {
      long start = firstSampleTimestamp;
      // Take the first sample timestamp from the current thread.
      if (start == 9223372036854775806L)
        start = Assertions.checkNotNull(threadLocalClock.get()).longValue();
      // Example: start 0 and first input 5000000 give offset -5000000, so that sample returns 0.
      timestampOffset = start - pts33BitCounter;
      notifyAll();
    }
    lastSampleTimestamp = pts33BitCounter;
    return pts33BitCounter + timestampOffset;
  }

  /**
   * Converts a 33-bit 90kHz PTS value to an adjusted timestamp in microseconds, choosing the
   * wraparound count that places it closest to the last sample timestamp.
   *
   * @param pts33BitCounter The 33 bit PTS value.
   * @return An adjusted TS timestamp in microseconds.
   */
  public synchronized long unwrapTimestamp(long pts33BitCounter) {
    if (pts33BitCounter == TIME_UNSET) {
      return TIME_UNSET;
    }
    // The first sample after a reset has no reference point, so it is taken unwrapped.
    if (lastSampleTimestamp != TIME_UNSET) {
      // Select the value wrapped either closestWrapCount - 1 or closestWrapCount times, whichever
      // is closest to the last received timestamp.
      long lastPts = usToPts(lastSampleTimestamp);
      // Rounds lastPts to the nearest wrap count. Example: lastPts 0x1FFFFFFF0 gives 1, so input
      // 0x10 becomes 0x200000010, 0x20 ticks past lastPts.
      long closestWrapCount = (lastPts + (MAX_PTS_PLUS_ONE / 2)) / MAX_PTS_PLUS_ONE;
      long ptsWrapBelow = pts33BitCounter + (MAX_PTS_PLUS_ONE * (closestWrapCount - 1));
      long ptsWrapAbove = pts33BitCounter + (MAX_PTS_PLUS_ONE * closestWrapCount);
      // On a tie, the higher candidate wins.
      pts33BitCounter =
          Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts)
              ? ptsWrapBelow
              : ptsWrapAbove;
    }
    return adjustTimestamp(ptsToUs(pts33BitCounter));
  }

  public synchronized long getFirstSampleTimestamp() {
    // Both marker values read as TIME_UNSET.
    return firstSampleTimestamp == Long.MAX_VALUE
            || firstSampleTimestamp == 9223372036854775806L
            ? TIME_UNSET
            : firstSampleTimestamp;
  }

  /**
   * Returns the last adjusted timestamp. If no adjusted timestamp is set, this is {@link #getFirstSampleTimestamp()}.
   */
  public synchronized long getLastAdjustedTimestamp() {
    return lastSampleTimestamp != TIME_UNSET
            ? lastSampleTimestamp + timestampOffset
            : getFirstSampleTimestamp();
  }

  /**
   * Returns the offset between the input and output of {@link #adjustTimestamp(long)}, or {@link #TIME_UNSET} if the
   * offset has not been determined.
   */
  public synchronized long getTimestampOffset() {
    return timestampOffset;
  }
}
