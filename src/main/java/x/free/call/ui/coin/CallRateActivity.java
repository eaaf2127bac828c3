/*
 * Opens the call-rate screen. The activity only installs a CallRateComponent as its proxy, and
 * that component does all the screen's work. Companion.start launches the activity from any
 * Context through ActivityLauncher.
 */
package x.free.call.ui.coin;

import android.app.ProxyActivity;
import android.content.Context;
import android.content.Intent;

import unnamed.ActivityLauncher;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CallRateActivity extends ProxyActivity {
    public CallRateActivity() {
        setProxy(new CallRateComponent(this));
    }

    public static final class Launcher {

        public Launcher() {
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ActivityLauncher.startActivity(context, new Intent(context, CallRateActivity.class));
        }

        /**
         * Synthetic Kotlin constructor that ignores its marker. It exists so the static Companion
         * instance can be built.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

    }

    public static final Launcher Companion = new Launcher(null);
}
