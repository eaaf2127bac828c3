/*
 * Pairs display price and title strings with a billing library SkuDetails object.
 */
package android.os.vo

import com.android.billingclient.api.SkuDetails

data class PurchaseItem(
    var price: String,
    var title: String,
    var skuDetails: SkuDetails
)
