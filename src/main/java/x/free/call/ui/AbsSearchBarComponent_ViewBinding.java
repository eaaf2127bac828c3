/*
 * Extends the app bar binding to also fill mSearchBarContainer on an AbsSearchBarComponent. It
 * keeps its own reference in searchBarTarget, so unbind can clear the extra field and then pass
 * control to the parent unbind for the app bar fields.
 */
package x.free.call.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.Utils;

public class AbsSearchBarComponent_ViewBinding extends AbsAppBarComponent_ViewBinding {
  public AbsSearchBarComponent searchBarTarget;

  @UiThread
  public AbsSearchBarComponent_ViewBinding(AbsSearchBarComponent target, View source) {
    // The parent binds the toolbar, app bar and title views before the container is looked up.
    super(target, source);

    this.searchBarTarget = target;

    target.mSearchBarContainer = Utils.findRequiredViewAsType(source, R.id.search_bar_container, "field 'mSearchBarContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AbsSearchBarComponent target = this.searchBarTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.searchBarTarget = null;

    target.mSearchBarContainer = null;

    // Runs last, after the extra field is nulled; a second unbind throws at the check above before
    // reaching it.
    super.unbind();
  }
}
