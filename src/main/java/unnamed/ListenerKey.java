/*
 * Pairs a target object with an event-bus subscriber method for use as a hash key, with a volatile
 * active flag that is visible across threads.
 */
package unnamed;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * Listener key wrapper class
 */
public final class ListenerKey {

	public final Object target;
	public final SubscriberMethod listener;
	public volatile boolean active;

	public ListenerKey(final Object target, final SubscriberMethod listener) {
		this.target = target;
		this.listener = listener;

		// Initialize the state as active on construction.
		active = true;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ListenerKey)) {
			return false;
		}

		ListenerKey e = (ListenerKey) o;
		// Targets compare by reference, so distinct but equal subscribers give distinct keys.
		return target == e.target && listener.equals(e.listener);
	}

	@Override
	public int hashCode() {
		return target.hashCode() + listener.hashCode();
	}
}
