/*
 * Binds the fast scroller for the recents fragment after the base class binds its own views. It
 * finds the scroller by id in the source view and stores it in the fragment's mFastScroller.
 */
package x.free.call.ui.recents;

import android.view.View;

import androidx.annotation.UiThread;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.Utils;

import x.free.call.ui.base.AbsRecyclerViewFragment_ViewBinding;
import x.free.call.ui.base.FastScroller;

/**
 * 通話記錄頁面元件綁定工具
 */
public class EnhancedRecentsFragment_ViewBinding extends AbsRecyclerViewFragment_ViewBinding {
  public EnhancedRecentsFragment fragment;

  @UiThread
  public EnhancedRecentsFragment_ViewBinding(EnhancedRecentsFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;
    // findRequiredViewAsType throws if the layout has no view with this id, or if that view is not
    // a FastScroller.
    fragment.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'mFastScroller'", FastScroller.class);
  }
}
