/*
 * Static helpers register a bus-event callback for a component host, a context or a fragment, and
 * each passes the same shared BusDispatcher to EventBus. The shared Scheduler is the one AdLoader
 * uses to post and cancel its fail-safe checks.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one Scheduler and one BusDispatcher, shared by every binding it makes.
 */
public final class LifecycleBinder {
    public static final LifecycleBinder instance = new LifecycleBinder();
    public static final Scheduler scheduler = new Scheduler();
    public static final BusDispatcher binder = new BusDispatcher();

    public final BusDispatcher getBinder() {
        return binder;
    }

    public final Scheduler getScheduler() {
        return scheduler;
    }

    public static final EventSubscription bind(ComponentHost proxy, Function1<? super BusEvent, Unit> callback) {
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        Intrinsics.checkNotNullParameter(callback, "callback");
        return EventBus.companion.register(proxy, binder, callback);
    }

    public static final EventSubscription bindContext(Context owner, Function1<? super BusEvent, Unit> callback) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A context that is also a LifecycleOwner is passed as its own lifecycle; any other
        // context is registered with a null owner.
        return owner instanceof LifecycleOwner ? EventBus.companion.registerContext(owner, (LifecycleOwner)owner, binder, callback) : EventBus.companion.registerContext(owner, null, binder, callback);
    }

    public static final EventSubscription bindFragment(Fragment fragment, Function1<? super BusEvent, Unit> callback) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(callback, "callback");
        return EventBus.companion.registerFragment(fragment, binder, callback);
    }

}
