package unnamed;

import java.util.NoSuchElementException;

/**
 * Growable ring-buffer queue of ints.
 */
public final class IntDeque {
	public int[] elements;
	public int head = 0;
	/**
	 * Starts at -1 so the first add lands at (-1 + 1) & mask = 0.
	 */
	public int tail = -1; // inclusive
	public int size = 0;
	public int mask;

	public IntDeque() {
		// Capacity must stay a power of two for the mask to wrap indexes; doubling in grow() keeps
		// it so.
		this.elements = new int[16];
		this.mask = elements.length - 1;
	}

	/** Returns true if the queue is empty */
	public boolean isEmpty() {
		return size == 0;
	}

	/**
	 * Adds element to end of the queue.
	 */
	public void addLast(int e) {
		if (size == elements.length) {
			grow();
		}
		// Wraps past the end; for example, tail 15 with mask 15 gives 0.
		tail = (tail + 1) & mask;
		elements[tail] = e;
		size += 1;
	}

	/**
	 * Removes and returns the element at the front of the queue. Throws
	 * NoSuchElementException if queue is empty.
	 */
	public int removeFirst() {
		if (size == 0) {
			throw new NoSuchElementException();
		}
		final int result = elements[head];
		head = (head + 1) & mask;
		size -= 1;
		return result;
	}

	/** Clears the queue. */
	public void clear() {
		// Old values stay in the array but can no longer be read.
		head = 0;
		tail = -1;
		size = 0;
	}

	public final void grow() {
		int newCapacity = elements.length << 1;
		// Fails once doubling overflows int.
		if (newCapacity < 0) {
			throw new IllegalStateException();
		}

		final int[] result = new int[newCapacity];
		// Only called when full, so the two copies cover every element in order: with length 16
		// and head 10, 6 elements from the head, then 10 from index 0.
		final int remaining = elements.length - head;

		System.arraycopy(elements, head, result, 0, remaining);
		System.arraycopy(elements, 0, result, remaining, head);
		head = 0;
		tail = size - 1;
		elements = result;
		mask = elements.length - 1;
	}
}
