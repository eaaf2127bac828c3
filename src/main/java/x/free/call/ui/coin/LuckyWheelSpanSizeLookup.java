/*
 * Tells a GridLayoutManager how many columns each lucky-wheel item takes, by comparing the item at
 * a position with the adapter's luckyBonus.
 */
package x.free.call.ui.coin;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * In grid mode the lucky bonus item spans two columns; every other item spans one.
 */
public final class LuckyWheelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final boolean useGrid;
    public final LuckyWheelAdapter adapter;

    /**
     * The comparison uses null-tolerant equals, so an item equal to luckyBonus matches even when
     * it is a different object.
     */
    @Override
    public int getSpanSize(int position) {
        // With useGrid false every item spans one column. In grid mode the layout manager needs at
        // least two spans for the bonus item.
        return (this.useGrid && Intrinsics.areEqual(this.adapter.getDatas().get(position), this.adapter.luckyBonus)) ? 2 : 1;
    }

    /**
     * Keeps the adapter, not a snapshot of its list, so each getSpanSize call reads getDatas() at
     * that moment.
     */
    public LuckyWheelSpanSizeLookup(boolean useGrid, LuckyWheelAdapter adapter) {
        super();
        this.useGrid = useGrid;
        this.adapter = adapter;
    }
}
