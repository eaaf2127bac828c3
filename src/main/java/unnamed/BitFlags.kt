/*
 * Bit-mask helpers for Java and Kotlin: hasFlag is true only when every bit of flag is set, so
 * flag 0 always passes.
 */
package unnamed

/** Bit-flag tests on an int, for Java (BitFlags.hasFlag) and Kotlin (flags.hasFlag). */
object BitFlags {
    @JvmStatic
    fun hasFlag(flags: Int, flag: Int): Boolean = flags and flag == flag

    @JvmStatic
    fun addFlags(flags: Int, added: Int): Int = flags or added
}

fun Int.hasFlag(flag: Int): Boolean = BitFlags.hasFlag(this, flag)

fun Int.setFlag(flag: Int): Int = BitFlags.addFlags(this, flag)
