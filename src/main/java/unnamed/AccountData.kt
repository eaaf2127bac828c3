package unnamed

/** A SIP account: the user number, the SIP host and the password it registers with. */
data class AccountData @JvmOverloads constructor(
    val number: String,
    val url: String,
    val password: String,
    val isRegisterEnabled: Boolean = false
)
