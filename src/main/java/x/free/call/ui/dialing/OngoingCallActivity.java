package x.free.call.ui.dialing;

import android.content.Context;
import android.content.Intent;

import com.base.component.BaseActivity;

import unnamed.ActivityLauncher;

/** The screen of the call in progress. */
public class OngoingCallActivity extends BaseActivity {
    public static void start(Context context) {
        ActivityLauncher.startActivity(context, new Intent(context, OngoingCallActivity.class));
    }
}
