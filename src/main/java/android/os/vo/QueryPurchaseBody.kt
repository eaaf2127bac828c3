/*
 * Wraps a single nation string; the data class supplies equals, hashCode and copy.
 */
package android.os.vo

data class QueryPurchaseBody(
    var nation: String
)
