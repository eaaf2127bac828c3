/*
 * A BaseTask that, when notified of completion, passes itself to the callback given at
 * construction.
 */
package unnamed;

public final class CompletionTask extends BaseTask {
    public final TaskQueue.Callback<BaseTask> callback;

    public CompletionTask(TaskQueue.Callback<BaseTask> callback) {
        this.callback = callback;
    }

    @Override
    public final void notifyCompleted() {
        this.callback.onComplete(this);
    }
}
