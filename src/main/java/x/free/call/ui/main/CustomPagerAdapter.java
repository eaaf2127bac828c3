/*
 * Supplies the three main tabs to a ViewPager in a fixed order: recents, contacts and the
 * lucky-wheel coin page. The fragment array is built once per adapter, and getItem returns those
 * same instances after setting UI_FLAG_USE_UI_VISIBILE_HINT on each. Titles come from the parallel
 * TITLE_RES array, so both arrays must keep the same length and order.
 */
package x.free.call.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import x.free.call.ui.base.AbsBaseFragment;
import x.free.call.ui.coin.LuckyWheelFragment;
import x.free.call.ui.contact.EnhancedContactsFragment;
import x.free.call.ui.recents.EnhancedRecentsFragment;

@SuppressLint("LogNotTimber")
public class CustomPagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = "ui.main.tabs";
    private final Context context;
    /**
     * Indexed by tab position; each slot matches the title at the same index in TITLE_RES.
     */
    private final AbsBaseFragment[] items;
    private final static int[] TITLE_RES = {
            R.string.tab_recents,
            R.string.tab_contacts,
            R.string.tab_coins
    };
    /**
     * Position of the coin tab; it must equal the index of tab_coins in TITLE_RES and of
     * LuckyWheelFragment in items.
     */
    public final static int INDEX_COINS = 2;

    public CustomPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.items = new AbsBaseFragment[]{
                new EnhancedRecentsFragment(),
                new EnhancedContactsFragment(),
                new LuckyWheelFragment()
        };
    }

    @Override
    public int getCount() {
        // The tab count comes from TITLE_RES, so a fragment added to items without a title is
        // never shown.
        return TITLE_RES.length;
    }

    @Override
    public Fragment getItem(final int position) {
        new StringBuilder().append("getItem() called with: position = [").append(position).append("]");
        switch (position) {
            case 0:
            case 1:
            case INDEX_COINS:
                if (items[position] != null) {
                    items[position].setUiFlags(AbsBaseFragment.UI_FLAG_USE_UI_VISIBILE_HINT);
                }
                return items[position];
        }
        // Positions outside 0 to 2 have no fragment and end here.
        throw new IllegalStateException("BUG!");
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(final int position) {
        return context.getString(TITLE_RES[position]);
    }
}
