/*
 * Callback for row long presses; the item arrives untyped as Object.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A long press on a list row, with the row's item. */
public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, Object item);
}
