/*
 * Wraps one non-null invitorId string in a value-equal data class.
 */
package android.os.vo

data class ReferrInstall(
    var invitorId: String
)
