/*
 * Holds the same six count and max fields as UserAccountSettings, with no defaults.
 */
package android.os.vo

data class WheelSettings(
    var videoMax: Int,
    var wheelMax: Int,
    var videoCount: Int,
    var wheelCount: Int,
    var bonusMax: Int,
    var bonusCount: Int
)
