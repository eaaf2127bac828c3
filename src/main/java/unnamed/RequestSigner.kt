/*
 * Builds the request signature from CreditManager's token and uuid. The signed text is the package
 * name and the uuid joined by a colon. Each of the 32 MAC bytes becomes two lowercase hex digits,
 * giving 64 characters.
 */
package unnamed

import android.content.Context
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs the account's requests: an HMAC-SHA256, in hex, of the app's package and the device's
 * uuid, keyed with the token the server gave at sign-in. Empty before sign-in.
 */
class RequestSigner {
    companion object {
        fun sign(context: Context): String {
            val token = CreditManager.instance.token
            if (token.isNullOrEmpty()) return ""
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(token.toByteArray(), "HmacSHA256"))
            return mac.doFinal("${context.packageName}:${CreditManager.instance.uuid}".toByteArray())
                .joinToString("") { "%02x".format(it) }
        }
    }
}
