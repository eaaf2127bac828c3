package android.os.vo

/**
 * A country as the server sends it in the account reply: code is the calling code, fileName the
 * ISO region (also the flag's file name).
 */
data class Country(
    var id: Int = 0,
    var code: String? = null,
    var name: String? = null,
    var fileName: String? = null,
    var timeZone: String? = null
)
