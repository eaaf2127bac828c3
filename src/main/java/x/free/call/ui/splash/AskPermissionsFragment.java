/*
 * Shows fragment_ask_permissions under the page name "permissions". Its allow button asks for
 * CallSetup.CALL_PERMISSIONS, and the result callback then posts to AdManager.bus.
 */
package x.free.call.ui.splash;

import androidx.annotation.NonNull;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import unnamed.AdManager;
import unnamed.CallSetup;

import x.free.call.ui.base.BaseFragment;

/**
 * First run: asks for the permissions calls need; the answer, whatever it is, moves the splash
 * screen on (bus event 934734014).
 */
public class AskPermissionsFragment extends BaseFragment {
    public AskPermissionsFragment() {
        uiPageName = "permissions";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_permissions;
    }

    @Override
    public void initView() {
        // Request code 10 is never compared when the result comes back, so any result delivered to
        // this fragment posts the event.
        requireView().findViewById(R.id.allow_button).setOnClickListener(v -> requestPermissions(CallSetup.CALL_PERMISSIONS, 10));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The superclass handles the result first. grantResults is never read before the post.
        AdManager.bus.post(934734014);
    }

    @Override
    public void clearAll() {
    }
}
