/*
 * Obtains the runtime's Unsafe instance by reflection when the class loads, and records the offset
 * of Buffer's address field. It then reads a direct buffer's base address and single bytes at raw
 * addresses.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import sun.misc.Unsafe;

/**
 * Reads direct buffers through their native address (protobuf's own UnsafeUtil is not public).
 */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE;
    public static final long ADDRESS_OFFSET;

    static {
        try {
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            UNSAFE = (Unsafe) theUnsafe.get(null);
            ADDRESS_OFFSET = UNSAFE.objectFieldOffset(Buffer.class.getDeclaredField("address"));
        } catch (ReflectiveOperationException e) {
            // If any reflection step fails, the class fails to initialize, and every later use
            // throws NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static long addressOf(ByteBuffer buffer) {
        // Reads the address field directly, so the buffer passed in must be a direct one.
        return UNSAFE.getLong(buffer, ADDRESS_OFFSET);
    }

    public static byte getByte(long address) {
        // The caller must pass an address that lies inside memory still held by a live direct
        // buffer.
        return UNSAFE.getByte(address);
    }
}
