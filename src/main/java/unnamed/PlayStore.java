/*
 * Builds Play Store links for a package and opens its store page. An intent to the store app is
 * tried first, and the same page opens as a web link if that fails.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** The app store pages of apps, and share links to them. */
public final class PlayStore {
    private PlayStore() {
    }

    /** The store page of the package, tagged with who shares it and through which channel. */
    public static String buildShareLink(String packageName, String tag, String channel) {
        // Only the referrer value is encoded, so its inner & and = stay inside one query
        // parameter: tag "a" and channel "sms" give referrer=utm_source%3Da%26utm_medium%3Dsms.
        return "https://play.google.com/store/apps/details?id=" + packageName
                + "&referrer=" + Uri.encode("utm_source=" + tag + "&utm_medium=" + channel);
    }

    /** Opens the package's page in the store app, else in the browser. */
    public static void openAppDetail(Context context, String packageName, String button) {
        try {
            ActivityLauncher.startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            IntentHelper.openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }
}
