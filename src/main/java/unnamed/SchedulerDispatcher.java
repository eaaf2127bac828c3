package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

    /**
     * Coroutine dispatcher backed by one CoroutineScheduler built from the constructor settings.
     */
    public class SchedulerDispatcher extends CoroutineDispatcher {
        public final int corePoolSize;
        public final int maxPoolSize;
        public final long idleTimeNanos;
        public final String schedulerName;
        public CoroutineScheduler scheduler;

        public final CoroutineScheduler createScheduler() {
            return new CoroutineScheduler(corePoolSize, maxPoolSize, idleTimeNanos, schedulerName);
        }

        public final void dispatchTask(Runnable task, boolean taskContext, boolean yieldDispatch) {
            scheduler.dispatch(task, taskContext, yieldDispatch);
        }

        @Override
        public void dispatch(CoroutineContext context, Runnable task) {
            // Both the task context and the yield flag take their defaults.
            scheduler.dispatch(task, TasksKt.NonBlockingContext, false);
        }

        @Override
        public void dispatchYield(CoroutineContext context, Runnable task) {
            // Only the task context takes its default, so true is kept for the yield flag.
            scheduler.dispatch(task, TasksKt.NonBlockingContext, true);
        }

        public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleTimeNanos, String schedulerName) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.idleTimeNanos = idleTimeNanos;
            this.schedulerName = schedulerName;
            // Must come last because createScheduler reads the fields assigned above.
            this.scheduler = this.createScheduler();
        }
    }
