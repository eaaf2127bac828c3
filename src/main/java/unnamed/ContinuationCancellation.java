/*
 * Marks a cancelled continuation as exceptionally completed; when no cause is given, a
 * CancellationException naming the continuation is used.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletedExceptionally;

// Cancelled state of a continuation; it can be resumed only once.
public final class ContinuationCancellation extends CompletedExceptionally {

    /**
     * The updater requires _resumed to be a volatile int declared in this class.
     */
    public static final AtomicIntegerFieldUpdater resumedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(ContinuationCancellation.class, "_resumed");

    private volatile int _resumed = 0;

    public ContinuationCancellation(Continuation<?> continuation, Throwable cause, boolean handled) {
        super((cause == null ? new CancellationException("Continuation " + continuation + " was cancelled normally") : cause), handled);
    }

    public final boolean tryResume() {
        // Compare-and-set from 0 to 1: only the first caller gets true.
        return resumedUpdater.compareAndSet(this, 0, 1);
    }

}
