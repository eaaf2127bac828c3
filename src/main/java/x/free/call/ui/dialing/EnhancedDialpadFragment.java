/*
 * Dialpad fragment that cleans up the typed number before the base class places the call. When
 * digits are present, they go into currentNumber and the call goes ahead. When the field is empty,
 * it tries to fill the field from a recent number and returns without calling.
 */
package x.free.call.ui.dialing;

import android.annotation.SuppressLint;
import android.view.View;

import unnamed.ActivityLauncher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.PhoneNumberFormatter;

@SuppressLint("LogNotTimber")
public final class EnhancedDialpadFragment extends DialpadFragment {
    private String currentNumber;

    public EnhancedDialpadFragment() {
        uiPageName = "n/a";
    }

    @Override
    public void call(View view) {
        String digits = ActivityLauncher.toStringSafe(mDigits.getText());
        // Spaces are removed before the emptiness test, so a field holding only spaces counts as
        // empty. For example, "12 34" becomes "1234".
        String stripped = StringsKt.replace(digits, " ", "", false);
        if (stripped.length() == 0) {
            // Nothing typed: fill in the most recent number instead of calling
            String phoneNumber = getRecentPhoneNumber();
            if (!ActivityLauncher.isEmpty(phoneNumber)) {
                Intrinsics.checkNotNull(phoneNumber);
                String phoneNumberOnlyChars = PhoneNumberFormatter.digitsOnly(phoneNumber);
                currentNumber = phoneNumberOnlyChars;
                mDigits.setText(phoneNumberOnlyChars);
                return;
            }
        } else {
            currentNumber = PhoneNumberFormatter.digitsOnly(stripped);
        }
        // Reached with non-empty input, or with empty input when no recent number was found.
        super.call(view);
    }

    private String getRecentPhoneNumber() {
        return null;
    }
}
