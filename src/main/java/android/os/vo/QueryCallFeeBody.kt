/*
 * Holds number and nation; type defaults to 4, which Java callers may omit through @JvmOverloads.
 */
package android.os.vo

data class QueryCallFeeBody @JvmOverloads constructor(
    var number: String,
    var nation: String,
    var type: Int = 4
)
