/*
 * Builds a SchedulerDispatcher from the core size, maximum size, idle keep-alive in nanoseconds
 * and name that kotlinx.coroutines uses for its default scheduler.
 */
package unnamed;

import kotlinx.coroutines.scheduling.TasksKt;

/**
 * Dispatcher for CPU-bound work, with kotlinx's default pool sizes (the library's own is internal).
 */
public final class DefaultDispatcher extends SchedulerDispatcher {

    public DefaultDispatcher() {
        super(TasksKt.CORE_POOL_SIZE, TasksKt.MAX_POOL_SIZE, TasksKt.IDLE_WORKER_KEEP_ALIVE_NS, TasksKt.DEFAULT_SCHEDULER_NAME);
    }
}
