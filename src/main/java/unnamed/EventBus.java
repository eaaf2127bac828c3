/*
 * Singleton factory for EventSubscription. Each method picks the LifecycleOwner that the
 * subscription follows and passes it along with the dispatcher and callback.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens subscriptions on a dispatcher, each ending with the lifecycle of its owner: a screen's
 * activity, a fragment, or a context that is a LifecycleOwner. A plain context is held until the
 * subscription is released.
 */
public final class EventBus {
    public static final EventBus companion = new EventBus();

    public EventSubscription register(ComponentHost host, BusDispatcher dispatcher, Function1<? super BusEvent, Unit> callback) {
        // The owner is the host's activity, so the subscription follows the activity's lifecycle,
        // not the host's.
        return new EventSubscription(dispatcher, host.getActivity(), callback);
    }

    public EventSubscription registerContext(Context context, LifecycleOwner owner, BusDispatcher dispatcher, Function1<? super BusEvent, Unit> callback) {
        return new EventSubscription(dispatcher, owner, callback);
    }

    public EventSubscription registerFragment(Fragment fragment, BusDispatcher dispatcher, Function1<? super BusEvent, Unit> callback) {
        // The fragment itself is the owner, not its view.
        return new EventSubscription(dispatcher, fragment, callback);
    }
}
