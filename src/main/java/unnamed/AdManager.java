/*
 * Static holders shared across the app. appContext is a public field written elsewhere and null
 * until then. bus is a single dispatcher created when the class loads.
 */
package unnamed;

import android.content.Context;

/** The app-wide holders: the application context and the app's event bus. */
public final class AdManager {
    public static Context appContext;
    public static final BusDispatcher bus = new BusDispatcher();

    private AdManager() {
    }

    public static Context getAppContext() {
        return appContext;
    }
}
