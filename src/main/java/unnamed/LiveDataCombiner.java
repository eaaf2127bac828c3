/*
 * Builds a destroyable LiveData from an array of boolean LiveData and recomputes it from all the
 * sources whenever any of them changes.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.base.livedata.DestroyableMutableLiveData;

/** Combines boolean sources into one that is true while every source is true. */
public final class LiveDataCombiner {
    public static final LiveDataCombiner instance = new LiveDataCombiner();

    /** The value is computed at once and kept current until the result is destroyed. */
    public DestroyableMutableLiveData<Boolean> combine(LiveData<Boolean>[] sources) {
        DestroyableMutableLiveData<Boolean> result = new DestroyableMutableLiveData<>();
        // Ignores the changed value and rereads every source. A null counts as false, so true and
        // null give false, and an empty array gives true.
        Observer<Boolean> update = ignored -> {
            boolean all = true;
            for (LiveData<Boolean> source : sources) {
                all &= Boolean.TRUE.equals(source.getValue());
            }
            result.setValue(all);
        };
        update.onChanged(null);
        for (LiveData<Boolean> source : sources) {
            // observeForever and setValue must run on the main thread.
            source.observeForever(update);
            result.onDestroy(() -> source.removeObserver(update));
        }
        return result;
    }
}
