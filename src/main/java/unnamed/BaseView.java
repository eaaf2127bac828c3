/*
 * Screen contract for presenters: show or hide a loading state, plus a default showMessage that
 * delegates to a static helper Java callers can also use.
 */
package unnamed;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

/** What a presenter's screen shows: a loading state and messages by code. */
public interface BaseView {
    void showLoading();

    void hideLoading();

    /** Toasts msg, or the text of the code when there is none. */
    default void showMessage(int code, String msg) {
        Defaults.showMessage(this, code, msg);
    }

    final class Defaults {
        private Defaults() {
        }

        public static void showMessage(BaseView view, int code, String msg) {
            // A non-empty msg wins; otherwise code 45945002 picks the network-error text and every
            // other code the unknown-error text.
            ActivityLauncher.showToast(AdManager.getAppContext(), !ActivityLauncher.isNullOrEmpty(msg) ? msg
                    : ResourceUtils.getString(code == 45945002 ? R.string.msg_network_error : R.string.msg_unknown_error));
        }
    }
}
