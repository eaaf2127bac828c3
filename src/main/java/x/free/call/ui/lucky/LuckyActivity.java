/*
 * Opens the lucky screen. The activity hands its behavior to a LuckyComponent, and the static
 * start method launches it through ActivityLauncher.
 */
package x.free.call.ui.lucky;

import android.app.ProxyActivity;
import android.content.Context;
import android.content.Intent;

import unnamed.ActivityLauncher;
import unnamed.LuckyComponent;

public class LuckyActivity extends ProxyActivity {

    {
        proxy = new LuckyComponent(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LuckyActivity.class);
        // NEW_TASK lets start be called with a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.startActivity(context, intent);
    }
}
