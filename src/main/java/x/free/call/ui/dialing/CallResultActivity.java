/*
 * Opens the result screen for the call CallHelper holds as current, reusing the call-detail
 * component to run the screen.
 */
package x.free.call.ui.dialing;

import android.app.ProxyActivity;
import android.content.Context;
import android.content.Intent;

import com.base.exception.NotAException;

import unnamed.ActivityLauncher;
import unnamed.CallHelper;
import unnamed.ObjectCache;

import x.free.call.ui.recents.CallDetailActivity;
import x.free.call.ui.recents.CallDetailComponent;

public class CallResultActivity extends ProxyActivity {

    private static final String TAG = "ui.call.result";

    public CallResultActivity() {
        // All screen behaviour comes from CallDetailComponent, set as proxy in the constructor,
        // before any lifecycle callback runs.
        this.proxy = new CallDetailComponent(this);
    }

    public static void start(Context cx) {
        new StringBuilder().append("start() called with: context = [").append(cx).append("]");
        new NotAException();
        Intent intent = new Intent(cx, CallResultActivity.class);
        // The result is that of the current call, handed to the screen as the detail screen's is.
        intent.putExtra(CallDetailActivity.K_CALL_ENTITY, ObjectCache.put(CallHelper.getCurrentCall(), 20000));
        // start() accepts any Context, and a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK to start one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.startActivity(cx, intent);
    }
}
