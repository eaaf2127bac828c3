/*
 * Shows countries in a RecyclerView, sorted by name, with a letter header on the first row of each
 * initial. setData replaces the list, sorts it and refreshes every row. onBindViewHolder fills a
 * row and compares getHeaderString for that row and the one above it to decide whether the header
 * shows. Clicks and long clicks are forwarded, with the row's Country, to the listeners given to
 * the constructor.
 */
package x.free.call.ui.country;

import android.content.Context;
import android.os.vo.Country;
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
import unnamed.OnItemClickListener;
import unnamed.OnItemLongClickListener;
import unnamed.StickyHeaderAdapter;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.RecentCallHolder> implements StickyHeaderAdapter<CountriesAdapter.RecentCallHolder> {

    /**
     * An owned copy of the data that setData replaces wholesale, so the caller's list is never
     * sorted in place.
     */
    private final List<Country> mCountries = new ArrayList<>(120);
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public CountriesAdapter(Context context, final OnItemClickListener onItemClickListener, final OnItemLongClickListener onItemLongClickListener) {
        mOnItemClickListener = onItemClickListener;
        mOnItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public String getHeaderString(int position) {
        // Positions at or past the end give an empty header instead of throwing.
        if (position >= mCountries.size()) {
            return "";
        } else {
            String name = this.mCountries.get(position).getName();
            // The uppercased first char, or the empty string, becomes a one-letter or empty
            // string: a name "brazil" gives "B", and a null or empty name gives "".
            return String.valueOf(name != null && name.length() > 0 ? Character.toUpperCase(name.charAt(0)) : "");
        }
    }

    @Override
    public int getItemCount() {
        return mCountries.size();
    }

    public void setData(@Nullable List<Country> countries) {
        this.mCountries.clear();
        if (countries != null) {
            this.mCountries.addAll(countries);
            // Sorting by name keeps equal initials next to each other, which the header logic in
            // onBindViewHolder relies on.
            Collections.sort(this.mCountries, (country, country2) -> country.getName().compareTo(country2.getName()));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecentCallHolder holder, final int position) {
        final Country country = mCountries.get(position);
        holder.countryCode.setText(holder.countryCode.getContext().getString(R.string.country_code_fmt, country.getCode()));
        holder.countryName.setText(country.getName());
        holder.photo.setVisibility(View.VISIBLE);
        holder.photo.setImageBitmap(BitmapLoader.INSTANCE.loadBitmap(holder.photo.getContext(), country.getFileName()));

        final String header = getHeaderString(position);
        boolean showHeader = true;
        // With sorted names "Albania" at 0 and "Algeria" at 1, both give "A", so only row 0 shows
        // its header.
        if (position != 0 && header.equals(getHeaderString(position - 1))) {
            showHeader = false;
        }

        holder.header.setText(header);
        // INVISIBLE rather than GONE keeps the header's space, so rows keep the same layout
        // whether or not the header shows.
        holder.header.setVisibility(showHeader ? View.VISIBLE : View.INVISIBLE);
        // Listeners are set again on every bind, so a recycled view reports the country now bound
        // to it and not the one it showed before.
        if (mOnItemClickListener != null)
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder, country));

        if (mOnItemLongClickListener != null)
            holder.itemView.setOnLongClickListener(v -> {
                mOnItemLongClickListener.onItemLongClick(holder, country);
                // Returning true consumes the long press.
                return true;
            });

    }

    @Override
    public void refreshHeaders() {

    }

    @NonNull
    @Override
    public RecentCallHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        return new RecentCallHolder(itemView);
    }

    public static class RecentCallHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_photo)
        public ImageView photo;
        @BindView(R.id.item_big_text)
        public TextView countryName;
        @BindView(R.id.item_small_text)
        public TextView countryCode;
        @BindView(R.id.item_header)
        public TextView header;

        public RecentCallHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
