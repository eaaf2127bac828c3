package x.free.call.ui.dialing;

import android.app.ProxyActivity;
import android.content.Context;
import android.content.Intent;

import unnamed.ActivityLauncher;

/** The dial screen, opened with a number to call already typed in. */
public class DialActivity extends ProxyActivity {
    public static final String EXTRA_NUMBER = "number";
    public static final String EXTRA_NORMALIZED_NUMBER = "normalized_number";

    public DialActivity() {
        proxy = new BaseDialComponent(this);
    }

    public static void startWithNumber(Context context, String number, String normalizedNumber) {
        Intent intent = new Intent(context, DialActivity.class)
                .putExtra(EXTRA_NUMBER, number)
                .putExtra(EXTRA_NORMALIZED_NUMBER, normalizedNumber);
        ActivityLauncher.startActivity(context, intent);
    }
}
