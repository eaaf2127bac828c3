/*
 * Adds a search bar fragment to a screen with an app bar. onCreate finds or creates the
 * SearchBarFragment, and onStart attaches it to search_bar_container if needed, then hides the bar
 * when auto toggling is on. Back closes an open bar before anything else. Nothing here assigns
 * mSearchBarContainer, so it must be set before onStart, because toggleSearchBar uses it without a
 * check.
 */
package x.free.call.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import unnamed.ActivityHost;

import x.free.call.ui.base.SearchBarFragment;

/**
 * A screen with a search bar under its app bar. With auto toggling on (the default) the bar starts
 * hidden each time the screen starts; back hides an open bar.
 */
public abstract class AbsSearchBarComponent extends AbsAppBarComponent {
    public FrameLayout mSearchBarContainer;
    public SearchBarFragment mSearchBarFragment;
    private boolean autoToggleSearchBar = true;

    public AbsSearchBarComponent(ActivityHost activityHost) {
        super(activityHost);
    }

    public boolean isAutoToggleSearchBar() {
        return autoToggleSearchBar;
    }

    public void setAutoToggleSearchBar(boolean autoToggleSearchBar) {
        this.autoToggleSearchBar = autoToggleSearchBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the restored bar is already in its container, so it is reused.
        mSearchBarFragment = (SearchBarFragment) getSupportFragmentManager().findFragmentById(R.id.search_bar_container);
        if (mSearchBarFragment == null) {
            mSearchBarFragment = new SearchBarFragment();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // After recreation the restored fragment is already added, and adding it again would
        // throw.
        if (!mSearchBarFragment.isAdded()) {
            // commitNow attaches the fragment at once, before the bar's visibility is set just
            // below.
            getSupportFragmentManager().beginTransaction().add(R.id.search_bar_container, mSearchBarFragment).commitNow();
        }
        if (autoToggleSearchBar) {
            toggleSearchBar(false);
        }
    }

    public void toggleSearchBar(boolean show) {
        mSearchBarContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onBackPressed() {
        // The null check lets back work even on a screen where the container was never set.
        if (mSearchBarContainer != null && mSearchBarContainer.getVisibility() == View.VISIBLE) {
            toggleSearchBar(false);
            // Returning true consumes the back press, so the screen stays open.
            return true;
        }
        return super.onBackPressed();
    }
}
