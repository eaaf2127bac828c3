/*
 * Checks EnhancedContactsFragment against PhonesProvider, which is registered under
 * ContactsContract.AUTHORITY so every contacts query gets its three rows. The fragment is added to
 * a plain FragmentActivity after READ_CONTACTS is granted. The test then reads the list's rows and
 * headers, taps a row to start DialActivity and long-presses another for its action dialog.
 */
package x.free.call.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static x.free.call.TestSupport.idleUntil;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;
import unnamed.ContactActionDialog;
import x.free.call.ui.dialing.DialActivity;

/** The contacts tab over the device's contacts, with the permission granted. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {
    /** The contacts provider's phone rows: name and number, in name order as the provider sorts them. */
    public static class PhonesProvider extends ContentProvider {
        /**
         * Two names share the letter A and one starts with B, which is what the header checks rely
         * on.
         */
        private static final String[][] ROWS = {{"Alice", "7700900123"}, {"Anna", "7700900999"}, {"Bob", "2079460000"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Columns follow the caller's projection; the uri, selection and sort order are
            // ignored, so every query gets all three rows in array order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int row = 0; row < ROWS.length; row++) {
                MatrixCursor.RowBuilder values = cursor.newRow();
                for (String column : projection) {
                    // _ID gets row + 1 as a Long (1, 2, 3), the name and number come from ROWS,
                    // and any other column requested gets null.
                    values.add(Phone._ID.equals(column) ? (Object) (row + 1L) : Phone.DISPLAY_NAME.equals(column) ? ROWS[row][0]
                            : Phone.NUMBER.equals(column) ? ROWS[row][1] : null);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as created.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static TextView rowView(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position not laid out, so callers only
        // use positions on screen.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void contactsShowUnderLetterHeadersAndChoosingOneOpensTheDialScreenWithItsNumber() throws InterruptedException {
        // Registered before the fragment exists, so its first query already reaches this provider.
        Robolectric.setupContentProvider(PhonesProvider.class, ContactsContract.AUTHORITY);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        EnhancedContactsFragment tab = new EnhancedContactsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows load off the main thread, so the test waits until the adapter holds all three.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);

        assertEquals("Alice", rowView(list, 0, R.id.item_big_text).getText().toString());
        assertEquals("A", rowView(list, 0, R.id.item_header).getText().toString());
        assertEquals(View.VISIBLE, rowView(list, 0, R.id.item_header).getVisibility());
        // A header shows only on the first row of each letter: Alice shows "A", Anna's is
        // INVISIBLE so the row keeps its height, and Bob shows "B".
        assertEquals(View.INVISIBLE, rowView(list, 1, R.id.item_header).getVisibility());
        assertEquals("B", rowView(list, 2, R.id.item_header).getText().toString());
        assertEquals(View.VISIBLE, rowView(list, 2, R.id.item_header).getVisibility());
        // The anchored header follows the top row's letter, and the error description stays GONE
        // when contacts load.
        assertEquals("A", tab.mAnchoredHeader.getText().toString());
        assertEquals(View.GONE, tab.errorDescription.getVisibility());

        // Tapping Bob, at position 2, starts DialActivity with his number in EXTRA_NUMBER.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialActivity.class.getName(), dial.getComponent().getClassName());
        assertEquals("2079460000", dial.getStringExtra(DialActivity.EXTRA_NUMBER));

        // A long press offers the contact's actions; inviting it sends an SMS to its number.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        Dialog actions = ShadowDialog.getLatestDialog();
        assertTrue(actions instanceof ContactActionDialog && actions.isShowing());
        actions.findViewById(R.id.btn_invite).performClick();
        // Position 1 is Anna, so the invite goes to her number.
        assertEquals("smsto:7700900999", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
