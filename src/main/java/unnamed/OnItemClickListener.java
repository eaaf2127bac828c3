/*
 * Callback for row taps; the item arrives untyped as Object.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A tap on a list row, with the row's item. */
public interface OnItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder, Object item);
}
