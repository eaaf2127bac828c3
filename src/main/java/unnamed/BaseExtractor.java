/*
 * Abstract contract for one codec's Ogg reader: readPage receives header packets and fills
 * SetupData until it returns false, then readGranule gives each audio packet's sample count, and
 * resetState clears what a subclass keeps per stream.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Base of an Ogg stream reader such as FlacReader: header packets fill a SetupData, and each audio packet
 * gives its granule (sample count).
 */
public abstract class BaseExtractor {

  /** What the header packets set up: the track format and, when the stream has one, the seeker. */
  public static class SetupData {
    @Nullable public Format format;
    @Nullable public SeekMapProvider seekMapProvider;
  }

  public abstract long readGranule(ParsableByteArray data);

  /** Returns true while more header packets are expected. */
  public abstract boolean readPage(ParsableByteArray data, long position, SetupData output);

  /** The base keeps no state of its own; subclasses drop theirs. */
  public void resetState(boolean randomAccess) {}
}
