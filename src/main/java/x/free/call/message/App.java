/*
 * Runs before any activity is created. It stores the application as AdManager's context first,
 * then builds the ad placements.
 */
package x.free.call.message;

import android.app.Application;

import unnamed.AdManager;
import unnamed.AdServices;

/** Sets the app-wide holders and builds the ad placements before any screen starts. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.appContext = this;
        AdServices.INSTANCE.initAdModules(this);
    }
}
