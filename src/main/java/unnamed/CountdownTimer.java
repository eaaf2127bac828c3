/*
 * Runs a countdown driven by a Handler. start() records an end time on the elapsed-realtime clock,
 * calls onStart and an immediate onTick, then posts message 1 one interval later. Each handled
 * message works out the time left, then either ticks and reposts itself or calls onFinish once
 * time is up. start, cancel and the message handler all synchronize on the timer, and the
 * cancelled flag makes a message already in flight return without acting.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {
    public final long millisInFuture;
    public final long countDownInterval;
    public long stopTimeInFuture;
    /**
     * Set by cancel, cleared by start, and checked first in handleMessage.
     */
    public boolean cancelled = false;
    public boolean running;

    public CountdownTimer(final long millisInFuture, final long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        this.cancelled = true;
        this.handler.removeMessages(1);
        this.running = false;
    }

    public final synchronized CountdownTimer start() {
        this.cancelled = false;
        // A zero or negative length finishes at once, without onStart or any onTick.
        if (this.millisInFuture <= 0L) {
            this.onFinish();
            this.running = false;
            return this;
        } else if (this.running) {
            return this;
        } else {
            this.running = true;
            this.onStart();
            this.stopTimeInFuture = SystemClock.elapsedRealtime() + this.millisInFuture;
            long millisLeft = this.stopTimeInFuture - SystemClock.elapsedRealtime();
            // The first tick runs immediately with about millisInFuture left; the next one follows an
            // interval later.
            this.onTick(millisLeft);
            Handler handler = this.handler;
            handler.sendMessageDelayed(handler.obtainMessage(1), this.countDownInterval);
            return this;
        }
    }

    public final boolean isRunning() {
        return this.running;
    }

    public abstract void onTick(final long millisUntilFinished);

    public abstract void onFinish();

    public abstract void onStart();

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            new StringBuilder().append("handleMessage() TICK called with: msg = [").append(msg).append("]");
            synchronized (CountdownTimer.this) {
                if (cancelled) return;
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                long delay;
                if (millisLeft <= 0L) {
                    onFinish();
                    running = false;
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    // Below one interval left, the delay is the time left minus the tick's own
                    // duration (300 ms left, 20 ms tick gives 280 ms, floored at 0). Otherwise the
                    // delay is one interval minus the tick duration, raised by whole intervals
                    // until non-negative (interval 1000, tick 2500: -1500, -500, then 500).
                    if (millisLeft < countDownInterval) {
                        delay = millisLeft - lastTickDuration;
                        if (delay < 0x0L) delay = 0x0L;
                    } else {
                        // Skip whole intervals if onTick took longer than one interval.
                        for (delay = countDownInterval - lastTickDuration; delay < 0x0L; delay += countDownInterval) ;
                    }
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };

}
