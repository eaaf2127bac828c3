/*
 * Groups three required integers: credit, callMins and total.
 */
package android.os.vo

data class CallCost (var credit :Int,var callMins :Int,var total : Int)
