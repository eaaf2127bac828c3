/*
 * Reads FLAC carried in packets. readPage takes the stream info packet first, then any seek table
 * packet, and ends setup at the first audio frame, while readGranule gives each frame's sample
 * count. The parsed stream info and the seeker are shared state that readPage fills and resetState
 * clears. The seeker exists only when a seek table packet came before the first frame, and it
 * needs that frame's position before it can build a seek map.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.extractor.FlacFrameReader;
import com.google.android.exoplayer2.extractor.FlacMetadataReader;
import com.google.android.exoplayer2.extractor.FlacSeekTableSeekMap;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.flac.FlacConstants;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public final class FlacReader extends BaseExtractor {

    /**
     * Null until the first packet; later replaced by the copy that carries the seek table.
     */
    @Nullable
    public FlacStreamMetadata streamInfo;
    /**
     * Null unless a seek table packet has been read.
     */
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
    public static boolean hasFlacSignature(ParsableByteArray data) {
        // 0x7F marker byte followed by "FLAC"
        return data.bytesLeft() >= 5 && data.readUnsignedByte() == 0x7F && data.readUnsignedInt() == 0x464C4143;
    }

    /**
     * Seeks by the sample numbers of the seek table. dataEndPosition and seekGranule use -1 to mean
     * unset.
     */
    public static final class FlacSeeker implements SeekMapProvider {

        public FlacStreamMetadata streamInfo;
        public FlacStreamMetadata.SeekTable seekTable;
        public long dataEndPosition;
        public long seekGranule;

        public FlacSeeker(FlacStreamMetadata streamInfo, FlacStreamMetadata.SeekTable seekTable) {
            this.streamInfo = streamInfo;
            this.seekTable = seekTable;
            this.dataEndPosition = -1;
            this.seekGranule = -1;
        }

        /**
         * Returns a pending seek once and then clears it. It is encoded as -(granule + 2) so that
         * granule 0 gives -2, distinct from -1 for none; granule 100 gives -102.
         */
        @Override
        public long getSeekPosition(PeekableInput input) {
            long seekGranule = this.seekGranule;
            if (seekGranule >= 0) {
                this.seekGranule = -1;
                return -(seekGranule + 2);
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
            // The seek map is built from the seeker's stream info, which is the copy that carries
            // the table.
            return new FlacSeekTableSeekMap(streamInfo, dataEndPosition);
        }

        @Override
        public void startSeek(long targetGranule) {
            long[] pointSampleNumbers = this.seekTable.pointSampleNumbers;
            // The chosen seek point's sample number (its granule) is held until the next
            // getSeekPosition consumes it.
            this.seekGranule = pointSampleNumbers[Util.binarySearchFloor(pointSampleNumbers, targetGranule, true, true)];
        }
    }

    @Override
    public long readGranule(ParsableByteArray data) {
        // Packets that are not frames yield -1.
        if (!isFrameSync(data.getData())) return -1;
        // The frame's sample count is returned as its granule, and the packet is left rewound to
        // offset 0.
        return readFrameSampleCount(data);
    }

    @EnsuresNonNullIf(expression = "#3.format", result = false)
    @Override
    public boolean readPage(ParsableByteArray data, long position, BaseExtractor.SetupData output) {
        final byte[] packetData = data.getData();
        FlacStreamMetadata streamInfo = this.streamInfo;
        if (streamInfo == null) {
            // The stream info is parsed from offset 17, and the bytes from offset 9 to the
            // packet's limit go to getFormat as its first argument.
            streamInfo = new FlacStreamMetadata(packetData, 9 + 8);
            this.streamInfo = streamInfo;
            output.format = streamInfo.getFormat(Arrays.copyOfRange(packetData, 9, data.limit()), null);
            return true;
        }
        // Masking with 0x7F drops the top bit of the block header byte, which FLAC uses as the
        // last-block flag, so a seek table that is the last block still matches.
        if ((packetData[0] & 0x7F) == FlacConstants.METADATA_TYPE_SEEK_TABLE) {
            final FlacStreamMetadata.SeekTable seekTable = FlacMetadataReader.readSeekTableMetadataBlock(data);
            // The stream info is replaced by a copy carrying the seek table, and the seeker is
            // built on that copy.
            streamInfo = streamInfo.copyWithSeekTable(seekTable);
            this.streamInfo = streamInfo;
            this.seeker = new FlacSeeker(streamInfo, seekTable);
            return true;
        }
        if (isFrameSync(packetData)) {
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
        // Any other packet, such as another metadata block, is passed over and setup continues.
        return true;
    }

    public final int readFrameSampleCount(ParsableByteArray data) {
        final byte[] packetData = data.getData();
        // The top four bits of byte 2 select the block size. Keys 6 and 7 need the reader moved
        // past four bytes and the coded number before the count is read.
        int blockSizeKey = (packetData[2] & 0xFF) >> 4;
        if (blockSizeKey == 6 || blockSizeKey == 7) {
            data.skipBytes(4);
            data.readUtf8EncodedLong();
        }
        // For keys other than 6 and 7 the count follows from the key alone; in FLAC, key 1 means
        // 192 samples.
        final int frameSampleCount = FlacFrameReader.readFrameBlockSizeSamplesFromKey(data, blockSizeKey);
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
