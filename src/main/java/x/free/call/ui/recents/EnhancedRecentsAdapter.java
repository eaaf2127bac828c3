/*
 * Keeps its own list of calls, replaced as a whole by setData. Each row's header is computed on
 * demand by formatting the call's start date with the short date format. Binding fills a
 * country-row holder with the country flag, the contact's name or the raw number, and the time. A
 * header shows only where it differs from the row above, and taps and long presses pass the call
 * to the listeners given at construction.
 */
package x.free.call.ui.recents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapLoader;
import unnamed.CallInfo;
import unnamed.OnItemClickListener;
import unnamed.OnItemLongClickListener;
import unnamed.StickyHeaderAdapter;
import unnamed.TimeUtils;

import x.free.call.ui.country.CountriesAdapter.RecentCallHolder;

/**
 * The recent calls in the order given: flag, contact name or number, and time; the day heads the
 * first call of each day.
 */
public class EnhancedRecentsAdapter extends RecyclerView.Adapter<RecentCallHolder>
        implements StickyHeaderAdapter<RecentCallHolder> {
    /**
     * A private copy, so later changes to the caller's list do not show until setData is called
     * again.
     */
    private final List<CallInfo> mCalls = new ArrayList<>();
    private final OnItemClickListener mOnItemClickListener;
    private final OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Uses the default locale at construction; a later locale change does not affect this adapter.
     */
    private final DateFormat mDateFormat = DateFormat.getDateInstance(DateFormat.SHORT);

    public EnhancedRecentsAdapter(Context context, @Nullable List<CallInfo> calls,
                                  OnItemClickListener onItemClickListener, OnItemLongClickListener onItemLongClickListener) {
        mOnItemClickListener = onItemClickListener;
        mOnItemLongClickListener = onItemLongClickListener;
        setData(calls);
    }

    /** Replaces the rows; null clears them. */
    public void setData(@Nullable List<CallInfo> calls) {
        mCalls.clear();
        if (calls != null) {
            mCalls.addAll(calls);
        }
        // Redraws every row, since each row's header visibility depends on the row above it.
        notifyDataSetChanged();
    }

    @Override
    public String getHeaderString(int position) {
        // Positions beyond the list yield "" instead of throwing.
        if (position >= mCalls.size()) {
            return "";
        }
        // Two calls on the same day give the same string and so share one header; the time of day
        // appears in the row itself.
        return mDateFormat.format(mCalls.get(position).startDate);
    }

    @Override
    public void refreshHeaders() {
    }

    @Override
    public int getItemCount() {
        return mCalls.size();
    }

    @NonNull
    @Override
    public RecentCallHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecentCallHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecentCallHolder holder, int position) {
        final CallInfo call = mCalls.get(position);
        // A call with no country passes null as the file name to the loader.
        holder.photo.setImageBitmap(BitmapLoader.INSTANCE.loadBitmap(holder.photo.getContext(),
                call.country == null ? null : call.country.getFileName()));
        holder.countryName.setText(call.contact != null && call.contact.getName() != null ? call.contact.getName() : call.phoneNumber);
        holder.countryCode.setText(TimeUtils.INSTANCE.formatTime(call.startDate));

        final String header = getHeaderString(position);
        holder.header.setText(header);
        // INVISIBLE keeps the header's space in every row. For example, calls on day 1, day 1 and
        // day 2 show headers at rows 0 and 2 only.
        holder.header.setVisibility(position == 0 || !header.equals(getHeaderString(position - 1)) ? View.VISIBLE : View.INVISIBLE);

        // The lambdas capture this bind's call, so a recycled holder gets fresh listeners on every
        // bind.
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder, call));
        holder.itemView.setOnLongClickListener(v -> {
            mOnItemLongClickListener.onItemLongClick(holder, call);
            // A long press is always reported as consumed, so it never also fires the click.
            return true;
        });
    }
}
