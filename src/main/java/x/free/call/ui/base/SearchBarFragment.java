/*
 * Holds a hint resource until the input field exists, and applies it when the fragment is ready.
 * From then on, after every edit, it pushes the whole text into the activity-scoped
 * SharedSearchViewModel, so other fragments of the same activity read the same query.
 */
package x.free.call.ui.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;

import com.chooloo.www.callmanager.viewmodels.SharedSearchViewModel;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

/** The search bar: a text field with a button that clears it; the text goes to SharedSearchViewModel as it is typed. */
public class SearchBarFragment extends BaseFragment {
    public EditText mSearchInput;
    public View mSearchCancel;
    /**
     * A string resource id; 0 means none was set, so onFragmentReady leaves the layout's own hint.
     */
    private int searchHint;

    public SearchBarFragment() {
        uiPageName = "search_bar";
    }

    /** The hint may be set before the view exists; it is shown once it does. */
    public void setSearchHint(int resId) {
        searchHint = resId;
        if (mSearchInput != null) {
            mSearchInput.setHint(resId);
        }
    }

    /**
     * Needs the view to be bound. Setting "" runs the watcher's afterTextChanged, so the view
     * model receives the empty query as well.
     */
    public void onCancelClick() {
        mSearchInput.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_bar;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onFragmentReady() {
        if (searchHint != 0) {
            mSearchInput.setHint(searchHint);
        }
        // Scoped to the activity rather than the fragment, so every fragment of this activity that
        // asks for SharedSearchViewModel gets this same instance.
        SharedSearchViewModel searchViewModel = ViewModelProviders.of(requireActivity()).get(SharedSearchViewModel.class);
        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The full current text is sent each time, not only the changed part.
                searchViewModel.setText(s.toString());
            }
        });
    }

    @Override
    public void clearAll() {
    }
}
