/*
 * Builds the purchase screen when it is created: theme, layout, title, a PurchaseFragment in grid
 * mode and a history button. The up arrow is turned on at every start.
 */
package unnamed;

import android.os.Bundle;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import x.free.call.ui.AbsAppBarComponent;
import x.free.call.ui.purchase.PurchaseFragment;
import x.free.call.ui.purchase.PurchaseHistoryActivity;

/** The purchase screen: the coin packs in a grid (PurchaseFragment) and a link to the purchase history. */
public final class PurchaseComponent extends AbsAppBarComponent {
    public PurchaseComponent(ActivityHost component) {
        super(component);
        uiPageName = "purchase";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView, so that the layout inflates without a
        // window action bar.
        setThemeType(1);
        setContentView(R.layout.activity_purchase);
        setTitle(R.string.purchase_coins);
        PurchaseFragment fragment = new PurchaseFragment();
        // Grid mode is set before the commit, so the fragment lays itself out as a grid from its
        // first view.
        fragment.setShowAsGrid(true);
        // replace leaves the container holding only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        // Each tap opens the history screen from the hosting activity.
        findViewById(R.id.purchase_history).setOnClickListener(v -> PurchaseHistoryActivity.Companion.start(getActivity()));
    }

    @Override
    public void onStart() {
        super.onStart();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
