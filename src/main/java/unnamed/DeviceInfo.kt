/*
 * Singleton object of device lookups. instance exposes it to Java as a static field.
 */
package unnamed

import android.content.Context
import android.os.Build
import java.net.NetworkInterface
import java.util.Locale

/** Facts about this device, for feedback mails and the account. */
object DeviceInfo {
    @JvmField
    val instance = this

    /** The Wi-Fi interface's hardware address, or "" when the device does not tell it. */
    fun getMacAddress(): String {
        // Looks up the interface named wlan0 only.
        val mac = NetworkInterface.getByName("wlan0")?.hardwareAddress ?: return ""
        // Each byte becomes two uppercase hex digits joined by colons, e.g. bytes 0x0A and 0xFF
        // give 0A:FF.
        return mac.joinToString(":") { String.format("%02X", it) }
    }

    /** Where the user is, as the locale's and the network's country codes, e.g. "US/US". */
    fun getLocation(context: Context): String =
        "${Locale.getDefault().country}/${NationProvider.getNation(context)}"

    /** Maker, model and Android version, e.g. "Google Pixel 7, Android 14 (34)". */
    fun describe(context: Context): String =
        "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
}
