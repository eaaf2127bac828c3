/*
 * Dialog base that is its own show and dismiss listener and forwards both to overridable hooks.
 * show(owner) records the owner and observes its lifecycle, so destroying the owner dismisses the
 * dialog, and dismissal removes the observer again. Subclasses put their view setup in initViews,
 * which onCreate runs after the content exists.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's dialog base: it hears its own show and dismiss, binds clicks by view id, and when
 * shown for a lifecycle owner it is dismissed as the owner is destroyed.
 */
public class BaseDialog extends AppCompatDialog implements DialogInterface.OnShowListener,
        DialogInterface.OnDismissListener, DefaultLifecycleObserver {
    private LifecycleOwner lifecycleOwner;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    public final void bindClick(int id, Function1<? super View, Unit> onClick) {
        // The id must be present in the content, so call this from initViews or later; the Kotlin
        // function becomes the click listener through a method reference.
        findViewById(id).setOnClickListener(onClick::invoke);
    }

    public void show(LifecycleOwner owner) {
        lifecycleOwner = owner;
        owner.getLifecycle().addObserver(this);
        show();
    }

    public final LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /** Runs once the dialog is created, its content in place. */
    public void initViews() {
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        onDialogShown();
    }

    public void onDialogShown() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Subclasses that override onDismiss must call super here, or the owner keeps observing a
        // dismissed dialog.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        dismiss();
    }
}
