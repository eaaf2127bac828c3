/*
 * Pairs credit with total; like CallCost but without the callMins field.
 */
package android.os.vo

data class CallFee (var credit :Int,var total : Int)
