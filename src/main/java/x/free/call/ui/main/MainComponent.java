/*
 * On create it sets the theme, layout, view binding and version label. It also opens the tab pager
 * at the tab the intent names and hooks up the drawer's item handler. The drawer toggle is added
 * on the first start. Page changes show the search bar only on page 0. On a fresh create the
 * launch intent may be handed on to the dial screen. Back goes first to the drawer, then to the
 * base class, and finally to an exit dialog that shares the home ad module.
 */
package x.free.call.ui.main;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.ButterKnife;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import kotlin.Unit;

import unnamed.ActivityHost;
import unnamed.ActivityLauncher;
import unnamed.AdServices;
import unnamed.AppActions;
import unnamed.ExitDialog;

import x.free.call.message.HomeActivity;
import x.free.call.ui.AbsSearchBarComponent;
import x.free.call.ui.about.AboutActivity;
import x.free.call.ui.coin.CallRateActivity;
import x.free.call.ui.dialing.DialActivity;

/**
 * Home: the tab pager under the app bar and search bar, the navigation drawer with the app's other
 * screens, and two buttons: dial (right) and share the app (left). Back asks before leaving.
 */
public class MainComponent extends AbsSearchBarComponent implements NavigationView.OnNavigationItemSelectedListener {
    public View mDialerView;
    public TextView mNavigationVersionText;
    public CoordinatorLayout mMainLayout;
    public FloatingActionButton mRightButton;
    public FloatingActionButton mLeftButton;
    public ViewPager mViewPager;
    public FrameLayout mBottomContainer;
    public SmartTabLayout mSmartTabLayout;
    public BottomNavigationBar mBottomNavigation;
    private DrawerLayout drawer;
    private ActionBarDrawerToggle drawerToggle;

    public MainComponent(ActivityHost activityHost) {
        super(activityHost);
        uiPageName = "home";
        // The search bar is toggled by hand here, from the page listener and onStart.
        setAutoToggleSearchBar(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeType(1);
        setContentView(R.layout.activity_home);
        // Binding follows setContentView, because the views must exist before they can be found.
        ButterKnife.bind(this, getActivity());
        setTitle(R.string.app_name);
        mNavigationVersionText.setText(ActivityLauncher.getVersionLabel());
        mViewPager.setAdapter(new CustomPagerAdapter(getActivity(), getSupportFragmentManager()));
        // Without EXTRA_TAB the pager opens at CustomPagerAdapter.INDEX_COINS.
        mViewPager.setCurrentItem(getIntent().getIntExtra(HomeActivity.EXTRA_TAB, CustomPagerAdapter.INDEX_COINS));
        mSmartTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 is the only page that shows the search bar.
                toggleSearchBar(position == 0);
            }
        });
        drawer = findViewById(R.id.drawer_layout);
        this.<NavigationView>findViewById(R.id.nav_view).setNavigationItemSelectedListener(this);
        // The home ads follow this screen's lifecycle: they are delivered only while it is resumed.
        getActivity().getLifecycle().addObserver(AdServices.INSTANCE.getMainBottomAdModule());
        AppActions.setNotificationEnabled(true);
        // Only on a fresh create, so a recreation such as a rotation does not open the dial screen
        // a second time.
        if (savedInstanceState == null) {
            AppActions.startDialActivityIfPossible(getActivity(), getIntent(), this);
        }
    }

    /**
     * The drawer button goes on the toolbar once it is the action bar, which happens on start. The
     * search bar, which filters the recents tab, shows while that tab is the current page.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Needed here because the first page is set in onCreate before the page listener is added,
        // so that listener never hears it.
        toggleSearchBar(mViewPager.getCurrentItem() == 0);
        // Created once; later starts reuse the same toggle.
        if (drawerToggle == null) {
            drawerToggle = new ActionBarDrawerToggle(getActivity(), drawer, mToolbar, R.string.app_name, R.string.app_name);
            drawer.addDrawerListener(drawerToggle);
            drawerToggle.syncState();
        }
    }

    public void fabRightClick() {
        // Empty strings for both numbers open an empty dial pad.
        DialActivity.startWithNumber(getActivity(), "", "");
    }

    public void fabLeftClick() {
        AppActions.shareApp(getActivity());
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes whichever item was chosen; ids with no branch below do nothing else.
        drawer.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_call_rates) {
            CallRateActivity.Companion.start(getActivity());
        } else if (id == R.id.nav_settings) {
            AppActions.openSettings(getActivity());
        } else if (id == R.id.nav_about) {
            AboutActivity.start(getActivity());
        } else if (id == R.id.nav_shortcut) {
            AppActions.createShortcut(getActivity(), this);
        }
        // Returning true tells NavigationView to show the item as selected.
        return true;
    }

    /** Back closes the drawer or the search bar first; otherwise it asks whether to leave. */
    @Override
    public boolean onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return true;
        }
        // If the base class consumed back, no exit dialog is shown.
        if (super.onBackPressed()) {
            return true;
        }
        // The dialog gets the same ad module as the lifecycle observer. The screen closes only
        // when the callback receives true, and back is reported as handled either way.
        new ExitDialog(getActivity(), AdServices.INSTANCE.getMainBottomAdModule(), exit -> {
            if (exit) {
                finishSelf();
            }
            return Unit.INSTANCE;
        }).show(getActivity());
        return true;
    }
}
