/*
 * A proxy activity whose screen is built by a BaseDialComponent. Callers start it through the
 * static methods, which pack the raw number, a normalized number and optionally a cached contact
 * into the intent for DialpadFragment to read.
 */
package x.free.call.ui.dialing;

import android.app.Activity;
import android.app.ProxyActivity;
import android.content.Context;
import android.content.Intent;

import unnamed.ActivityLauncher;
import unnamed.AppActions;
import unnamed.Contact;
import unnamed.ObjectCache;

/** The dial screen, opened with a number to call already typed in. */
public class DialActivity extends ProxyActivity {
    /**
     * The raw number as given; the dial pad fills itself from EXTRA_NORMALIZED_NUMBER instead.
     */
    public static final String EXTRA_NUMBER = "number";
    public static final String EXTRA_NORMALIZED_NUMBER = "normalized_number";
    /** The key under which ObjectCache holds the contact the screen is opened for. */
    public static final String EXTRA_CONTACT = "contact";

    public DialActivity() {
        proxy = new BaseDialComponent(this);
    }

    /**
     * Both numbers pass unchanged and no contact key is added; MainComponent uses "" for both to
     * open an empty pad.
     */
    public static void startWithNumber(Context context, String number, String normalizedNumber) {
        Intent intent = new Intent(context, DialActivity.class)
                .putExtra(EXTRA_NUMBER, number)
                .putExtra(EXTRA_NORMALIZED_NUMBER, normalizedNumber);
        ActivityLauncher.startActivity(context, intent);
    }

    /** Opens the dial screen with a contact's number, normalized as a tel: link's; the call keeps the contact. */
    public static void startWithNumber(Activity activity, String number, Contact contact) {
        // The contact itself is not put in the intent. ObjectCache.put returns the string key that
        // is, and DialpadFragment looks it up again with ObjectCache.get.
        Intent intent = new Intent(activity, DialActivity.class)
                .putExtra(EXTRA_NUMBER, number)
                .putExtra(EXTRA_NORMALIZED_NUMBER, AppActions.normalizePhoneNumber(number))
                .putExtra(EXTRA_CONTACT, ObjectCache.put(contact, 60000));
        ActivityLauncher.startActivity(activity, intent);
    }
}
