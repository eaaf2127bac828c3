/*
 * Builds an InterstitialAdModule for the given activity, always passing true as its third
 * constructor argument.
 */
package unnamed;

import android.app.Activity;

/** A rewarded full-screen placement built for one activity, which is its context. */
public final class ActivityAdLoader extends InterstitialAdModule {
    public ActivityAdLoader(Activity activity, AdModuleConfig config) {
        super(activity, config, true);
    }
}
