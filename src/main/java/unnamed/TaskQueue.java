package unnamed;

/**
 * Work queue; Callback hears of each task that completes.
 */
public final class TaskQueue {

    public interface Callback<T> {
        void onComplete(T task);
    }
}
