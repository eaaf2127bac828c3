/*
 * Fills the dialog's views from the contact in the constructor and wires its two buttons. Each
 * button dismisses the dialog before starting its action, so the dialog is gone when the dial
 * screen or the share opens. No dismiss callback is passed to the base class.
 */
package unnamed;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import kotlin.Unit;

import x.free.call.ui.dialing.DialActivity;

/** A contact's photo, name and number, with its actions: call it from the dial screen, or invite it by SMS. */
public class ContactActionDialog extends DismissibleDialog {

    public ContactActionDialog(FragmentActivity activity, Contact contact) {
        super(activity, "dlg_contact", R.layout.dialog_contact_action, null, R.style.AppTheme_Dialog);
        ((TextView) findViewById(R.id.tv_contact_name_hg)).setText(contact.getName());
        ((TextView) findViewById(R.id.tv_phone_num_hg)).setText(contact.getMainPhoneNumber());
        // Without a photo URI, the image view keeps whatever the layout gives it.
        if (contact.getPhotoUri() != null) {
            ((ImageView) findViewById(R.id.image_photo)).setImageURI(Uri.parse(contact.getPhotoUri()));
        }
        bindClick(R.id.callButton, view -> {
            dismiss();
            // The contact is passed along with its number.
            DialActivity.startWithNumber(activity, contact.getMainPhoneNumber(), contact);
            return Unit.INSTANCE;
        });
        bindClick(R.id.btn_invite, view -> {
            dismiss();
            AppActions.shareContact(activity, contact);
            return Unit.INSTANCE;
        });
    }
}
