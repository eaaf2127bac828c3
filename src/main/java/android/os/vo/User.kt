/*
 * Mutable data class holding a nullable id and token; newUser defaults to false.
 */
package android.os.vo

data class User(
    var id: String?,
    var token: String?,
    var newUser: Boolean = false
)
