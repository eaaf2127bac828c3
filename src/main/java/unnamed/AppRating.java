/*
 * Builder-style helper: feedbackMode sets a flag, and show then either starts a feedback mail or
 * opens the store details page, using the activity passed to show.
 */
package unnamed;

import android.app.Activity;

/** Asks the user for a rating on the store page or, in feedback mode, for a feedback mail. */
public final class AppRating {
    private final Activity activity;
    private boolean feedback;

    public AppRating(Activity activity) {
        this.activity = activity;
    }

    public AppRating feedbackMode() {
        feedback = true;
        return this;
    }

    public void show(Activity activity) {
        if (feedback) {
            AppActions.sendFeedback(activity, null);
        } else {
            AppActions.openGooglePlayDetail(activity, "rate");
        }
    }
}
