/*
 * Activity shell whose behavior lives in an InviteComponent. The component is installed as the
 * proxy during construction, before any lifecycle callback. Navigate-up is passed to the
 * superclass unchanged, and the companion holds no state.
 */
package x.free.call.ui.invite;

import android.app.ProxyActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InviteActivity extends ProxyActivity {
    public static final InviteActivity.Companion Companion = new InviteActivity.Companion((DefaultConstructorMarker) null);

    @Override
    public boolean onSupportNavigateUp() {
        return super.onSupportNavigateUp();
    }

    public InviteActivity() {
        this.setProxy(new InviteComponent(this));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
