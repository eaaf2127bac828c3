/*
 * Pools fixed-size byte allocations for ExoPlayer's Allocator interface, reusing released
 * allocations before creating new arrays. allocatedCount tracks allocations handed out, and
 * availableCount tracks the pooled ones kept at the front of availableAllocations. Allocations
 * made at construction share one byte block. trim() drops pooled allocations beyond what
 * targetBufferSize allows but keeps those from the shared block. The mutating methods are
 * synchronized on the instance, and releaseAll() calls notifyAll() so threads waiting on this
 * monitor wake up.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.Allocation;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;

public final class BufferAllocator implements Allocator {

    public final boolean trimOnReset;
    public final int individualAllocationLength;
    @Nullable
    public final byte[] initialAllocationBlock;
    /**
     * This one-element array is reused so release(Allocation) can go through releaseAll without
     * allocating; synchronization stops concurrent calls from sharing it mid-use.
     */
    public final Allocation[] singleItemArray;

    public int targetBufferSize;
    public int allocatedCount;
    public int availableCount;
    public Allocation[] availableAllocations;

    public BufferAllocator(boolean trimOnReset, int individualAllocationLength) {
        this(trimOnReset, individualAllocationLength, 0);
    }

    public BufferAllocator(boolean trimOnReset, int individualAllocationLength, int initialAllocationCount) {
        Assertions.checkArgument(individualAllocationLength > 0);
        Assertions.checkArgument(initialAllocationCount >= 0);
        this.trimOnReset = trimOnReset;
        this.individualAllocationLength = individualAllocationLength;
        this.availableCount = initialAllocationCount;
        // Leaves room for 100 released allocations beyond the initial ones before releaseAll must
        // grow the array.
        this.availableAllocations = new Allocation[initialAllocationCount + 100];
        if (initialAllocationCount > 0) {
            initialAllocationBlock = new byte[initialAllocationCount * individualAllocationLength];
            for (int i = 0; i < initialAllocationCount; i++) {
                // Each allocation is a slice of the shared block at offset i times the length, so
                // a length of 64 gives offsets 0, 64 and 128.
                this.availableAllocations[i] = new Allocation(initialAllocationBlock, i * individualAllocationLength);
            }
        } else {
            initialAllocationBlock = null;
        }
        singleItemArray = new Allocation[1];
    }

    @Override
    public synchronized void release(Allocation allocation) {
        singleItemArray[0] = allocation;
        releaseAll(singleItemArray);
    }

    @Override
    public synchronized Allocation allocate() {
        Allocation allocation;
        allocatedCount++;
        if (availableCount > 0) {
            // Takes allocations from the top of the pool (LIFO) and nulls the slot so the array
            // keeps no stale reference.
            allocation = Assertions.checkNotNull(availableAllocations[--availableCount]);
            availableAllocations[availableCount] = null;
        } else {
            allocation = new Allocation(new byte[individualAllocationLength], 0);
        }
        return allocation;
    }

    @Override
    public synchronized void release(@Nullable AllocationNode allocationNode) {
        for (; allocationNode != null; allocationNode = allocationNode.next()) {
            release(allocationNode.getAllocation());
        }
    }

    public synchronized void releaseAll(Allocation[] allocations) {
        // Grows to double size, or to exactly the needed size if that is larger. For example,
        // length 100 with 98 pooled and 4 released becomes 200. The >= test also grows the array
        // when it would become exactly full.
        if (availableCount + allocations.length >= availableAllocations.length) {
            availableAllocations = Arrays.copyOf(availableAllocations,
                    Math.max(availableAllocations.length * 2, availableCount + allocations.length));
        }
        for (Allocation allocation : allocations) {
            availableAllocations[availableCount++] = allocation;
        }
        allocatedCount -= allocations.length;
        notifyAll();
    }

    @Override
    public synchronized int getTotalBytesAllocated() {
        return allocatedCount * individualAllocationLength;
    }

    public synchronized void trimIfConfigured() {
        if (trimOnReset) setTargetBufferSize(0);
    }

    public synchronized void setTargetBufferSize(int targetBufferSize) {
        // targetBufferSize starts at 0, and a trim runs only when the new value is lower than the
        // old one.
        boolean shouldTrim = targetBufferSize < this.targetBufferSize;
        this.targetBufferSize = targetBufferSize;
        if (shouldTrim) {
            trim();
        }
    }

    @Override
    public int getIndividualAllocationLength() {
        return individualAllocationLength;
    }

    @Override
    public synchronized void trim() {
        // Computes how many allocations may stay pooled. With a target of 1000 bytes and length
        // 256, the ceiling is 4; with 1 handed out, 3 may stay. A negative result becomes 0.
        int targetAllocationCount = Util.ceilDivide(targetBufferSize, individualAllocationLength) - allocatedCount;
        int targetAvailableAllocationCount = Math.max(0, targetAllocationCount);
        if (targetAvailableAllocationCount >= availableCount) {
            return;
        }
        if (initialAllocationBlock != null) {
            // Move allocations backed by the initial block to the front so they are kept.
            int lowIndex = 0;
            int highIndex = availableCount - 1;
            while (lowIndex <= highIndex) {
                Allocation lowAllocation = Assertions.checkNotNull(availableAllocations[lowIndex]);
                if (lowAllocation.data == initialAllocationBlock) {
                    lowIndex++;
                } else {
                    Allocation highAllocation = Assertions.checkNotNull(availableAllocations[highIndex]);
                    if (highAllocation.data != initialAllocationBlock) {
                        highIndex--;
                    } else {
                        availableAllocations[lowIndex++] = highAllocation;
                        availableAllocations[highIndex--] = lowAllocation;
                    }
                }
            }
            // lowIndex now counts the pooled allocations backed by the shared block, all at the
            // front. These are never dropped, so the kept count cannot fall below lowIndex.
            targetAvailableAllocationCount = Math.max(targetAvailableAllocationCount, lowIndex);
            if (targetAvailableAllocationCount >= availableCount) {
                return;
            }
        }
        // Nulls the dropped tail so those arrays can be garbage collected; only the top of the
        // pool is cut.
        Arrays.fill(availableAllocations, targetAvailableAllocationCount, availableCount, null);
        availableCount = targetAvailableAllocationCount;
    }
}
