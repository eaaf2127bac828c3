package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ForwardingExtractorInput;
import com.google.android.exoplayer2.util.Assertions;

/** An {@link ExtractorInput} that wraps another {@link ExtractorInput}, offsetting positions. */
public final class OffsetExtractorInput extends ForwardingExtractorInput {

  private final long offset;

  /**
   * @param extractorInput Another {@link ExtractorInput} used for data of the wrapping instance.
   * @param offset the offset in bytes
   */
  public OffsetExtractorInput(ExtractorInput extractorInput, long offset) {
    super(extractorInput);
    // The wrapped input must already be at or past the offset, so getPosition() starts
    // non-negative.
    Assertions.checkArgument(extractorInput.getPosition() >= offset);
    this.offset = offset;
  }

  @Override
  public long getLength() {
    // Positions and length are relative to the offset; for example, a length of 1000 with an
    // offset of 100 reports 900.
    return super.getLength() - offset;
  }

  @Override
  public long getPeekPosition() {
    return super.getPeekPosition() - offset;
  }

  @Override
  public long getPosition() {
    return super.getPosition() - offset;
  }
}
