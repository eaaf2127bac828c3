/*
 * Lists country call rates sorted by name, with a letter header on the first row of each initial
 * letter. setData replaces the whole list and redraws it. getHeaderString supplies the letter for
 * the row headers and for the sticky-header interface. Each bind fills the name, the formatted
 * low-to-high credit range and a flag image loaded from the country's file name.
 */
package x.free.call.ui.coin;

import android.content.Context;
import android.os.vo.CountryCallRate;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BitmapLoader;
import unnamed.StickyHeaderAdapter;

public class CallRatesAdapter extends RecyclerView.Adapter<CallRatesAdapter.CallRatesHolder>
        implements StickyHeaderAdapter<CallRatesAdapter.CallRatesHolder> {
    /**
     * The backing list is owned by the adapter and is replaced only through setData. Its capacity
     * of 120 only sizes the initial array.
     */
    private final List<CountryCallRate> mCountries = new ArrayList<>(120);

    public CallRatesAdapter(Context context) {
    }

    @Override
    public String getHeaderString(int position) {
        String name = mCountries.get(position).getName();
        // The name "brazil" gives "B". A null or empty name gives an empty string, so such rows
        // share one blank header group.
        return String.valueOf((name != null && name.length() > 0)
                ? Character.toUpperCase(name.charAt(0)) : "");
    }

    @Override
    public int getItemCount() {
        return mCountries.size();
    }

    public void setData(@Nullable List<CountryCallRate> data) {
        // The old list is cleared first, so a null argument leaves the adapter empty instead of
        // keeping stale rows.
        mCountries.clear();
        if (data != null) {
            mCountries.addAll(data);
            // The sort calls compareTo on each name, so every name must be non-null here. The
            // ordering is case-sensitive, which puts lowercase initials after all uppercase ones.
            Collections.sort(mCountries, (o1, o2) -> o1.getName().compareTo(o2.getName()));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CallRatesHolder holder, int position) {
        CountryCallRate country = mCountries.get(position);
        // The small text shows the country's low and high rate through the credit-range format
        // string.
        holder.countryCode.setText(holder.countryCode.getContext().getString(R.string.credit_range_fmt2, country.getLow(), country.getHigh()));
        holder.countryName.setText(country.getName());
        String headerString = getHeaderString(position);
        // For rows "Albania", "Algeria" and "Brazil", the header is visible at positions 0 and 2
        // and hidden at position 1.
        boolean isFirstRow = position == 0 || !headerString.equals(getHeaderString(position - 1));
        holder.header.setText(headerString);
        // INVISIBLE rather than GONE keeps every row the same height whether its header shows or
        // not.
        holder.header.setVisibility((isFirstRow) ? View.VISIBLE : View.INVISIBLE);
        holder.photo.setVisibility(View.VISIBLE);
        // The bitmap is loaded on every bind, from the file name stored on the country.
        holder.photo.setImageBitmap(BitmapLoader.INSTANCE.loadBitmap(holder.photo.getContext(), country.getFileName()));
    }

    @NonNull
    @Override
    public CallRatesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        return new CallRatesHolder(itemView);
    }

    @Override
    public void refreshHeaders() {

    }

    public static class CallRatesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_photo)
        public ImageView photo;
        @BindView(R.id.item_big_text)
        public TextView countryName;
        @BindView(R.id.item_small_text)
        public TextView countryCode;
        @BindView(R.id.item_header)
        public TextView header;

        public CallRatesHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four annotated fields through the generated holder binding. They are null
            // until this call.
            ButterKnife.bind(this, itemView);
        }

    }
}
