/*
 * Holds one purchase record as plain mutable fields; the data class gives value equality,
 * hashCode, toString and copy.
 */
package android.os.vo

data class Purchase(
    var orderId: String,
    var packageName: String,
    var sku: String,
    var purchaseTime: Long,
    var purchaseToken: String,
    var acknowledged: Boolean,
    var autoRenewing: Boolean,
    var purchaseState: Int,
    var signature: String,
    var price: String
)
