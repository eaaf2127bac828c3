package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public final class k40 extends BaseExtractor {

    @Nullable
    public FlacStreamInfo streamInfo;
    @Nullable
    public FlacSeeker seeker;

    /**
     * Checks only the first byte for 0xFF; an empty array throws.
     */
    public static boolean isFrameSync(byte[] data) {
        return (data[0] & 0xFF) == 0xFF;
    }

    /**
     * Requires at least 5 bytes remaining; the reads advance the reader's position.
     */
    public static boolean hasFlacSignature(ByteReader data) {
        // 0x7F marker byte followed by "FLAC"
        return data.bytesRemaining() >= 5 && data.readUnsignedByte() == 0x7F && data.readUnsignedInt() == 0x464C4143;
    }

    /**
     * Seeks by byte offsets from the seek table. dataEndPosition and seekOffset use -1 to mean
     * unset.
     */
    public static final class FlacSeeker implements SeekMapProvider {

        public FlacStreamInfo streamInfo;
        public FlacStreamInfo.SeekTable seekTable;
        public long dataEndPosition;
        public long seekOffset;

        public FlacSeeker(FlacStreamInfo streamInfo, FlacStreamInfo.SeekTable seekTable) {
            this.streamInfo = streamInfo;
            this.seekTable = seekTable;
            this.dataEndPosition = -1;
            this.seekOffset = -1;
        }

        /**
         * Returns a pending seek once and then clears it. It is encoded as -(offset + 2) so that
         * offset 0 gives -2, distinct from -1 for none; offset 100 gives -102.
         */
        @Override
        public long getSeekPosition(PeekableInput input) {
            long seekOffset = this.seekOffset;
            if (seekOffset >= 0) {
                this.seekOffset = -1;
                return -(seekOffset + 2);
            }
            return -1;
        }

        public void setDataEndPosition(long endPosition) {
            this.dataEndPosition = endPosition;
        }

        @Override
        public SeekMap createSeekMap() {
            // setDataEndPosition must have been called first, otherwise the state check throws.
            Assertions.checkState(dataEndPosition != -1);
            return new FlacSeekMap(streamInfo, dataEndPosition);
        }

        @Override
        public void startSeek(long timeUs) {
            long[] pointOffsets = this.seekTable.pointOffsets;
            // The chosen offset is held until the next getSeekPosition consumes it.
            this.seekOffset = pointOffsets[BinarySearch.floorIndex(pointOffsets, timeUs, true, true)];
        }
    }

    @Override
    public long readGranule(ByteReader data) {
        // Packets that are not frames yield -1.
        if (!isFrameSync(data.getData())) return -1;
        return readFrameSampleCount(data);
    }

    @EnsuresNonNullIf(expression = "#3.format", result = false)
    @Override
    public boolean readPage(ByteReader data, long position, BaseExtractor.b output) {
        final byte[] data0 = data.getData();
        FlacStreamInfo streamInfo = this.streamInfo;
        if (streamInfo == null) {
            streamInfo = new FlacStreamInfo(data0, 9 + 8);
            this.streamInfo = streamInfo;
            output.format = streamInfo.toFormat(Arrays.copyOfRange(data0, 9, data.getLimit()), null);
            return true;
        }
        // Seek table metadata block
        if ((data0[0] & 0x7F) == 3) {
            final FlacStreamInfo.SeekTable seekTable = SeekTableReader.readSeekTable(data);
            // The stream info is replaced by a copy carrying the seek table, and the seeker is
            // built on that copy.
            streamInfo = streamInfo.withSeekTable(seekTable);
            this.streamInfo = streamInfo;
            this.seeker = new FlacSeeker(streamInfo, seekTable);
            return true;
        }
        if (isFrameSync(data0)) {
            final FlacSeeker seeker = this.seeker;
            if (seeker != null) {
                // The first frame's position is recorded as dataEndPosition, which createSeekMap
                // needs.
                seeker.setDataEndPosition(position);
                output.seekMapProvider = this.seeker;
            }
            // The format must already have been set by the first packet.
            Assertions.checkNotNull(output.format);
            return false;
        }
        return true;
    }

    public final int readFrameSampleCount(ByteReader data) {
        final byte[] data0 = data.getData();
        // The top four bits of byte 2 select the block size. Keys 6 and 7 need the reader moved
        // past four bytes and the coded number before the count is read.
        int blockSizeKey = (data0[2] & 0xFF) >> 4;
        if (blockSizeKey == 6 || blockSizeKey == 7) {
            data.skipBytes(4);
            data.readUtf8Value();
        }
        final int frameSampleCount = FlacFrameReader.readSampleCount(data, blockSizeKey);
        // Rewinds so the caller sees the packet from its start.
        data.setPosition(0);
        return frameSampleCount;
    }

    @Override
    public void resetState(boolean randomAccess) {
        super.resetState(randomAccess);
        // Parsed header and seeker are dropped only on random-access resets.
        if (randomAccess) {
            streamInfo = null;
            seeker = null;
        }
    }

}
