/*
 * Streams bytes across a sequence of ByteBuffers with its own cursor, bufferPosition, and leaves
 * the buffers' own positions as they were. advanceBuffer steps to the next buffer and caches
 * either its backing array and offset or, when it has none, its native address. advancePosition
 * moves the cursor and calls advanceBuffer on reaching the limit. Both read methods treat
 * bufferIndex == bufferCount as end of stream.
 */
package unnamed;

import com.google.protobuf.Internal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;

/**
 * InputStream that reads the given ByteBuffers one after another.
 */
public class MultiByteBufferInputStream extends InputStream {

  public Iterator<ByteBuffer> iterator;
  public ByteBuffer currentBuffer;
  public byte[] array;
  public int arrayOffset;
  public int bufferIndex;
  public int bufferCount;
  public int bufferPosition;
  public boolean hasArray;
  // Native address of the current buffer when it has no backing array.
  public long address;

  public MultiByteBufferInputStream(Iterable<ByteBuffer> bufferList) {
    iterator = bufferList.iterator();
    bufferCount = 0;
    // Counting is a second pass over bufferList, so the iterable must yield the same buffers
    // again.
    for (ByteBuffer buffer : bufferList) {
      bufferCount++;
    }
    // Starting at -1 puts the first buffer at index 0; for two buffers the index goes 0, 1, then
    // 2, which equals bufferCount.
    bufferIndex = -1;
    if (!advanceBuffer()) {
      // set the currentBuffer to EMPTY_BYTE_BUFFER so that read methods can return cheaply.
      currentBuffer = Internal.EMPTY_BYTE_BUFFER;
      // With no buffers, index 0 equals bufferCount 0, so every read returns -1 at once.
      bufferIndex = 0;
      bufferPosition = 0;
      address = 0;
    }
  }

  public final boolean advanceBuffer() {
    bufferIndex++;
    if (!iterator.hasNext()) {
      return false;
    }
    currentBuffer = iterator.next();
    bufferPosition = this.currentBuffer.position();
    if (this.currentBuffer.hasArray()) {
      hasArray = true;
      array = currentBuffer.array();
      arrayOffset = currentBuffer.arrayOffset();
    } else {
      hasArray = false;
      address = UnsafeAccess.addressOf(currentBuffer);
      array = null;
    }
    return true;
  }

  public final void advancePosition(int len) {
    bufferPosition += len;
    if (bufferPosition == currentBuffer.limit()) {
      advanceBuffer();
    }
  }

  @Override
  public int read() throws IOException {
    if (bufferIndex == bufferCount) {
      return -1;
    }
    if (hasArray) {
      // & 0xFF turns byte -1 into 255, so it is not mistaken for end of stream.
      int byteVal = array[bufferPosition + arrayOffset] & 0xFF;
      advancePosition(1);
      return byteVal;
    } else {
      long pos = bufferPosition + address;
      byte byteVal = UnsafeAccess.getByte(pos);
      advancePosition(1);
      return byteVal & 0xFF;
    }
  }

  @Override
  public int read(byte[] bytes, int offset, int len) throws IOException {
    if (bufferIndex == bufferCount) {
      return -1;
    }
    int remaining = currentBuffer.limit() - bufferPosition;
    // A read stays inside the current buffer: for buffers of 3 and 5 bytes, read(b, 0, 4) returns
    // 3, and the next call starts on the second buffer.
    int newLen = (len > remaining) ? remaining : len;
    if (hasArray) {
      System.arraycopy(array, bufferPosition + arrayOffset, bytes, offset, newLen);
      advancePosition(newLen);
    } else {
      // The buffer's position is borrowed for get and then restored.
      int initialPos = currentBuffer.position();
      currentBuffer.position(bufferPosition);
      currentBuffer.get(bytes, offset, newLen);
      currentBuffer.position(initialPos);
      advancePosition(newLen);
    }
    return newLen;
  }
}
