/*
 * About screen. It inflates the about layout, shows a fixed version string, and routes taps on the
 * list items to bug feedback, the rating dialog and the privacy policy. Repeated taps on the
 * version item unlock a test path that loads and shows a rewarded ad. Ad events come back through
 * AdEventHandler into onAdEvent, which shows them as a toast.
 */
package x.free.call.ui.invite;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import unnamed.ActivityHost;
import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.BusEvent;
import unnamed.AdServices;
import unnamed.AppActions;
import unnamed.AppRating;
import unnamed.CreditManager;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LifecycleBinder;
import unnamed.RewardAdLoader;

import x.free.call.ui.AbsAppBarComponent;
import x.free.call.ui.base.ListItem;

public final class AboutComponent extends AbsAppBarComponent {
    @BindView(R.id.about_version)
    public ListItem mVersionItem;

    public RewardAdLoader ad;

    /**
     * Never reset. Once it passes 15, every later tap takes the test path.
     */
    public int versionClickCount;

    public AboutComponent(ActivityHost component) {
        super(component);
        uiPageName = "about";
    }

    /**
     * Static entry point used by AdEventHandler to reach onAdEvent.
     */
    public static final void dispatchAdEvent(AboutComponent component, BusEvent event) {
        component.onAdEvent(event);
    }

    public final void onAdEvent(BusEvent event) {
        ActivityLauncher.showToast(getActivity(), event.toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeType(1);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, so that the bound views exist in the activity.
        ButterKnife.bind(this, getActivity());
        setTitle(R.string.action_about);
        mVersionItem.setDescription("8.8.8.6 (6888)");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar bar = getSupportActionBar();
        // Throws if the theme provides no action bar.
        Intrinsics.checkNotNull(bar);
        bar.setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.about_version)
    public final void onVersionClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Test mode opens after more than 15 taps on the version item
        if (++versionClickCount > 15) {
            if (ad == null) {
                ad = AdServices.INSTANCE.createAdModule("vs1", R.string.admob_plid_vs1, false);
                // Ties the ad's event delivery to this component's lifecycle, so each event
                // reaches onAdEvent.
                LifecycleBinder.bind(this, new AdEventHandler(this)).attach(ad);
                if (ad != null) {
                    ad.loadAd();
                }
            } else if ((ad != null && ad.isAdLoaded())) {
                if (ad != null) {
                    ad.showAd(getActivity());
                }
            } else {
                if (ad != null) {
                    ad.loadAd();
                }
            }
            // Runs on every tap past the threshold, whichever ad branch was taken.
            ActivityLauncher.showToast(getActivity(), CreditManager.instance.describe());
            Analytics.logEvent("User_Test", "1");
        }
    }

    @OnClick(R.id.about_bugs)
    public final void openBugReporting(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        AppRating appRating = new AppRating(getActivity());
        appRating.feedbackMode().show(getActivity());
    }

    @OnClick(R.id.about_privacy)
    public final void openPrivacyPolicy(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Skips opening new screens while the activity is shutting down.
        if (isFinishing())
            return;
        AppActions.openPrivacyPolicy(getActivity(), this);
    }

    @OnClick(R.id.about_rate)
    public final void openRatingPage(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (isFinishing())
            return;
        AppRating appRating = new AppRating(getActivity());
        appRating.show(getActivity());
    }
}
