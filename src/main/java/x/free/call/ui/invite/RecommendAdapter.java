/*
 * Binds each RecommendCountry to a single-text row that shows only its country name.
 */
package x.free.call.ui.invite;

import android.os.vo.RecommendCountry;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.List;

import x.free.call.ui.base.BaseRecyclerAdapter;
import x.free.call.ui.base.BaseViewHolder;

public final class RecommendAdapter extends BaseRecyclerAdapter<RecommendCountry, BaseViewHolder> {

    public RecommendAdapter(@Nullable List<RecommendCountry> datas) {
        super(R.layout.layout_item_countries, datas);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull RecommendCountry item, int position) {
        TextView tvName = (TextView) holder.getView(R.id.tv_country_name_countries);
        // The text is cleared first so a recycled row never keeps the previous country's name; a
        // null name from getCountryName also leaves it empty.
        tvName.setText("");
        tvName.setText(item.getCountryName());
    }
}
