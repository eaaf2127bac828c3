/*
 * Logs one user_env analytics event with three app versions from AppVersions and the default
 * locale's language and country; SplashComponent posts this to its scheduler in onCreate.
 */
package unnamed

import java.util.Locale

object UserEnvLogger {
    fun logUserEnv() {
        val app = AdManager.getAppContext()
        val k1 = AppVersions.getGpVersion(app)
        val k2 = AppVersions.getFbVersion(app)
        val k3 = AppVersions.getFbLiteVersion(app)
        val k4 = Locale.getDefault().language
        val k5 = Locale.getDefault().country
        Analytics.logEvent("user_env", EventParams()
            .putInt("k1_i", k1)
            .putInt("k2_i", k2)
            .putInt("k3_i", k3)
            .putString("k4", k4)
            .putString("k5", k5))
    }
}
