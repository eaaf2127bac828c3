/*
 * Looks up the installed version code of a few fixed packages through PackageManager, with each
 * public getter only naming the package it passes to versionOf.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Version codes of other apps on the device that the account reports; 0 when not installed. */
public final class AppVersions {
    private AppVersions() {
    }

    public static int getGpVersion(Context context) {
        return versionOf(context, "com.android.vending");
    }

    public static int getFbVersion(Context context) {
        return versionOf(context, "com.facebook.katana");
    }

    public static int getFbLiteVersion(Context context) {
        return versionOf(context, "com.facebook.lite");
    }

    private static int versionOf(Context context, String packageName) {
        try {
            // An absent package makes getPackageInfo throw NameNotFoundException, which becomes 0,
            // so a result of 0 means the package is not installed.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
