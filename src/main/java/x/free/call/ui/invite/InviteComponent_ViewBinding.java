/*
 * Butter Knife binding for InviteComponent. After the superclass binds the app bar, it copies the
 * invite screen's views into the component's fields. No click listeners are attached here.
 */
package x.free.call.ui.invite;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.Utils;

import x.free.call.ui.AbsAppBarComponent_ViewBinding;

public final class InviteComponent_ViewBinding extends AbsAppBarComponent_ViewBinding {
  public InviteComponent inviteTarget;

  @UiThread
  public InviteComponent_ViewBinding(InviteComponent target, View source) {
    super(target, source);

    this.inviteTarget = target;

    // Every lookup here is optional, so each of these fields is null when the inflated layout
    // lacks that id. Code in InviteComponent must check before using any of them. A view that
    // exists but has a different type still throws.
    target.tv_num_1_tip_invite = Utils.findOptionalViewAsType(source, R.id.tv_num_1_tip_invite, "field 'tv_num_1_tip_invite'", TextView.class);
    target.tv_num_2_tip_invite = Utils.findOptionalViewAsType(source, R.id.tv_num_2_tip_invite, "field 'tv_num_2_tip_invite'", TextView.class);
    target.vp_invite = Utils.findOptionalViewAsType(source, R.id.vp_invite, "field 'vp_invite'", ViewPager.class);
    target.tab_invite = Utils.findOptionalViewAsType(source, R.id.tab_invite, "field 'tab_invite'", SmartTabLayout.class);
    target.btn_invite = Utils.findOptionalViewAsType(source, R.id.btn_invite, "field 'btn_invite'", Button.class);
    target.contact_popup_invite_bonus = Utils.findOptionalViewAsType(source, R.id.contact_popup_invite_bonus, "field 'contact_popup_invite_bonus'", TextView.class);
    target.contact_popup_invite_text = Utils.findOptionalViewAsType(source, R.id.contact_popup_invite_text, "field 'contact_popup_invite_text'", TextView.class);
  }
}
