/*
 * Runs blocking work on a fixed-size pool named "Dispatchers.IO".
 */
package unnamed;

import kotlinx.coroutines.scheduling.TasksKt;

/**
 * Dispatcher for blocking work: up to 64 threads, or one per processor where there are more (the
 * library's own is internal).
 */
public final class IoDispatcher extends SchedulerDispatcher {

    public IoDispatcher() {
        // Core and maximum sizes are equal: 8 processors give 64 threads, and 128 processors give
        // 128.
        super(Math.max(64, TasksKt.CORE_POOL_SIZE), Math.max(64, TasksKt.CORE_POOL_SIZE), TasksKt.IDLE_WORKER_KEEP_ALIVE_NS, "Dispatchers.IO");
    }
}
