/*
 * Butter Knife binding for AboutComponent. The superclass binds the app bar views first. This
 * class then attaches debounced click listeners to the four about items, and each listener calls
 * the matching handler on the component. The clicked views are kept in fields for later release.
 * Only the version item is also stored in the component.
 */
package x.free.call.ui.invite;

import android.view.View;

import androidx.annotation.UiThread;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.free.call.ui.AbsAppBarComponent_ViewBinding;
import x.free.call.ui.base.ListItem;

public final class AboutComponent_ViewBinding extends AbsAppBarComponent_ViewBinding {
  public AboutComponent aboutTarget;

  public View viewVersion;

  public View viewBugs;

  public View viewRate;

  public View viewPrivacy;

  @UiThread
  public AboutComponent_ViewBinding(AboutComponent target, View source) {
    super(target, source);

    this.aboutTarget = target;

    View view;
    view = Utils.findRequiredView(source, R.id.about_version, "method 'onVersionClick'");
    // The other three items get only a listener; no component field refers to them.
    target.mVersionItem = Utils.castView(view, R.id.about_version, "field 'mVersionItem'", ListItem.class);
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_bugs, "method 'openBugReporting'");
    viewBugs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBugReporting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_rate, "method 'openRatingPage'");
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRatingPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_privacy, "method 'openPrivacyPolicy'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrivacyPolicy(p0);
      }
    });
  }
}
