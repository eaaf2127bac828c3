/*
 * Once ready, it watches the digits field and mirrors every edit into the activity-scoped
 * SharedDialViewModel. It then looks up the contact by the intent's cache key and prefills the
 * field with the normalized number. The call button, bound by DialpadFragment_ViewBinding, hands
 * the contact and the current digits to a new CallDialer.
 */
package x.free.call.ui.dialing;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;

import com.chooloo.www.callmanager.viewmodels.SharedDialViewModel;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import unnamed.ActivityLauncher;
import unnamed.CallDialer;
import unnamed.Contact;
import unnamed.ObjectCache;

import x.free.call.ui.base.BaseFragment;

/**
 * The dial pad: the number to call, as typed or as DialActivity was opened with, and the call
 * button. The number goes to SharedDialViewModel as it is typed.
 */
public class DialpadFragment extends BaseFragment {
    public EditText mDigits;
    /** The contact the screen was opened for, if any; the call keeps it. */
    private Contact contact;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialpad;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onFragmentReady() {
        SharedDialViewModel dialViewModel = ViewModelProviders.of(requireActivity()).get(SharedDialViewModel.class);
        // The watcher is added before the prefill, so the prefilled number also reaches the view
        // model.
        mDigits.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                dialViewModel.setNumber(s.toString());
            }
        });
        // When the screen is opened through the number-only startWithNumber, the intent has no
        // contact key, and get receives null.
        contact = (Contact) ObjectCache.get(requireActivity().getIntent().getStringExtra(DialActivity.EXTRA_CONTACT));
        String number = requireActivity().getIntent().getStringExtra(DialActivity.EXTRA_NORMALIZED_NUMBER);
        // An empty or missing number leaves the field as it is, so the home dial button opens an
        // empty pad.
        if (!ActivityLauncher.isEmpty(number)) {
            mDigits.setText(number);
        }
    }

    /** Dials the number in the field: the dialer asks for the call permissions, then shows the cost. */
    public void call(View view) {
        // Reads the field at tap time, so edits made after the prefill are what gets dialed. A new
        // CallDialer is made for every tap.
        new CallDialer(requireActivity(), this).start(contact, ActivityLauncher.toStringSafe(mDigits.getText()), null);
    }

    @Override
    public void clearAll() {
    }
}
