/*
 * Generic envelope whose fields all have defaults, so CommRespone() gives code 0 and null msg and
 * data.
 */
package android.os.vo

data class CommRespone<T> (
    var code: Int=0,
    var msg: String?=null,
    var data: T?=null
)
