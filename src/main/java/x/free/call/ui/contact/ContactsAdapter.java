/*
 * Binds a phone-number cursor to rows and keeps a parallel list of header letters, one per cursor
 * row, rebuilt whenever the cursor is swapped. Binding reads columns by the PROJECTION indexes and
 * compares a row's letter with the previous row's to decide whether to show it. It also wires the
 * row's taps back to the owning ContactsFragment.
 */
package x.free.call.ui.contact;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Contact;

import x.free.call.ui.base.AbsFastScrollerAdapter;
import x.free.call.ui.base.BaseViewHolder;

/**
 * The phone numbers of the device's contacts in the cursor's order (by name): photo, name and
 * number, the name's first letter heading the first row of each letter. A tap chooses the number,
 * the photo and a long press go to the fragment's contact actions.
 */
public class ContactsAdapter extends AbsFastScrollerAdapter<BaseViewHolder> {
    /** The columns read, by these indexes. */
    public static final String[] PROJECTION = {Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI};
    private final ContactsFragment mFragment;
    /**
     * Index i holds the uppercased first letter of row i's name, or "" for a null or empty name;
     * for example, names "anna", "Bob" and "" give "A", "B", "".
     */
    private final List<String> mHeaders = new ArrayList<>();

    public ContactsAdapter(Context context, ContactsFragment fragment) {
        super(context, null);
        mFragment = fragment;
    }

    @Override
    public void swapCursor(@Nullable Cursor cursor) {
        // Headers must be rebuilt after every cursor change; otherwise getHeaderString would keep
        // returning letters of the old rows.
        super.swapCursor(cursor);
        refreshHeaders();
    }

    @Override
    public void refreshHeaders() {
        mHeaders.clear();
        // Moves the cursor through every row; column 1 is DISPLAY_NAME by PROJECTION.
        for (int i = 0; i < getItemCount(); i++) {
            mCursor.moveToPosition(i);
            String name = mCursor.getString(1);
            mHeaders.add(name == null || name.isEmpty() ? "" : String.valueOf(Character.toUpperCase(name.charAt(0))));
        }
    }

    @Override
    public String getHeaderString(int position) {
        // Positions beyond the list yield "" instead of throwing.
        return position < mHeaders.size() ? mHeaders.get(position) : "";
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(parent, R.layout.item_country);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull Cursor cursor) {
        // The cursor's position is the row index, so the headers list can be indexed with it.
        final int position = cursor.getPosition();
        final String number = cursor.getString(2);
        final Contact contact = new Contact(cursor.getString(1), number, cursor.getString(3));
        holder.<TextView>getView(R.id.item_big_text).setText(contact.getName());
        holder.<TextView>getView(R.id.item_small_text).setText(number);
        final ImageView photo = holder.getView(R.id.item_photo);
        if (contact.getPhotoUri() != null) {
            photo.setImageURI(Uri.parse(contact.getPhotoUri()));
        } else {
            photo.setImageResource(R.drawable.ic_recents);
        }
        final String header = getHeaderString(position);
        final TextView headerView = holder.getView(R.id.item_header);
        headerView.setText(header);
        // INVISIBLE rather than GONE keeps the header's space in every row. For example, headers
        // A, A, B show only at rows 0 and 2.
        headerView.setVisibility(position == 0 || !header.equals(getHeaderString(position - 1)) ? View.VISIBLE : View.INVISIBLE);

        // The lambdas capture this row's contact and number, so a recycled holder gets fresh
        // listeners on every bind.
        holder.setOnClickListener(R.id.item_photo, v -> mFragment.onContactAvatarClicked(contact))
                .setOnItemClickListener(v -> mFragment.onContactSelected(contact, number))
                .setOnItemLongClickListener(v -> mFragment.onContactLongClick(contact));
    }
}
