/*
 * Hosts the country picker screen. The activity hands its behaviour to a ChooseCountryComponent
 * proxy installed in the constructor. The nested Launcher, exposed as Companion, opens the screen
 * with startActivityForResult, so the result reaches the caller under the given requestCode.
 */
package x.free.call.ui.country;

import android.app.Activity;
import android.app.ProxyActivity;
import android.content.Intent;
import android.os.vo.Country;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ChooseCountryActivity extends ProxyActivity {

    public static final Launcher Companion = new Launcher();

    public ChooseCountryActivity() {
        setProxy(new ChooseCountryComponent(this));
    }

    public static final class Launcher {

        public void launch(@NonNull Activity activity, int requestCode, @Nullable Country country) {
            Intent intent = new Intent(activity, ChooseCountryActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }

        public Launcher() {
        }
    }
}
