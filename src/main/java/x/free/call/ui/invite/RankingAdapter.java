/*
 * Binds leaderboard rows, each showing a RankItem's id, count and total, with a leading rank cell
 * chosen from the adapter position. Ranks 1 to 3 get their own drawable above the text, rank 11
 * gets a highlighted background and the label "me", and every other rank shows its number. Views
 * are recycled, so each bind first resets the background, text, drawables and padding before
 * applying the case for its rank.
 */
package x.free.call.ui.invite;

import android.os.vo.RankItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.List;

import x.free.call.ui.base.BaseRecyclerAdapter;
import x.free.call.ui.base.BaseViewHolder;

public class RankingAdapter extends BaseRecyclerAdapter<RankItem, BaseViewHolder> {

    public RankingAdapter(@Nullable List<RankItem> datas) {
        super(R.layout.layout_item_ranking, datas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull RankItem item, int position) {
        TextView tvItemCount = (TextView) holder.getView(R.id.tv_rank_item);
        TextView tvItemUser = (TextView) holder.getView(R.id.tv_user_ranking_item);
        TextView tvItemValue = (TextView) holder.getView(R.id.tv_count_ranking_item);
        TextView tvCreditValue = (TextView) holder.getView(R.id.tv_credits_ranking_item);

        // A recycled holder may still carry the rank-11 highlight, so the background is reset on
        // every bind.
        holder.itemView.setBackgroundResource(android.R.color.transparent);

        // Positions are zero-based. Position 0 is rank 1, and position 10 is rank 11.
        int rank = position + 1;
        tvItemCount.setText("");
        // Clears any medal drawable and padding left by an earlier bind, so a recycled holder
        // shown at position 5 displays plain "6".
        tvItemCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvItemCount.setPaddingRelative(0, 0, 0, 0);
        switch (rank) {
            case 1:
                // The drawable sits above the empty text, and the top padding from padding_6
                // spaces it from the top edge of the cell.
                tvItemCount.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_cf_invite_rank_1), null, null);
                tvItemCount.setPaddingRelative(0, holder.getContext().getResources().getDimensionPixelSize(R.dimen.padding_6), 0, 0);
                break;
            case 2:
                tvItemCount.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_cf_invite_rank_2), null, null);
                tvItemCount.setPaddingRelative(0, holder.getContext().getResources().getDimensionPixelSize(R.dimen.padding_6), 0, 0);
                break;
            case 3:
                tvItemCount.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_cf_invite_rank_3), null, null);
                tvItemCount.setPaddingRelative(0, holder.getContext().getResources().getDimensionPixelSize(R.dimen.padding_6), 0, 0);
                break;
            case 11:
                // The 11th row is highlighted and labelled as the current user's own entry
                holder.itemView.setBackgroundResource(R.color.ranking_title_background_color);
                tvItemCount.setText("me");
                break;
            default:
                // For example, position 4 shows "5".
                tvItemCount.setText(String.valueOf(rank));
                break;
        }

        // The user column shows the numeric id, not a name.
        tvItemUser.setText(String.valueOf(item.getId()));
        tvItemValue.setText(String.valueOf(item.getCount()));
        tvCreditValue.setText(String.valueOf(item.getTotal()));
    }
}
