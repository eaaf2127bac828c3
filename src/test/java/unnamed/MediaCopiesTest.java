/*
 * Tests the pure-Java media copies with plain JUnit: an int deque's FIFO order, the 90 kHz PTS
 * conversions with offsetting and 33-bit rollover unwrapping, allocation pooling, and Version
 * equality.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.upstream.Allocation;

import org.junit.Test;

/** The bundled media-library copies that need no Android runtime. */
public class MediaCopiesTest {

    @Test
    public void intDequeKeepsFifoOrderWhileGrowing() {
        IntDeque deque = new IntDeque();
        for (int i = 0; i < 17; i++) deque.addLast(i);
        // Values come back in insertion order across whatever growth seventeen adds cause.
        for (int i = 0; i < 17; i++) assertEquals(i, deque.removeFirst());
        assertTrue(deque.isEmpty());
    }

    @Test
    public void ptsTimestampAdjusterConvertsOffsetsAndUnwraps() {
        // PTS runs at 90 kHz, so 90_000 ticks are 1 s in either direction.
        assertEquals(1_000_000L, PtsTimestampAdjuster.ptsToUs(90_000));
        assertEquals(90_000L, PtsTimestampAdjuster.usToPts(1_000_000));
        PtsTimestampAdjuster adjuster = new PtsTimestampAdjuster(0);
        // The first timestamp, 5 s, is shifted onto 0, and later ones keep their distance from it,
        // so 6 s gives 1 s.
        assertEquals(0L, adjuster.adjustTimestamp(5_000_000));
        assertEquals(1_000_000L, adjuster.adjustTimestamp(6_000_000));

        PtsTimestampAdjuster unshifted = new PtsTimestampAdjuster(Long.MAX_VALUE);
        unshifted.unwrapTimestamp(0x1FFFFFFF0L);
        // Past the 33-bit rollover, 0x10 continues right after the last sample.
        assertEquals(PtsTimestampAdjuster.ptsToUs(0x200000010L), unshifted.unwrapTimestamp(0x10));
    }

    @Test
    public void bufferAllocatorPoolsReleasedAllocations() {
        BufferAllocator allocator = new BufferAllocator(true, 64, 2);
        Allocation first = allocator.allocate();
        allocator.allocate();
        Allocation fresh = allocator.allocate();
        assertEquals(64, fresh.data.length);
        // Three 64-byte allocations make 192 bytes in use; releasing one drops the count to 128,
        // and the next allocate hands the released object back.
        assertEquals(192, allocator.getTotalBytesAllocated());
        allocator.release(first);
        assertEquals(128, allocator.getTotalBytesAllocated());
        assertSame(first, allocator.allocate());
    }

    @Test
    public void versionsAreEqualByAllThreeParts() {
        assertEquals(new Version(1, 2, 3), new Version(1, 2, 3));
        assertEquals(new Version(1, 2, 3).hashCode(), new Version(1, 2, 3).hashCode());
        assertNotEquals(new Version(1, 2, 3), new Version(1, 2, 4));
    }
}
