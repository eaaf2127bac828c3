/*
 * Holds k2 then k1, so destructuring yields k2 first and k1 second.
 */
package android.os.vo

data class UnregisterCallBody(
    var k2: String,
    var k1: Int
)
