/*
 * Activity that hands its behavior to an AboutComponent set as proxy at construction, with a
 * static start helper that launches it through ActivityLauncher.
 */
package x.free.call.ui.about;

import android.app.ProxyActivity;
import android.content.Context;
import android.content.Intent;

import unnamed.ActivityLauncher;

import x.free.call.ui.invite.AboutComponent;

public class AboutActivity extends ProxyActivity {
    public AboutActivity() {
        proxy = new AboutComponent(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        ActivityLauncher.startActivity(context, intent);
    }
}
