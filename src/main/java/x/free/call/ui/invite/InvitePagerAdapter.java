/*
 * Two-page pager for the invite screen. Both fragments are created once in the constructor and
 * reused for every getItem call. Page 0 is the user's own invitations and page 1 is the ranking.
 */
package x.free.call.ui.invite;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResourceUtils;

import x.free.call.ui.base.AbsBaseFragment;

public final class InvitePagerAdapter extends FragmentPagerAdapter {
    private final List<AbsBaseFragment> fragments;
    public InvitePagerAdapter(FragmentManager fm) {
        // With this behavior the adapter reports visibility through setUserVisibleHint. The loop
        // below flags each fragment to rely on that hint.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.fragments = CollectionsKt.listOf(new AbsBaseFragment[]{new MyInvitationsFragment(), new RankingFragment()});
        Iterator<AbsBaseFragment> iterator = this.fragments.iterator();
        while(iterator.hasNext()) {
            AbsBaseFragment fragment = iterator.next();
            fragment.setUiFlags(AbsBaseFragment.UI_FLAG_USE_UI_VISIBILE_HINT);
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position other than 0 gets the ranking title.
        return position == 0 ? ResourceUtils.getString(R.string.my_invite) : ResourceUtils.getString(R.string.ranking);
    }
}
