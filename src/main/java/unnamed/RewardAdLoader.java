/*
 * Lets callers load a full-screen ad, check whether it is ready, switch the placement on or off,
 * and show it. The sign of showAd's result tells whether an ad was shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/** A full-screen placement: loads, then shows once per load. */
public interface RewardAdLoader extends AdModule {
    void loadAd();

    boolean isAdLoaded();

    void setEnabled(boolean enabled);

    boolean isEnabled();

    Context getContext();

    /** Returns 0 or more when the ad was shown, a negative value when there was none to show. */
    int showAd(Activity activity);
}
