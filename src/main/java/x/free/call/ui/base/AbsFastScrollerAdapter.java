/*
 * Cursor-backed RecyclerView adapter base that also serves sticky headers: subclasses supply
 * refreshHeaders and a header label for each position, and the cursor handling comes from
 * AbsCursorRecyclerViewAdapter.
 */
package x.free.call.ui.base;

import android.content.Context;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.StickyHeaderAdapter;

public abstract class AbsFastScrollerAdapter<VH extends RecyclerView.ViewHolder> extends AbsCursorRecyclerViewAdapter<VH> implements StickyHeaderAdapter<VH> {

    public AbsFastScrollerAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    @Override
    public abstract void refreshHeaders();

    @Override
    public abstract String getHeaderString(int position);
}
