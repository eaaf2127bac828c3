/*
 * The launcher activity, whose behaviour lives in SplashComponent, set as its proxy when it is
 * constructed.
 */
package x.free.call.message;

import android.app.ProxyActivity;

import unnamed.SplashComponent;

/** The launcher: the splash screen, which creates the account and then opens home. */
public class SplashActivity extends ProxyActivity {
    public SplashActivity() {
        proxy = new SplashComponent(this);
    }
}
