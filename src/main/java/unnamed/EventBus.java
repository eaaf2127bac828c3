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

    public AdRequest2 register(ComponentHost host, AdBinder dispatcher, Function1<? super BusEvent, Unit> callback) {
        return new AdRequest2(dispatcher, host.getActivity(), callback);
    }

    public AdRequest2 registerContext(Context context, LifecycleOwner owner, AdBinder dispatcher, Function1<? super BusEvent, Unit> callback) {
        return new AdRequest2(dispatcher, owner, callback);
    }

    public AdRequest2 registerFragment(Fragment fragment, AdBinder dispatcher, Function1<? super BusEvent, Unit> callback) {
        return new AdRequest2(dispatcher, fragment, callback);
    }
}
