/*
 * Hosts a ComponentHost inside an AppCompat-based activity. Most framework callbacks here run the
 * base behaviour and also forward the same arguments to the object held in proxy, which in a few
 * cases decides the result. The ActivityHost methods go the other way: they let the component
 * finish the activity, change window background and flags, start activities, and reach the
 * activity or its context. Every callback reads the proxy field, so it must be set through
 * setProxy before the framework calls attachBaseContext, which runs ahead of onCreate; otherwise
 * the first callback throws.
 */
package android.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.base.component.BaseActivity;

import unnamed.ActivityHost;
import unnamed.ComponentHost;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ProxyActivity extends BaseActivity implements ActivityHost {

    /**
     * Holder with no members beyond its constructors; the single static instance is created when
     * the class loads.
     */
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "x";

    /**
     * Public, so it can be assigned directly as well as through setProxy. It is read only through
     * getProxy, so an unset value fails at once instead of causing a NullPointerException deeper
     * in a callback.
     */
    public ComponentHost proxy;

    public final ComponentHost getProxy() {
        ComponentHost componentHost = this.proxy;
        if (componentHost != null) {
            return componentHost;
        }
        // Throws Kotlin's UninitializedPropertyAccessException naming the property, so the null
        // return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("proxy");
        return null;
    }

    public final void setProxy(ComponentHost componentHost) {
        // Rejects null with an exception before the field changes, so a previously set proxy stays
        // in place.
        Intrinsics.checkNotNullParameter(componentHost, "<set-?>");
        this.proxy = componentHost;
    }

    @Override
    public void attachBaseContext(Context context) {
        // The proxy receives the raw base context and returns the one actually attached, so it can
        // wrap or replace it. This is the earliest callback, so the proxy must already be set
        // here.
        super.attachBaseContext(getProxy().onAttachBaseContext(context));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "ev");
        // The proxy sees every touch event before the view tree, but its result is ignored; only
        // the super dispatch decides whether the event was consumed.
        getProxy().dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void finishSelf() {
        // Lets the hosted component close its own activity through the ActivityHost interface.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Super runs first here and in the plain lifecycle forwards below, so the proxy observes
        // the activity after the framework has handled the callback.
        super.onActivityResult(requestCode, resultCode, intent);
        getProxy().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onAttachFragment(androidx.fragment.app.Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        super.onAttachFragment(fragment);
        getProxy().onAttachFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        // A true return means the proxy handled the back press, so the default behaviour is
        // skipped; false falls back to it.
        if (!getProxy().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new StringBuilder().append("onCreate() called  with: savedInstanceState = [").append(bundle).append(']');
        // The proxy gets the same saved state bundle, null on a fresh start, after the base class
        // has created the activity.
        getProxy().onCreate(bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // The super result is discarded; the proxy's return alone decides whether the menu is
        // shown.
        super.onCreateOptionsMenu(menu);
        return getProxy().onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getProxy().onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getProxy().onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // As with the menu, the proxy's return is the one reported to the framework; super still
        // runs for its side effects.
        super.onOptionsItemSelected(menuItem);
        return getProxy().onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        getProxy().onPause();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // The second argument is always passed as null here; only the saved state bundle comes
        // from the framework.
        getProxy().onPostCreate(bundle, null);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        getProxy().onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both arrays are checked non-null first. The proxy then receives them in the same
        // parallel order, one grant result per permission.
        getProxy().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        getProxy().onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        // Unlike onCreate, this callback requires a non-null bundle; the check throws before super
        // or the proxy runs.
        Intrinsics.checkNotNullParameter(bundle, "savedInstanceState");
        super.onRestoreInstanceState(bundle);
        getProxy().onRestoreInstanceState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        getProxy().onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // The proxy writes into the same outState after the base class, so its keys can add to or
        // overwrite those already put there.
        getProxy().onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        getProxy().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getProxy().onStop();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // This is the reverse of onBackPressed. When the proxy returns true, the base navigate-up
        // handling runs and its result is returned; otherwise the call reports true without
        // touching super.
        if (getProxy().onSupportNavigateUp()) {
            return super.onSupportNavigateUp();
        }
        return true;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // level is passed unchanged, so the proxy sees the same trim-memory constant the framework
        // reported.
        getProxy().onTrimMemory(level);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        getProxy().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void setWindowBackgroundDrawable(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        // Window operations requested by the component through ActivityHost act directly on this
        // activity's window.
        getWindow().setBackgroundDrawable(drawable);
    }

    @Override
    public void setWindowFlags(int flags, int mask) {
        // mask selects which flag bits change; bits of flags outside mask are ignored by
        // Window.setFlags.
        getWindow().setFlags(flags, mask);
    }

    @Override
    public void startActivity(Intent intent, Bundle bundle) {
        // Plain pass-through to the base implementation, exposed so the component can launch
        // activities through ActivityHost.
        super.startActivity(intent, bundle);
    }

    @Override
    public AppCompatActivity getActivity() {
        // This accessor and getComponentContext both return this activity itself, once typed as
        // the AppCompat activity and once as its Context.
        return this;
    }

    @Override
    public Context getComponentContext() {
        return this;
    }


    public static final class Companion {

        public Companion() {
        }

        /**
         * Ignores its argument and calls the no-arg constructor; this is the overload the static
         * field above uses.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
