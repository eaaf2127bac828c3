/*
 * Binds CallDetailComponent's annotated fields to views found under the given root view and wires
 * the call and invite buttons to its onClick. The three texts and the result content are required,
 * so a missing one fails the binding. The other views are optional and stay null when absent,
 * which is why the component null-checks them. The superclass constructor runs first for the
 * inherited bindings.
 */
package x.free.call.ui.recents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.free.call.ui.AbsAppBarComponent_ViewBinding;

public final class CallDetailComponent_ViewBinding extends AbsAppBarComponent_ViewBinding {
    /**
     * Component whose fields this binding fills and whose onClick the buttons call.
     */
    public CallDetailComponent target;

    /**
     * Button views are kept so their listeners can be reached after binding.
     */
    public View callButtonView;

    public View btnInviteView;

    @UiThread public CallDetailComponent_ViewBinding(final CallDetailComponent target, View view) {
        super(target, view);

        this.target = target;

        // ButterKnife's required lookup throws if the id is missing or the view has another type.
        target.tv_phone_num_hg = Utils.findRequiredViewAsType(view, R.id.tv_phone_num_hg, "field 'tv_phone_num_hg'", TextView.class);
        target.tv_integral_hg = Utils.findRequiredViewAsType(view, R.id.tv_integral_hg, "field 'tv_integral_hg'", TextView.class);
        target.tv_minute_hg = Utils.findRequiredViewAsType(view, R.id.tv_minute_hg, "field 'tv_minute_hg'", TextView.class);
        target.ll_result_content = Utils.findRequiredView(view, R.id.ll_result_content, "field 'll_result_content'");

        // Optional lookups give null when the layout lacks the id.
        target.countryIcon = Utils.findOptionalViewAsType(view, R.id.countryIcon, "field 'countryIcon'", ImageView.class);
        target.countryName = Utils.findOptionalViewAsType(view, R.id.countryName, "field 'countryName'", TextView.class);
        target.nationalTimeText = Utils.findOptionalViewAsType(view, R.id.nationalTimeText, "field 'nationalTimeText'", TextView.class);

        target.mCallerText = Utils.findOptionalViewAsType(view, R.id.tv_contact_name_hg, "field 'mCallerText'", TextView.class);
        target.mPlaceholderImage = Utils.findOptionalViewAsType(view, R.id.image_placeholder, "field 'mPlaceholderImage'", ImageView.class);
        target.mPhotoImage = Utils.findOptionalViewAsType(view, R.id.image_photo, "field 'mPhotoImage'", ImageView.class);

        target.contact_popup_invite_bonus = Utils.findOptionalViewAsType(view, R.id.contact_popup_invite_bonus, "field 'contact_popup_invite_bonus'", TextView.class);
        target.contact_popup_invite_text = Utils.findOptionalViewAsType(view, R.id.contact_popup_invite_text, "field 'contact_popup_invite_text'", TextView.class);

        this.callButtonView = Utils.findRequiredView(view, R.id.callButton, "method 'onClick'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        this.callButtonView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        this.btnInviteView = Utils.findRequiredView(view, R.id.btn_invite, "method 'onClick'");
        // Same handler as the call button; onClick tells the two apart by view id.
        this.btnInviteView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
