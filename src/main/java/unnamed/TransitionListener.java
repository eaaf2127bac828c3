package unnamed;

import androidx.annotation.NonNull;
import androidx.transition.Transition;

/**
 * A listener for the start and end of a transition.
 */
public interface TransitionListener {

    /**
     * Notification about the start of the transition.
     *
     * @param transition The transition.
     */
    public void onTransitionStart(@NonNull Transition transition);

    /**
     * Notification about the end of the transition.
     *
     * @param transition The transition.
     */
    public void onTransitionEnd(@NonNull Transition transition);
}
