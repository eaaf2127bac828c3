/*
 * Nullable fileName and name strings beside required high and low integers.
 */
package android.os.vo

data class CountryCallRate(
    var fileName: String?,
    var high: Int,
    var low: Int,
    var name: String?
)
