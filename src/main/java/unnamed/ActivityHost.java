/*
 * Lists the activity operations a component needs, so a component can drive an activity through
 * this interface rather than through a concrete activity class. The first five methods are the
 * ones an implementation has to add itself: returning its activity, its context, finishing, and
 * window background and flags. The rest match existing activity methods by signature, so an
 * implementing activity already satisfies them with the methods it inherits.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

/**
 * The activity side that a ComponentHost drives. ProxyActivity implements it; the members past the
 * first five are those AppCompatActivity already has.
 */
public interface ActivityHost {
    AppCompatActivity getActivity();

    Context getComponentContext();

    void finishSelf();

    void setWindowBackgroundDrawable(Drawable drawable);

    void setWindowFlags(int flags, int mask);

    void startActivity(Intent intent);

    <T extends View> T findViewById(int id);

    View getCurrentFocus();

    Resources getResources();

    String getString(int resId);

    String getString(int resId, Object... formatArgs);

    FragmentManager getSupportFragmentManager();

    ActionBar getSupportActionBar();

    void setSupportActionBar(Toolbar toolbar);

    Intent getIntent();

    CharSequence getTitle();

    void setTitle(CharSequence title);

    void setTitle(int titleId);

    Object getSystemService(String name);

    boolean isFinishing();

    Window getWindow();

    void setTheme(int resId);

    MenuInflater getMenuInflater();

    void overridePendingTransition(int enterAnim, int exitAnim);

    void setContentView(int layoutResId);
}
