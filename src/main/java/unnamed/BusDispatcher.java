/*
 * Minimal event bus: subscriptions join and leave through add and remove, and post schedules
 * delivery on LifecycleBinder's scheduler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each posted event, on the main thread, to every subscription that is still open.
 */
public final class BusDispatcher {
    private final List<EventSubscription> subscriptions = new ArrayList<>();

    public void post(BusEvent event) {
        LifecycleBinder.scheduler.post(() -> {
            // Looping over a copy lets subscribers add or remove subscriptions during delivery
            // without a ConcurrentModificationException; ones added then miss this event.
            for (EventSubscription subscription : new ArrayList<>(subscriptions)) {
                subscription.deliver(event);
            }
        });
    }

    public void post(int code) {
        post(new BusEvent(code, null));
    }

    public void post(int code, Object data) {
        post(new BusEvent(code, data));
    }

    void add(EventSubscription subscription) {
        subscriptions.add(subscription);
    }

    void remove(EventSubscription subscription) {
        subscriptions.remove(subscription);
    }
}
