/*
 * Shows fragment_terms_privacy under the page name "terms". initView wires two views: the privacy
 * link opens the policy through AppActions, given the activity and this fragment, and the accept
 * button posts to AdManager.bus.
 */
package x.free.call.ui.splash;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import unnamed.AdManager;
import unnamed.AppActions;

import x.free.call.ui.base.BaseFragment;

/** First run: the terms; accepting them moves the splash screen on (bus event 934734013). */
public class TermsPrivacyFragment extends BaseFragment {
    public TermsPrivacyFragment() {
        uiPageName = "terms";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_terms_privacy;
    }

    @Override
    public void initView() {
        requireView().findViewById(R.id.privacy_link).setOnClickListener(v -> AppActions.openPrivacyPolicy(requireActivity(), this));
        requireView().findViewById(R.id.accept_button).setOnClickListener(v -> AdManager.bus.post(934734013));
    }

    /**
     * Nothing to clear: the two click listeners sit on views inside this fragment's own layout.
     */
    @Override
    public void clearAll() {
    }
}
