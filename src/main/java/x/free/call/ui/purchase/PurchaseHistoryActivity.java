/*
 * Opens the purchase history screen, whose behavior lives in a PurchaseHistoryComponent set at
 * construction. Callers launch it through the static Companion's start method.
 */
package x.free.call.ui.purchase;

import android.app.ProxyActivity;
import android.content.Context;
import android.content.Intent;

import unnamed.ActivityLauncher;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseHistoryActivity extends ProxyActivity {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context) {
            // A null context fails here with an exception before any intent is built.
            Intrinsics.checkNotNullParameter(context, "context");
            ActivityLauncher.startActivity(context, new Intent(context, PurchaseHistoryActivity.class));
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    {
        setProxy(new PurchaseHistoryComponent(this));
    }
}
