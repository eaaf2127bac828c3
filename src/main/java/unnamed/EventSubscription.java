/*
 * Registers a callback on a BusDispatcher, which hands events to deliver; an optional source
 * filters them, and an optional lifecycle owner ends the subscription when it is destroyed.
 * Construction already registers it, so with no owner release is the only way to stop it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One subscription to a dispatcher. With no source attached it receives every event; attach(src)
 * narrows it to the events raised by src. It ends on release() or when its owner is destroyed.
 */
public final class EventSubscription implements DefaultLifecycleObserver {
    private final BusDispatcher dispatcher;
    private final Function1<? super BusEvent, Unit> callback;
    private final LifecycleOwner owner;
    private Object source;

    /**
     * Joins the dispatcher at once, so events raised before a later attach reach the callback
     * unfiltered.
     */
    public EventSubscription(BusDispatcher dispatcher, LifecycleOwner owner, Function1<? super BusEvent, Unit> callback) {
        this.dispatcher = dispatcher;
        this.owner = owner;
        this.callback = callback;
        dispatcher.add(this);
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    public EventSubscription attach(Object source) {
        this.source = source;
        return this;
    }

    public void release() {
        dispatcher.remove(this);
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Matches the source by reference identity; a null source lets every event through.
     */
    void deliver(BusEvent event) {
        if (source == null || source == event.source) {
            callback.invoke(event);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        release();
    }
}
