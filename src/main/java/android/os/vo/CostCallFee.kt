/*
 * Wraps one required integer, feeMin, in a mutable data class.
 */
package android.os.vo

data class CostCallFee(var feeMin:Int)
