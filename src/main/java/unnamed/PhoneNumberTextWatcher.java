package unnamed;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class PhoneNumberTextWatcher implements TextWatcher {
    public AsYouTypeFormatter formatter;
    public boolean selfChange = false;
    public boolean stopFormatting = false;

    public final String inputDigit(char c, boolean z) {
        if (z) {
            return formatter.inputDigitAndRememberPosition(c);
        } else {
            return formatter.inputDigit(c);
        }
    }

    @Override
    public synchronized void afterTextChanged(Editable editable) {
        String reformat;
        if (stopFormatting) {
            stopFormatting = editable.length() != 0;
        } else if (!selfChange) {
            reformat = reformat(editable, Selection.getSelectionEnd(editable));
            if (reformat != null) {
                int rememberedPosition = formatter.getRememberedPosition();
                selfChange = true;
                editable.replace(0, editable.length(), reformat, 0, reformat.length());
                // Restore the cursor only when the text is still the formatted result.
                if (reformat.equals(editable.toString())) {
                    Selection.setSelection(editable, rememberedPosition);
                }
                selfChange = false;
            }
        }
    }

    public final boolean containsSeparator(CharSequence charSequence, int i, int i10) {
        int i11 = i + i10;
        for (int i12 = i; i12 < i11; i12++) {
            if (!PhoneNumberUtils.isNonSeparator(charSequence.charAt(i12))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i10, int i11) {
        if (!(this.selfChange || this.stopFormatting || i10 <= 0 || !containsSeparator(charSequence, i, i10))) {
            suspendFormatting();
        }
    }

    public PhoneNumberTextWatcher(String str) {
        if (str != null) {
            formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(str);
            return;
        }
        throw new IllegalArgumentException();
    }

    public final String reformat(CharSequence charSequence, int i) {
        int i10 = i - 1;
        formatter.clear();
        int length = charSequence.length();
        String s = null;
        char c = 0;
        boolean z = false;
        for (int i11 = 0; i11 < length; i11++) {
            char charAt = charSequence.charAt(i11);
            if (PhoneNumberUtils.isNonSeparator(charAt)) {
                if (c != '\u0000') {
                    s = inputDigit(c, z);
                    z = false;
                }
                c = charAt;
            }
            if (i11 == i10) {
                z = true;
            }
        }
        if (c != '\u0000') {
            s = inputDigit(c, z);
        }
        new StringBuilder().append("reformat() input = ").append(charSequence).append(", returned: ").append(s).append(", this = ").append(this);
        return s;
    }

    public void resumeFormatting() {
        stopFormatting = false;
        formatter.clear();
    }


    public final void suspendFormatting() {
        stopFormatting = true;
        formatter.clear();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i10, int i11) {
        if (!(this.selfChange || this.stopFormatting || i11 <= 0 || !containsSeparator(charSequence, i, i11))) {
            suspendFormatting();
        }
    }
}
