/*
 * Checks the change notifications InvitesAdapter sends for an append, a single add and an insert
 * at an index, using an observer that records each event as text.
 */
package x.free.call.ui.base;

import static org.junit.Assert.assertEquals;

import android.os.vo.InviteItem;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import x.free.call.ui.invite.InvitesAdapter;

/** What the rows' adapters tell their RecyclerView when rows are added. */
@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {
    @Test
    public void addedRowsAreReportedAsInsertedWhereTheyLand() {
        InvitesAdapter adapter = new InvitesAdapter(null);
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                events.add("changed " + start + "+" + count);
            }
        });
        InviteItem first = new InviteItem("1", "2026-01-01");
        adapter.addAll(List.of(first, new InviteItem("2", "2026-01-02")));
        // A single add reports an insertion and then a change at the new last index, 2; the same
        // item may be added twice.
        adapter.add(first);
        // Inserting at 1 shifts the later rows, leaving five rows in all because the duplicate is
        // kept.
        adapter.addAll(1, List.of(new InviteItem("3", "2026-01-03"), new InviteItem("4", "2026-01-04")));
        assertEquals(List.of("inserted 0+2", "inserted 2+1", "changed 2+1", "inserted 1+2"), events);
        assertEquals(5, adapter.getItemCount());
    }
}
