/*
 * FastScroller reads getHeaderString for the first visible row and shows it in its bubble.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A list adapter whose rows fall under headers: the header text of a row, and a rebuild hook. */
public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {
    String getHeaderString(int position);

    void refreshHeaders();
}
