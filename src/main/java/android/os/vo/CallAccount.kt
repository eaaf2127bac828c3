/*
 * Mutable holder for account fields; every property is nullable and has no default.
 */
package android.os.vo

data class CallAccount(
    var Locked: Int?,
    /**
     * 格式化后的号码
     */
    var displayNumber: String?,
    var number: String?,
    var password: String?,
    var url: String?,
    var port: String?
)
