package x.free.call.message;

import android.app.ProxyActivity;
import android.content.Context;
import android.content.Intent;

import unnamed.ActivityLauncher;

import x.free.call.ui.main.MainComponent;

/** The home screen: tabs for recents, contacts and coins. */
public class HomeActivity extends ProxyActivity {
    public static final String EXTRA_TAB = "tab";

    public HomeActivity() {
        proxy = new MainComponent(this);
    }

    /** Opens home on the given tab (2 is coins). */
    public static void start(Context context, int tab) {
        ActivityLauncher.startActivity(context, new Intent(context, HomeActivity.class).putExtra(EXTRA_TAB, tab));
    }
}
