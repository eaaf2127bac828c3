/*
 * List-backed RecyclerView adapter base: it keeps items in one list, inflates every row from a
 * single layout id into a BaseViewHolder and hands each bound item to the subclass's convert. Most
 * mutators come in pairs. The normal form changes the list and sends the matching notify call; the
 * Silent form only changes the list and leaves notifying to the caller. A list passed in is used
 * directly, not copied.
 */
package x.free.call.ui.base;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseRecyclerAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<H> {
    private final List<T> datas;
    @LayoutRes
    private int layoutId;

    public BaseRecyclerAdapter(@LayoutRes int layoutId, List<T> list) {
        this.layoutId = layoutId;
        // A null list is replaced by a fresh empty one, so later calls never see null.
        if (list == null) {
            this.datas = new ArrayList<>(32);
        } else {
            this.datas = list;
        }
    }

    public final void add(T t) {
        getDatas().add(t);
        int position = getDatas().size() - 1;
        // Both notices target the new last row: after adding to 4 items, position is 4.
        notifyItemInserted(position);
        notifyItemChanged(position);
    }

    public final void add(int position, T t) {
        getDatas().add(position, t);
        notifyItemInserted(position);
        notifyItemChanged(position);
    }

    public final void addAll(List<? extends T> list) {
        if (!(list == null || list.isEmpty())) {
            getDatas().addAll(list);
            // The range starts at the old size: adding 3 items to 5 gives size 8, so rows 5 to 7
            // are announced.
            notifyItemRangeInserted(getDatas().size() - list.size(), list.size());
        }
    }

    public final void addAllSilent(List<? extends T> list) {
        if (!(list == null || list.isEmpty())) {
            getDatas().addAll(list);
        }
    }

    public final void addSilent(T t) {
        getDatas().add(t);
    }

    public final void clear() {
        getDatas().clear();
        notifyDataSetChanged();
    }

    public abstract void convert(H baseViewHolder, T item, int position);

    public List<T> getDatas() {
        return this.datas;
    }

    @Override
    public int getItemCount() {
        return getDatas().size();
    }

    public final int getLayoutId() {
        return this.layoutId;
    }

    public final void remove(T t) {
        // The item must be present; otherwise indexOf gives -1 and the list's remove(-1) throws
        // IndexOutOfBoundsException.
        remove(getDatas().indexOf(t));
    }

    public final void remove(int position) {
        getDatas().remove(position);
        notifyItemRemoved(position);
    }

    public final void removeSilent(T t) {
        getDatas().remove(t);
    }

    public final void removeSilent(int position) {
        getDatas().remove(position);
    }

    public final void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public final void update(T t) {
        int position = getDatas().indexOf(t);
        // Only the first equal item is refreshed, and an absent item is ignored.
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    @Override
    public void onBindViewHolder(H baseViewHolder, int position) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "baseViewHolder");
        convert(baseViewHolder, getDatas().get(position), position);
    }

    @Override
    public H onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Every row inflates the current layoutId whatever the viewType, so setLayoutId affects
        // only holders created afterwards.
        return (H) new BaseViewHolder(viewGroup, this.layoutId);
    }

    @Override
    public void onViewDetachedFromWindow(H baseViewHolder) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        super.onViewDetachedFromWindow(baseViewHolder);
        // Empties the holder's getViews() collection each time its row leaves the window.
        baseViewHolder.getViews().clear();
    }

    public final void addAll(int position, List<? extends T> list) {
        if (!(list == null || list.isEmpty())) {
            getDatas().addAll(position, list);
            // Unlike addAll(list), the announced range starts at the given position, not at the
            // old end.
            notifyItemRangeInserted(position, list.size());
        }
    }

    public final void addAllSilent(int position, List<? extends T> list) {
        if (!(list == null || list.isEmpty())) {
            getDatas().addAll(position, list);
        }
    }

    public final void remove(int position, int count) {
        // Out-of-range requests do nothing: with 10 items, position = 8 and count = 3 gives 11 > 10, so
        // nothing is removed.
        if (position + count <= getDatas().size()) {
            // Each removal shifts the rest down, so the item at position is removed count times
            int removed = 0;
            while (removed < count) {
                getDatas().remove(position);
                removed++;
            }
            // A single range notice covers every removed row.
            notifyItemRangeRemoved(position, count);
        }
    }
}
