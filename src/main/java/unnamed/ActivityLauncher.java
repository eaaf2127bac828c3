/*
 * Static, independent helpers for launching screens, toasts, parsing, timing, drawing and locale
 * direction. Two of them read shared app state: isUnlimited asks AppActions, and getVersionLabel
 * uses the context that AdManager holds. Nothing here keeps state, and the private constructor
 * stops the class from being instantiated.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

/** Small helpers for starting screens, toasts, time and text. */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    /** Starts the intent, as a new task when the context is not an activity. */
    public static void startActivity(Context context, Intent intent) {
        // A context that is not an activity has no task to launch into, and Android requires
        // NEW_TASK there. The flag is added to the caller's own intent object.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** The object's text, or "" for null. */
    public static String toStringSafe(Object value) {
        return value == null ? "" : value.toString();
    }

    /** The whole number the text holds, or fallback when it holds none. */
    public static int parseInt(String text, int fallback) {
        try {
            // trim lets " 42 " parse as 42. Null text fails at trim with a NullPointerException
            // and, like "4.2" or the overflowing "3000000000", falls back.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** The coins tab marks premium accounts as unlimited. */
    public static boolean isUnlimited() {
        return AppActions.isPremium();
    }

    /** True once interval ms have passed since last (a System.currentTimeMillis() value). */
    public static boolean isIntervalElapsed(long last, long interval) {
        // With last = 1000 and interval = 500, this is true from time 1500 on. If the clock is set
        // back before last, the difference is negative and the result is false.
        return System.currentTimeMillis() - last >= interval;
    }

    /** Draws the drawable on a size-by-size bitmap. */
    public static Bitmap drawable2Bitmap(Drawable drawable, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The drawable's bounds are overwritten to fill the bitmap, so it is stretched to size by
        // size and keeps those bounds after this call.
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static boolean isRtl() {
        // Reads the direction of the default locale, not the layout direction of any particular
        // view.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** The app's version as "name (code)". */
    public static String getVersionLabel() {
        Context context = AdManager.getAppContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // For example, name "2.1" and code 21 give "2.1 (21)".
            return info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the label is empty instead.
            return "";
        }
    }
}
