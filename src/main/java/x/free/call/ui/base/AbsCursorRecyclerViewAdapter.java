/*
 * Maps list positions to cursor rows. The item count is the cursor's row count, and each bind
 * first moves the cursor to the row being bound, then calls the subclass's cursor-based bind.
 */
package x.free.call.ui.base;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List adapter over the rows of a cursor: each row is bound with the cursor moved to it. The
 * cursor belongs to whoever handed it in (a loader closes its own).
 */
public abstract class AbsCursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Cursor mCursor;

    public AbsCursorRecyclerViewAdapter(Context context, @Nullable Cursor cursor) {
        mCursor = cursor;
    }

    public abstract void onBindViewHolder(@NonNull VH holder, @NonNull Cursor cursor);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The subclass reads the current row, so it can rely on the cursor being positioned only
        // during that call.
        mCursor.moveToPosition(position);
        onBindViewHolder(holder, mCursor);
    }

    @Override
    public int getItemCount() {
        // A null or closed cursor counts as zero rows, so nothing is bound from it.
        return mCursor == null || mCursor.isClosed() ? 0 : mCursor.getCount();
    }

    /** Shows the rows of another cursor; null shows none. */
    public void swapCursor(@Nullable Cursor cursor) {
        // The previous cursor is not closed here.
        mCursor = cursor;
        // Redraws every row, because no per-row changes are known.
        notifyDataSetChanged();
    }
}
