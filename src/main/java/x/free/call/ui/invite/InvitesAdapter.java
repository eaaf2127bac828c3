/*
 * Recycler adapter for the invitation list. Each row of layout_item_invite shows an item's id and
 * its registration date in two text views. The base adapter supplies the holder and the item for
 * each position.
 */
package x.free.call.ui.invite;

import android.os.vo.InviteItem;
import android.widget.TextView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import x.free.call.ui.base.BaseRecyclerAdapter;
import x.free.call.ui.base.BaseViewHolder;

public final class InvitesAdapter extends BaseRecyclerAdapter<InviteItem, BaseViewHolder> {
    public InvitesAdapter(List<InviteItem> data) {
        super(R.layout.layout_item_invite, data);
    }

    @Override
    public void convert(BaseViewHolder holder, InviteItem item, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        TextView tvInvitedUsername = (TextView)holder.getView(R.id.tv_user_invite_item);
        TextView tvInvitedDate = (TextView)holder.getView(R.id.tv_date_invite_item);
        tvInvitedUsername.setText(item.getId());
        tvInvitedDate.setText(item.getRegisterDate());
    }
}
