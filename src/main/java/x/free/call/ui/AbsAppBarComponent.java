/*
 * Abstract page base that gives a subclass an app bar built from a toolbar, an app bar layout and
 * a title text view. On start it binds these views from the host activity, shows the subclass
 * title in the custom text view and installs the toolbar as the action bar. Selecting the home
 * item finishes the page, and setLabel changes the shown title later.
 */
package x.free.call.ui;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import unnamed.ActivityHost;
import unnamed.ProxyPage;

@SuppressLint("Registered")
public abstract class AbsAppBarComponent extends ProxyPage {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.appbar)
    public AppBarLayout mAppBarLayout;

    @BindView(R.id.toolbar_title)
    public TextView mTextTitle;


    public AbsAppBarComponent(ActivityHost activityHost) {
        super(activityHost);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        // Binding must come first: the three view fields stay null until it runs, so calling
        // setLabel before onStart dereferences null.
        ButterKnife.bind(this, getActivity());
        mTextTitle.setText(getTitle());
        setSupportActionBar(mToolbar);
        // The built-in title is blanked so the name appears only in the custom title view, not
        // twice.
        getSupportActionBar().setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item closes this page, but the item is still passed on and the superclass
        // result is what gets returned.
        if (item.getItemId() == android.R.id.home) {
            finishSelf();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setLabel(String label) {
        mTextTitle.setText(label);
    }
}
