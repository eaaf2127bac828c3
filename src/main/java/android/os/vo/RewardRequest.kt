/*
 * Wraps one non-null lang string held as a mutable var.
 */
package android.os.vo

data class RewardRequest(
    var lang: String
)
