/*
 * Static page: it names itself "splash" and supplies fragment_splash as its layout. initView and
 * clearAll do nothing, so it sets up no listeners and holds no state to release.
 */
package x.free.call.ui.splash;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import x.free.call.ui.base.BaseFragment;

/** The splash page: the app's logo and name while the account is created. */
public class SplashFragment extends BaseFragment {
    public SplashFragment() {
        uiPageName = "splash";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    public void initView() {
    }

    @Override
    public void clearAll() {
    }
}
