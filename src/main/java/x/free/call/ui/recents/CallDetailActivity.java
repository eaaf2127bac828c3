/*
 * Opens the call-detail screen without putting the CallInfo itself into the Intent. start stores
 * the call in ObjectCache and puts only the returned key into the Intent under K_CALL_ENTITY.
 * extractCall later reads that key back out of the Intent and looks the call up in the cache. The
 * screen's behaviour lives in the CallDetailComponent that the constructor creates.
 */
package x.free.call.ui.recents;

import android.app.Activity;
import android.app.ProxyActivity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.base.exception.NotAException;

import unnamed.ActivityLauncher;
import unnamed.CallInfo;
import unnamed.ObjectCache;

public class CallDetailActivity extends ProxyActivity {

    private static final String TAG = "ui.call.result";

    public static final String K_CALL_ENTITY = "k7";

    @Nullable
    public static CallInfo extractCall(@Nullable Intent intent) {
        if (intent == null) return null;
        // start and extractCall must both use K_CALL_ENTITY as the extra name, or the lookup finds
        // no key.
        return (CallInfo) ObjectCache.get(intent.getStringExtra(K_CALL_ENTITY));
    }

    public static void start(Context context, CallInfo call) {
        new StringBuilder().append("start() called with: context = [").append(context).append("]");
        new NotAException();

        Intent intent = new Intent(context, CallDetailActivity.class);

        // Starting from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The call stays in the cache; the Intent only carries its key.
        String uuid = ObjectCache.put(call, 20000);
        // Only the cache key travels in the Intent, so the receiving screen must read it through
        // extractCall.
        intent.putExtra(K_CALL_ENTITY, uuid);

        ActivityLauncher.startActivity(context, intent);
    }

    public CallDetailActivity() {
        // The component gets this activity as its host, and all screen logic is written there.
        proxy = new CallDetailComponent(this);
    }
}
