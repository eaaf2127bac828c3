/*
 * Wires the views of the main screen layout into a MainComponent after the superclass binding has
 * run. Each required view is looked up by id and cast to its field type. The two floating buttons
 * get debounced click listeners that call fabRightClick and fabLeftClick on the target, and their
 * views are also kept in public fields next to the target.
 */
package x.free.call.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.free.call.ui.AbsSearchBarComponent_ViewBinding;

public final class MainComponent_ViewBinding extends AbsSearchBarComponent_ViewBinding {
    public MainComponent target;

    public View rightButtonView;

    public View leftButtonView;

    @UiThread
    public MainComponent_ViewBinding(final MainComponent target, View source) {
        // The superclass binds its own views first, so those fields are already set before the
        // fields below.
        super(target, source);

        this.target = target;

        View view;
        // This uses plain findViewById rather than a required lookup, so mDialerView is null when
        // the layout has no dialer_fragment; the required lookups below throw if their id is
        // missing.
        target.mDialerView = source.findViewById(R.id.dialer_fragment);
        target.mNavigationVersionText = Utils.findRequiredViewAsType(source, R.id.nav_menu_ver_text, "field 'mNavigationVersionText'", TextView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mMainLayout'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.right_button, "method 'fabRightClick'");
        target.mRightButton = Utils.castView(view, R.id.right_button, "field 'mRightButton'", FloatingActionButton.class);
        rightButtonView = view;
        // The debouncing listener ignores rapid repeat taps, so the action does not run twice for
        // one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.fabRightClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.left_button, "method 'fabLeftClick'");
        target.mLeftButton = Utils.castView(view, R.id.left_button, "field 'mLeftButton'", FloatingActionButton.class);
        leftButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.fabLeftClick();
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'mBottomContainer'", FrameLayout.class);
        target.mSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.view_pager_tab, "field 'mSmartTabLayout'", SmartTabLayout.class);
        target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'mBottomNavigation'", BottomNavigationBar.class);
    }
}
