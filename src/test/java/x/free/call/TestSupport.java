/*
 * Shared helpers for the screen tests: pointing the app's API client at a local BackendServer,
 * clearing a static ad loader between tests, polling the main looper until a condition holds, and
 * checking which dialog is on top. The two public idleUntil forms differ only in how each round
 * idles the looper.
 */
package x.free.call;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.AdServices;
import unnamed.ApiClient;

/** Helpers the screen tests share. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Points the app's client at the backend stand-in server, which is returned. */
    public static BackendServer pointClientAt(BackendServer server) {
        // The port is read back from the server, so tests can start it on port 0.
        ApiClient.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    /**
     * AdServices keeps its reward-video loader, and so whether it is enabled, for the life of the
     * process, which starts one Application; the tests start one each, so a test that turned the
     * reward-video ads off drops the loader when it ends.
     */
    public static void forgetRewardVideoAd() throws ReflectiveOperationException {
        Field loader = AdServices.class.getDeclaredField("rewardVideoAdModule");
        loader.setAccessible(true);
        // A null receiver is how reflection sets a static field.
        loader.set(null, null);
    }

    /** Replies and loaders come on their own threads: idles the main looper until done holds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        idleUntil(done, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** The same, letting step pass on the main looper each round. */
    public static void idleUntil(BooleanSupplier done, Duration step) throws InterruptedException {
        idleUntil(done, () -> shadowOf(Looper.getMainLooper()).idleFor(step));
    }

    private static void idleUntil(BooleanSupplier done, Runnable idle) throws InterruptedException {
        // At most 200 rounds of a 25 ms sleep plus an idle, about 5 s of sleep; done is checked
        // before each round, so a condition already met costs no wait.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle.run();
        }
        // Fails the test if the rounds ran out before done held.
        assertTrue(done.getAsBoolean());
    }

    public static boolean showing(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False when no dialog was ever shown, since isInstance(null) is false.
        return type.isInstance(dialog) && dialog.isShowing();
    }
}
