package unnamed

import android.content.Context
import android.os.Build

/** Facts about this device, for feedback mails and the account. */
object DeviceInfo {
    @JvmField
    val instance = this

    /** Maker, model and Android version, e.g. "Google Pixel 7, Android 14 (34)". */
    fun describe(context: Context): String =
        "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
}
