package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each posted event, on the main thread, to every subscription that is still open.
 */
public final class AdBinder {
    private final List<AdRequest2> subscriptions = new ArrayList<>();

    public void post(BusEvent event) {
        LifecycleBinder.scheduler.post(() -> {
            for (AdRequest2 subscription : new ArrayList<>(subscriptions)) {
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

    void add(AdRequest2 subscription) {
        subscriptions.add(subscription);
    }

    void remove(AdRequest2 subscription) {
        subscriptions.remove(subscription);
    }
}
