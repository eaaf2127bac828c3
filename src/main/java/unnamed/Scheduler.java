/*
 * Posts work to a Handler on the main looper, so tasks run on the UI thread in the order they were
 * posted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs work on the main thread. Delayed work is keyed by a token, and cancel(token) drops all
 * pending work posted with that token.
 */
public final class Scheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis, Object token) {
        // Token posting goes through HandlerCompat because Handler only offers a token overload
        // from API 28.
        HandlerCompat.postDelayed(handler, task, token, delayMillis);
    }

    public void postDelayed(Function0<Unit> task, long delayMillis, Object token) {
        // Adapts a Kotlin lambda so it runs through the Runnable overload.
        postDelayed((Runnable) task::invoke, delayMillis, token);
    }

    public void cancel(Object token) {
        // Tasks from post carry no token, so cancel with a token does not remove them. A null
        // token clears everything pending on this handler.
        handler.removeCallbacksAndMessages(token);
    }
}
