/*
 * Builds the dial screen inside a host activity. It sets the page name at construction, and on
 * create it picks theme type 1, inflates the dial layout and titles it with the app name.
 */
package x.free.call.ui.dialing;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import unnamed.ActivityHost;

import x.free.call.ui.AbsAppBarComponent;

/** The dial screen: an app bar over the dial pad. */
public class BaseDialComponent extends AbsAppBarComponent {
    public View mDialerView;
    public CoordinatorLayout mMainLayout;

    /**
     * The host is the activity this component draws into; DialActivity passes itself.
     */
    public BaseDialComponent(ActivityHost activityHost) {
        super(activityHost);
        uiPageName = "dial";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeType(1);
        setContentView(R.layout.activity_dial);
        setTitle(R.string.app_name);
    }
}
