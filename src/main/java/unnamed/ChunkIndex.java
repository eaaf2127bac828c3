package unnamed;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;

/** Index for chunks of media. */
public final class ChunkIndex implements SeekMap {

  /** The number of chunks in the index. */
  public final int length;
  /** The size of each chunk, in bytes. */
  public final int[] sizes;
  /** The byte offset of each chunk. */
  public final long[] offsets;
  /** The presentation timestamp of each chunk, in microseconds. */
  public final long[] timesUs;
  /** The duration of each chunk, in microseconds. */
  public final long[] durationsUs;
  /** The duration of the media in microseconds. */
  public final long durationUs;

  /**
   * Creates an instance.
   *
   * @param sizes The size of each chunk, in bytes.
   * @param offsets The byte offset of each chunk.
   * @param durationsUs The duration of each chunk, in microseconds.
   * @param timesUs The presentation timestamp of each chunk, in microseconds.
   */
  public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
    // The arrays are kept as given and indexed by chunk. offsets, durationsUs and timesUs must be
    // at least as long as sizes.
    this.sizes = sizes;
    this.offsets = offsets;
    this.durationsUs = durationsUs;
    this.timesUs = timesUs;
    length = sizes.length;
    if (length > 0) {
      // Duration is the end of the last chunk. Example: last start 2000000 plus last duration
      // 1500000 gives 3500000.
      durationUs = durationsUs[length - 1] + timesUs[length - 1];
    } else {
      durationUs = 0;
    }
  }


  /**
   * Returns the chunk index of the chunk that should be used to access the specified time.
   */
  public int findChunkIndex(long timeUs) {
    return Util.binarySearchFloor(
        timesUs, timeUs, true, true);
  }

  // SeekMap implementation.

  @Override
  public boolean isSeekable() {
    // Always seekable, even with no chunks.
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    // Needs at least one chunk, since indexing an empty array throws.
    int chunkIndex = findChunkIndex(timeUs);
    SeekPoint seekPoint = new SeekPoint(timesUs[chunkIndex], offsets[chunkIndex]);
    // With chunkIndex on the last chunk there is no later chunk, so a single point is returned.
    if (seekPoint.timeUs >= timeUs || chunkIndex == length - 1) {
      return new SeekMap.SeekPoints(seekPoint);
    } else {
      // chunkIndex + 1 is in range because the last chunk was handled above.
      SeekPoint nextSeekPoint = new SeekPoint(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
      return new SeekMap.SeekPoints(seekPoint, nextSeekPoint);
    }
  }

  // Object overrides.

  @Override
  public String toString() {
    String sizesString = String.valueOf(Arrays.toString(sizes));
    String offsetsString = String.valueOf(Arrays.toString(offsets));
    String timesString = String.valueOf(Arrays.toString(timesUs));
    String durationsString = String.valueOf(Arrays.toString(durationsUs));
    // The fixed label text is 60 characters. Adding up to 11 for the int length gives 71 before
    // the array strings.
    return new StringBuilder(
        71
                            + sizesString.length()
                            + offsetsString.length()
                            + timesString.length()
                            + durationsString.length())
            .append("ChunkIndex(length=")
            .append(length)
            .append(", sizes=")
            .append(sizesString)
            .append(", offsets=")
            .append(offsetsString)
            .append(", timeUs=")
            .append(timesString)
            .append(", durationsUs=")
            .append(durationsString)
            .append(")")
            .toString();
  }
}
