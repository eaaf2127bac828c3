/*
 * Sets up the list, its adapter and the fast scroller once the fragment is ready, then on every
 * resume either starts the contacts loader or shows the permission error. The loader's cursor goes
 * to the adapter, whose header letters feed both the fast scroller and the anchored header. A
 * scroll listener keeps the anchored header in step with the first visible row.
 */
package x.free.call.ui.contact;

import android.Manifest;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import unnamed.Contact;
import unnamed.PermissionUtils;

import x.free.call.ui.base.AbsRecyclerViewFragment;
import x.free.call.ui.base.FastScroller;

/**
 * The device's contacts, a row for each phone number, by name under letter headers, with the fast
 * scroller and the top row's letter anchored over the list. Without the contacts permission, or
 * without contacts, the error text shows instead. What a row does is the subclass's.
 */
public abstract class ContactsFragment extends AbsRecyclerViewFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * The only loader used here. initLoader with an existing id reuses that loader and redelivers
     * its last cursor instead of querying again, so repeated resumes do not restart the query.
     */
    private static final int LOADER_ID = 1;
    public FastScroller mFastScroller;
    public TextView mAnchoredHeader;
    public TextView errorDescription;
    private ContactsAdapter mContactsAdapter;
    private LinearLayoutManager mLayoutManager;

    public abstract void onContactAvatarClicked(Contact contact);

    public abstract boolean onContactLongClick(Contact contact);

    /** The contact chosen, with the number of its row. */
    public abstract void onContactSelected(Contact contact, String number);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacts, container, false);
    }

    @Override
    public void onFragmentReady() {
        mLayoutManager = new LinearLayoutManager(getContext());
        mContactsAdapter = new ContactsAdapter(getContext(), this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mContactsAdapter);
        // Attached before any data exists; the cursor arrives later through onLoadFinished.
        mFastScroller.attach(mContactsAdapter, mLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                mFastScroller.onRecyclerViewScrolled(recyclerView);
                // findFirstVisibleItemPosition gives NO_POSITION (-1) when nothing is laid out.
                // max turns that into 0, and getHeaderString returns "" for a position beyond the
                // data.
                mAnchoredHeader.setText(mContactsAdapter.getHeaderString(Math.max(0, mLayoutManager.findFirstVisibleItemPosition())));
            }
        });
    }

    /** Loads once the permission is granted, which may have happened since the tab was last shown. */
    @Override
    public void onResume() {
        super.onResume();
        if (PermissionUtils.isGranted(requireContext(), new String[]{Manifest.permission.READ_CONTACTS})) {
            LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
        } else {
            showError(R.string.contacts_permission_denied);
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // One row per phone number, so a contact with several numbers appears once per number.
        // SORT_KEY_PRIMARY orders them by name.
        return new CursorLoader(requireContext(), Phone.CONTENT_URI, ContactsAdapter.PROJECTION, null, null, Phone.SORT_KEY_PRIMARY);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Swapped before counting, so getItemCount and the headers describe the new cursor.
        mContactsAdapter.swapCursor(data);
        if (mContactsAdapter.getItemCount() == 0) {
            showError(R.string.empty_contacts);
            return;
        }
        errorDescription.setVisibility(View.GONE);
        mAnchoredHeader.setVisibility(View.VISIBLE);
        mFastScroller.setVisibility(View.VISIBLE);
        // Starts the anchored header at row 0's letter; from then on the scroll listener keeps it
        // current.
        mAnchoredHeader.setText(mContactsAdapter.getHeaderString(0));
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // The loader is about to close its cursor, so the adapter drops it. swapCursor also
        // rebuilds the headers for the empty state.
        mContactsAdapter.swapCursor(null);
    }

    /**
     * Hides only the list decorations; the RecyclerView's own visibility is not changed here.
     */
    private void showError(@StringRes int text) {
        errorDescription.setText(text);
        errorDescription.setVisibility(View.VISIBLE);
        mAnchoredHeader.setVisibility(View.GONE);
        mFastScroller.setVisibility(View.GONE);
    }
}
