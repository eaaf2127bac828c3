/*
 * Lets an Ogg reader query a pending seek, build the SeekMap for the stream, and begin a seek.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.SeekMap;

/** The seeker that an Ogg stream reader hands on in BaseExtractor.SetupData. */
public interface SeekMapProvider {

  /** Returns a pending seek position encoded as -(position + 2), or -1 if there is none. */
  long getSeekPosition(PeekableInput input);

  SeekMap createSeekMap();

  /**
   * The time is in microseconds.
   */
  void startSeek(long timeUs);
}
