/*
 * Mixes the upper 16 bits into the lower 16 with one XOR.
 */
package unnamed;

/**
 * Spreads the high bits of a hash code into the low bits that a power-of-two table masks.
 */
public final class Hashing {

    public static int smear(int hashCode) {
        // For example, 0x12340000 becomes 0x12341234.
        return hashCode ^ (hashCode >>> 16);
    }
}
