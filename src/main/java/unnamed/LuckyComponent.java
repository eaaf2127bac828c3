/*
 * Hosts LuckyWheelFragment in the content view of its own page, named lucky.
 */
package unnamed;

import android.os.Bundle;

import x.free.call.ui.coin.LuckyWheelFragment;

/** The lucky wheel on a screen of its own: the coins tab's fragment. */
public final class LuckyComponent extends ProxyPage {
    public LuckyComponent(ActivityHost component) {
        super(component);
        uiPageName = "lucky";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore the fragment manager brings the fragment back by itself, so adding it again
        // would stack a second wheel.
        if (savedInstanceState == null) {
            LuckyWheelFragment wheel = new LuckyWheelFragment();
            // Shown at once, as home's pager shows its current page, so the wheel's ad loads.
            wheel.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, wheel).commit();
        }
    }
}
