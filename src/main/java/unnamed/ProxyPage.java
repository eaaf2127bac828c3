/*
 * Base for whole-screen components. Subclasses set uiPageName in their constructor, and
 * getUiPageName reports it for tracking.
 */
package unnamed;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

/** A ComponentHost that is a whole screen: it has a page name and picks the activity's theme. */
public abstract class ProxyPage extends ComponentHost implements UiPageTracked {
    public String uiPageName;

    public ProxyPage(ActivityHost component) {
        super(component);
    }

    @Override
    public String getUiPageName() {
        return uiPageName;
    }

    /** Type 1 is the app theme without a window action bar, for screens with their own toolbar. */
    public void setThemeType(int type) {
        // Any other type leaves the current theme unchanged.
        if (type == 1) {
            setTheme(R.style.AppTheme_NoActionBar);
        }
    }
}
