/*
 * Wraps a RecyclerView item view, caching child views looked up by id and offering listener
 * setters that return the holder so calls can be chained. One constructor takes an existing view
 * and the other inflates a layout into the parent without attaching it. Both take the context from
 * that view or its parent.
 */
package x.free.call.ui.base

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder : RecyclerView.ViewHolder {

    open lateinit var context: Context

    /**
     * Maps view ids to found child views; 7 is only the starting capacity.
     */
    open var views: SparseArray<View> = SparseArray(7)

    constructor(@NonNull itemView: View) : super(itemView) {
        context = itemView.context
    }

    constructor(@NonNull parent: ViewGroup, @LayoutRes layoutId: Int) : super(LayoutInflater.from(parent.context).inflate(layoutId, parent,false)) {
        context = parent.context
    }

    fun <T : View> getView(@IdRes id: Int): T {
        // A missing id stores null, so later calls for that id search the item view again.
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            views.put(id, view)
        }
        // The cast is unchecked, so a T that does not match the actual view type fails where the
        // result is used.
        return view as T
    }

    fun setOnItemLongClickListener(@NonNull listener: View.OnLongClickListener): BaseViewHolder {
        // Set explicitly so the item view reacts to long presses even if its layout did not enable
        // them.
        itemView.isLongClickable = true
        itemView.setOnLongClickListener(listener)
        return this
    }

    fun setOnClickListener(@IdRes id: Int, @NonNull listener: View.OnClickListener): BaseViewHolder {
        getView<View>(id).setOnClickListener(listener)
        return this
    }

    fun setOnItemClickListener(@NonNull listener: View.OnClickListener): BaseViewHolder {
        itemView.isClickable = true
        itemView.setOnClickListener(listener)
        return this
    }

    fun setOnLongClickListener(@IdRes id: Int, @NonNull listener: View.OnLongClickListener): BaseViewHolder {
        getView<View>(id).setOnLongClickListener(listener)
        return this
    }

    fun setOnTouchListener(@IdRes id: Int, @NonNull listener: View.OnTouchListener): BaseViewHolder {
        getView<View>(id).setOnTouchListener(listener)
        return this
    }

}
