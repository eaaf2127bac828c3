/*
 * Hosts MainComponent as its proxy and offers start helpers that open it on a chosen tab. The tab
 * index travels in the "tab" extra.
 */
package x.free.call.message;

import android.app.ProxyActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.ActivityLauncher;

import x.free.call.ui.main.MainComponent;

/** The home screen: tabs for recents, contacts and coins. */
public class HomeActivity extends ProxyActivity {
    public static final String EXTRA_TAB = "tab";

    public HomeActivity() {
        proxy = new MainComponent(this);
    }

    public static void start(Context context, int tab) {
        start(context, tab, null);
    }

    /** Opens home on the given tab (2 is coins), with the link the app was launched with, to dial. */
    public static void start(Context context, int tab, Uri data) {
        // The explicit class means this intent always targets HomeActivity. Without a link, the
        // intent's data is null.
        ActivityLauncher.startActivity(context, new Intent(Intent.ACTION_VIEW, data, context, HomeActivity.class).putExtra(EXTRA_TAB, tab));
    }
}
