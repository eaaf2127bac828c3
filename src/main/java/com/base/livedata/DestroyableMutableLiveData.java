/*
 * Collects release actions registered with onDestroy. destroy() runs them in the order they were
 * added and then forgets them, so a second destroy() runs nothing until new actions arrive. An
 * action that throws stops the later ones and leaves the list uncleared.
 */
package com.base.livedata;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/** A MutableLiveData that runs its release actions once, on destroy(). */
public class DestroyableMutableLiveData<T> extends MutableLiveData<T> {
    private final List<Runnable> releaseActions = new ArrayList<>();

    public void onDestroy(Runnable action) {
        releaseActions.add(action);
    }

    public void destroy() {
        for (Runnable action : releaseActions) {
            action.run();
        }
        releaseActions.clear();
    }
}
