/*
 * Wraps a single required integer time in a mutable data class.
 */
package android.os.vo

data class CheckedInHour(
    var time: Int
)
