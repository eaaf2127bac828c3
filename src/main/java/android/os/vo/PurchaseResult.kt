/*
 * Holds two integer counts, credit and total, with value-based equality.
 */
package android.os.vo

data class PurchaseResult(
    var credit: Int,
    var total: Int
)
