package x.free.call.ui.base;

import android.view.View;
import android.widget.EditText;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

/** The search bar: a text field with a button that clears it. */
public class SearchBarFragment extends BaseFragment {
    public EditText mSearchInput;
    public View mSearchCancel;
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
    }

    @Override
    public void clearAll() {
    }
}
