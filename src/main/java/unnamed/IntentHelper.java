/*
 * Builds intents for common hand-offs and passes each one to ActivityLauncher.startActivity. The
 * mail and SMS intents carry the recipient in their URI, and sharing goes through a chooser.
 * createShortcut alone returns a result; it asks the launcher to pin the app's launch intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

/** Hands work to other apps: browser, mail, sharing, SMS, the launcher. */
public final class IntentHelper {
    private IntentHelper() {
    }

    public static void openUrl(Context context, String url) {
        ActivityLauncher.startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void sendEmail(Context context, String to, String subject, String body) {
        // The recipient goes into the mailto URI, so only mail apps match ACTION_SENDTO.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
        ActivityLauncher.startActivity(context, intent);
    }

    public static void shareText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The chooser shows title as its heading and lets the user pick a target each time.
        ActivityLauncher.startActivity(context, Intent.createChooser(intent, title));
    }

    public static void shareToNumber(Context context, String number, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null))
                .putExtra("sms_body", text);
        ActivityLauncher.startActivity(context, intent);
    }

    /** Asks the launcher to pin a shortcut that opens the app; false when it can't. */
    public static boolean createShortcut(Context context, String label, Drawable icon) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || !ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return false;
        }
        // The shortcut id is fixed, so every call describes the same shortcut.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "shortcut")
                .setShortLabel(label)
                .setIcon(IconCompat.createWithBitmap(ActivityLauncher.drawable2Bitmap(icon, 96)))
                .setIntent(launch.setAction(Intent.ACTION_MAIN).putExtra("shortcut", 1))
                .build();
        // True means the launcher accepted the request, not that the user pinned the shortcut.
        return ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }
}
