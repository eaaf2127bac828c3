/*
 * Lets a helper object act like an activity by forwarding to the ActivityHost it receives at
 * construction. The final methods pass string lookup, title, window, theme, menu inflater and
 * fragment-manager calls straight to that host and return its results. The overridable lifecycle,
 * menu, touch, permission, result and back callbacks have empty or fixed-result bodies for
 * subclasses to fill in. Nothing here calls those callbacks, so they run only when outside code
 * invokes them. The host reference never changes, so every forwarded call reaches the same
 * component.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public abstract class ComponentHost {
    /**
     * Set once in the constructor after a null check; every final accessor below reads it.
     */
    private final ActivityHost component;

    public ComponentHost(ActivityHost component) {
        // A null component throws here, at construction, rather than at the first forwarded call.
        Intrinsics.checkNotNullParameter(component, "component");
        this.component = component;
    }

    public final ActivityHost getComponent() {
        return this.component;
    }

    public final AppCompatActivity getActivity() {
        return this.component.getActivity();
    }

    public final Context getComponentContext() {
        return this.component.getComponentContext();
    }

    public final void startActivity(final Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        this.component.startActivity(intent);
    }

    public void finishSelf() {
        this.component.finishSelf();
    }

    /**
     * The view type is inferred from the caller's assignment and passed on to the host's own
     * findViewById.
     */
    public final <TView extends View> TView findViewById(int id) {
        return this.component.findViewById(id);
    }

    public final View getCurrentFocus() {
        return this.component.getCurrentFocus();
    }

    public final Resources getResources() {
        return this.component.getResources();
    }

    public final String getString(@StringRes int resId) {
        return this.component.getString(resId);
    }

    public final String getString(@StringRes int resId, final Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // Arrays.copyOf gives the host a new array of the same length, so the host never holds the
        // caller's varargs array.
        return this.component.getString(resId, Arrays.copyOf(args, args.length));
    }

    public final FragmentManager getSupportFragmentManager() {
        return this.component.getSupportFragmentManager();
    }

    public final ActionBar getSupportActionBar() {
        return this.component.getSupportActionBar();
    }

    public final void setSupportActionBar(final Toolbar toolbar) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        this.component.setSupportActionBar(toolbar);
    }

    public final Intent getIntent() {
        return this.component.getIntent();
    }

    public final CharSequence getTitle() {
        return this.component.getTitle();
    }

    public final void setTitle(final CharSequence title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.component.setTitle(title);
    }

    public final void setTitle(@StringRes final int titleId) {
        this.component.setTitle(titleId);
    }

    public final Object getSystemService(final String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this.component.getSystemService(name);
    }

    public final boolean isFinishing() {
        return this.component.isFinishing();
    }

    /**
     * Returns the given context unchanged by default; a subclass can return a wrapped context
     * instead.
     */
    public Context onAttachBaseContext(Context context) {
        return context;
    }

    /**
     * Only null-checks the fragment; a subclass adds any handling.
     */
    public void onAttachFragment(final Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    /**
     * The lifecycle hooks from here to onTrimMemory have empty bodies, so a subclass overrides
     * only those it needs.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onPostResume() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(final Intent intent) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(final Bundle outState) {
    }

    public void onRestoreInstanceState(final Bundle savedInstanceState) {
    }

    public void onWindowFocusChanged(final boolean hasFocus) {
    }

    public void onRestart() {
    }

    public void onTrimMemory(final int level) {
    }

    /**
     * After the null check the default result is true; a subclass can return false instead.
     */
    public boolean dispatchTouchEvent(final MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return true;
    }

    /**
     * Both menu hooks return true by default without reading the menu or the item.
     */
    public boolean onCreateOptionsMenu(final Menu menu) {
        return true;
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        return true;
    }

    public final Window getWindow() {
        return this.component.getWindow();
    }

    public final void setTheme(@StyleRes final int resId) {
        this.component.setTheme(resId);
    }

    public final MenuInflater getMenuInflater() {
        return this.component.getMenuInflater();
    }

    /**
     * Default result is false, unlike the menu hooks.
     */
    public boolean onSupportNavigateUp() {
        return false;
    }

    public final void overridePendingTransition(final int enterAnim, final int exitAnim) {
        this.component.overridePendingTransition(enterAnim, exitAnim);
    }

    public final void setWindowBackgroundDrawable(final Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        this.component.setWindowBackgroundDrawable(drawable);
    }

    public final void setContentView(final int layoutResId) {
        this.component.setContentView(layoutResId);
    }

    /**
     * Only null-checks the two arrays; requestCode is ignored by default.
     */
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    }

    /**
     * Default result is false; whatever calls this hook decides what that value means.
     */
    public boolean onBackPressed() {
        return false;
    }

    public final void setWindowFlags(final int flags, final int mask) {
        this.component.setWindowFlags(flags, mask);
    }
}
