/*
 * Wraps one non-null countryName string in a value-equal data class.
 */
package android.os.vo

data class RecommendCountry(
    var countryName: String
)
