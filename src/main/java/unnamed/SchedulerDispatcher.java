package unnamed;

    /**
     * Coroutine dispatcher backed by one TaskScheduler built from the constructor settings.
     */
    public class SchedulerDispatcher extends Dispatcher {
        public final int corePoolSize;
        public final int maxPoolSize;
        public final long idleTimeNanos;
        public final String schedulerName;
        public TaskScheduler scheduler;

        public final TaskScheduler createScheduler() {
            return new TaskScheduler(corePoolSize, maxPoolSize, idleTimeNanos, schedulerName);
        }

        public final void dispatchTask(Runnable task, Task taskContext, boolean yieldDispatch) {
            scheduler.enqueue(task, taskContext, yieldDispatch);
        }

        @Override
        public void dispatch(CoroutineContext context, Runnable task) {
            // Mask 6 leaves both the task context and the yield flag at their defaults.
            TaskScheduler.dispatch$default(scheduler, task, null, false, 6, null);
        }

        @Override
        public void dispatchYield(CoroutineContext context, Runnable task) {
            // Mask 2 defaults only the task context, so true is kept for the yield flag.
            TaskScheduler.dispatch$default(scheduler, task, null, true, 2, null);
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
