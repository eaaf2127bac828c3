/*
 * Holds one history entry; all fields except credit are nullable.
 */
package android.os.vo

data class PurchaseHistory(
    var credit: Int,
    var orderId: String?,
    var money: String?,
    var purchaseTime: String?
)
