/*
 * Turns contact interactions on the contacts page into actions: an avatar tap or long press opens
 * an action dialog for the contact, and choosing a number starts the dial screen with that number.
 * Each handler returns early once the fragment is detached, before requireActivity would be
 * called.
 */
package x.free.call.ui.contact;

import unnamed.Contact;
import unnamed.ContactActionDialog;

import x.free.call.ui.dialing.DialActivity;

/**
 * Contacts page
 */
public class EnhancedContactsFragment extends ContactsFragment {

    public EnhancedContactsFragment() {
        uiPageName = "contacts";
    }

    @Override
    public void onContactAvatarClicked(Contact contact) {
        if (isDetached()) {
            return;
        }
        final ContactActionDialog actionDialog = new ContactActionDialog(requireActivity(), contact);
        actionDialog.show(getViewLifecycleOwner());
    }

    @Override
    public boolean onContactLongClick(Contact contact) {
        if (isDetached()) {
            // A long press is still reported as handled even when the fragment is detached.
            return true;
        }
        final ContactActionDialog actionDialog = new ContactActionDialog(requireActivity(), contact);
        actionDialog.show(getViewLifecycleOwner());
        return true;
    }

    @Override
    public void onContactSelected(Contact contact, String number) {
        // Without a number there is nothing to dial, so the selection is ignored.
        if (number == null) {
            return;
        }
        if (isDetached()) {
            return;
        }
        DialActivity.startWithNumber(requireActivity(), number, contact);
    }
}
