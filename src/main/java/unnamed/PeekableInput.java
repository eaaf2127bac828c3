/*
 * Declares a data reader with two positions. read, readFully, readBuffered, skip and skipFully are
 * the consuming calls. peekFully and advancePeekPosition move a separate peek position, and
 * resetPeekPosition resets it. The overloads taking allowEndOfInput return a boolean where the
 * others return nothing.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataReader;

import java.io.IOException;

public interface PeekableInput extends DataReader {
    void advancePeekPosition(int length) throws IOException;





    boolean advancePeekPosition(int length, boolean allowEndOfInput) throws IOException;





    int readBuffered(byte[] buffer, int offset, int length) throws IOException;

    long getLength();

    long getPeekPosition();

    long getPosition();

    void peekFully(byte[] target, int offset, int length) throws IOException;







    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    @Override
    int read(byte[] buffer, int offset, int length) throws IOException;

    void readFully(byte[] target, int offset, int length) throws IOException;







    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    void resetPeekPosition();

    int skip(int length) throws IOException;

    void skipFully(int length) throws IOException;
}
