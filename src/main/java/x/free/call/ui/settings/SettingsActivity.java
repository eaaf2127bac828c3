/*
 * Settings activity: the constructor installs a SettingsComponent built on this activity as its
 * proxy, and start launches it by explicit Intent.
 */
package x.free.call.ui.settings;

import android.app.ProxyActivity;
import android.content.Context;
import android.content.Intent;

public class SettingsActivity extends ProxyActivity {
    public SettingsActivity() {
        proxy = new SettingsComponent(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }
}
