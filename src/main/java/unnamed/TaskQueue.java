/*
 * Runs posted tasks on one daemon thread, in the order they were posted. Code can also check
 * whether it is already running on that thread.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Work queue: tasks run one at a time, in order, on the queue's own thread. Callback hears of each
 * task that completes.
 */
public final class TaskQueue {
    private volatile Thread thread;
    /**
     * The factory records the thread it makes so isOnQueueThread can compare against it. As a
     * daemon thread, it does not keep the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        thread = new Thread(task, "task-queue");
        thread.setDaemon(true);
        return thread;
    });

    public void post(Function0<Unit> task) {
        executor.execute(task::invoke);
    }

    public boolean isOnQueueThread() {
        // The executor creates its thread at the first post, so before that this returns false.
        return Thread.currentThread() == thread;
    }

    public interface Callback<T> {
        void onComplete(T task);
    }
}
