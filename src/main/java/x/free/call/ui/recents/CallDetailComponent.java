/*
 * Drives the call-detail screen. onCreate takes the CallInfo from the launching Intent, inflates
 * the layout and binds the views, then calls initView to fill them. initView also registers on an
 * event bus, so events with one matching code run updateDetails again with newer call data. The
 * call button redials the contact through CallDialer and closes the screen once its callback runs.
 * The invite button shares the contact and closes the screen. The call field is shared by all of
 * these and is set only in onCreate.
 */
package x.free.call.ui.recents;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.vo.Country;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.Collections;
import java.util.Date;

import unnamed.ActivityHost;
import unnamed.AdManager;
import unnamed.CallSetup;
import unnamed.AppActions;
import unnamed.BitmapLoader;
import unnamed.BusEvent;
import unnamed.CallDialer;
import unnamed.CallInfo;
import unnamed.Contact;
import unnamed.CountryData;
import unnamed.CreditRewards;
import unnamed.EventBus;
import unnamed.MessageDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PhoneNumberFormatter;
import unnamed.ResourceUtils;
import unnamed.TimeUtils;

import x.free.call.ui.AbsAppBarComponent;

@SuppressLint("LogNotTimber")
public final class CallDetailComponent extends AbsAppBarComponent {
    /**
     * Assigned in onCreate only when the Intent yields a call; initView, updateDetails' callers
     * and onClick all expect it to be non-null.
     */
    public CallInfo call;
    @BindView(R.id.ll_result_content) public View ll_result_content;

    @BindView(R.id.tv_phone_num_hg) public TextView tv_phone_num_hg;
    @BindView(R.id.tv_integral_hg) public TextView tv_integral_hg;
    @BindView(R.id.tv_minute_hg) public TextView tv_minute_hg;

    @BindView(R.id.nationalTimeText) public TextView nationalTimeText;
    @BindView(R.id.countryIcon) public ImageView countryIcon;
    @BindView(R.id.countryName) public TextView countryName;

    @BindView(R.id.image_placeholder) public ImageView mPlaceholderImage;

    @BindView(R.id.tv_contact_name_hg) public TextView mCallerText;

    @BindView(R.id.image_photo) public ImageView mPhotoImage;

    @BindView(R.id.contact_popup_invite_bonus) public TextView contact_popup_invite_bonus;

    @BindView(R.id.contact_popup_invite_text) public TextView contact_popup_invite_text;

    /**
     * Static entry used by BusEventRef to reach onBusEvent on the given component.
     */
    public static void dispatchBusEvent(CallDetailComponent component, BusEvent busEvent) {
        component.onBusEvent(busEvent);
    }

    /**
     * Static entry used by OnCallPerformedRef, the callback handed to CallDialer in startCall; it
     * closes the screen.
     */
    public static void onCallPerformed(CallDetailComponent component) {
        component.closeScreen();
    }

    /**
     * Normalizes the contact's main number for dialing. If a calling code can be read from the raw
     * number and maps to a known country, that country is made current before dialing. A code of 0
     * skips the lookup and leaves the current country as it was.
     */
    public void startCall(final Contact contact) {
        final String phoneNumber = AppActions.normalizePhoneNumber(contact.getMainPhoneNumber());

        int countryCode = PhoneNumberFormatter.getCountryCode(getActivity(), contact.getMainPhoneNumber());
        if (countryCode != 0) {
            Country country = CountryData.INSTANCE.findByCallingCode(String.valueOf(countryCode));
            if (country != null) CallSetup.CurrentCountry.set(country);
        }

        // OnCallPerformedRef lets CallDialer close this screen through onCallPerformed.
        new CallDialer(getActivity(), this).start(contact, phoneNumber, new OnCallPerformedRef(this));
    }

    public View getLlResultContent() {
        return ll_result_content;
    }

    public TextView getTvIntegralHg() {
        return tv_integral_hg;
    }

    public TextView getTvMinuteHg() {
        return tv_minute_hg;
    }

    public TextView getTvPhoneNumHg() {
        return tv_phone_num_hg;
    }

    public void closeScreen() {
        finishSelf();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setThemeType(1);

        CallInfo callInfo = CallDetailActivity.extractCall(getIntent());
        // Without a cached call there is nothing to show, so no layout is set and no views are
        // bound.
        if (callInfo == null) {
            return;
        } else {
            call = callInfo;
        }

        setContentView(R.layout.activity_call_detail);

        // Binding must follow setContentView so that the views exist; initView then relies on the
        // bound fields.
        ButterKnife.bind(this, getActivity());

        initView();
        onReady();
    }

    public CallDetailComponent(ActivityHost activityHost) {
        super(activityHost);
        uiPageName = "call_det";
    }

    public void initView() {

        // BusEventRef routes every event from AdManager.bus to onBusEvent while this registration
        // holds.
        EventBus.companion.register(this, AdManager.bus, new BusEventRef(this));

        // The three texts set just below repeat what updateDetails sets, so they appear even when
        // updateDetails returns early for state 1002.
        updateDetails(call);

        final PhoneNumberFormatter phoneUtils = PhoneNumberFormatter.INSTANCE;

        String formatToE164PhoneNumber = phoneUtils.formatInternational(call.phoneNumber, call.country);
        getTvPhoneNumHg().setText(formatToE164PhoneNumber);
        getTvIntegralHg().setText(ResourceUtils.formatNumber(call.cost));
        getTvMinuteHg().setText(ResourceUtils.getString(R.string.time_only_mins_fmt, call.durationMins));

        {
            /*
             * Country
             */
            final String fileName = call.country.getFileName();
            // Falls back to the "US" file name when the country has none.
            final Bitmap bitmap = BitmapLoader.INSTANCE.loadBitmap(AdManager.getAppContext(),
                    fileName == null ? "US" : fileName);

            // The shown time prefers the connected time, then the start time, then the current
            // time.
            Date date = call.connectedDate;
            if (date == null) {
                date = call.startDate;
            }
            if (date == null) {
                date = new Date();
            }

            // These views are bound as optional and may be null, hence each check.
            if (countryIcon != null) countryIcon.setImageBitmap(bitmap);

            {
                if (countryName != null) countryName.setText(call.country.getFileName());
                if (nationalTimeText != null) nationalTimeText.setText(TimeUtils.INSTANCE.formatTime(date));
            }
        }

        /*
         * Contact
         */
        {
            // With no contact, one is built from the formatted number, so onClick always has a
            // contact to dial or share.
            if (call.contact == null) {
                call.contact = new Contact(formatToE164PhoneNumber, Collections.singletonList(formatToE164PhoneNumber));
            }

            final Contact info = call.contact;
            // A name counts only when it is non-empty and differs from the formatted number; for
            // example, an empty name, or a contact built just above, shows the unknown-contact
            // text instead.
            if (!TextUtils.isEmpty(info.getName()) && !Intrinsics.areEqual(info.getName(), formatToE164PhoneNumber)) {
                if (mCallerText != null) mCallerText.setText(info.getName());

                String headImgUri = info.getPhotoUri();
                // The placeholder gives way to the photo only when a photo URI exists; otherwise
                // the layout's default visibility stays.
                if (headImgUri != null) {
                    if (mPlaceholderImage != null) mPlaceholderImage.setVisibility(View.INVISIBLE);
                    if (mPhotoImage != null) mPhotoImage.setVisibility(View.VISIBLE);
                    if (mPhotoImage != null) mPhotoImage.setImageURI(Uri.parse(headImgUri));
                }
            } else {
                if (mCallerText != null) mCallerText.setText(ResourceUtils.getString(R.string.contact_unknown));
            }
        }

        setTitle(R.string.call_detail);

        final ActionBar supportActionBar = getSupportActionBar();
        if (null != supportActionBar) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        {
            if (contact_popup_invite_bonus != null) {
                contact_popup_invite_bonus.setText(AppActions.formatCreditRange(CreditRewards.invite));
            }

            // The shadow colour is the bonus text colour taken as an int and halved; for example,
            // opaque black 0xFF000000 is -16777216 and halves to -8388608, which is 0xFF800000.
            // Without the bonus view the colour is 0.
            int shadowColor = contact_popup_invite_bonus != null ? contact_popup_invite_bonus.getCurrentTextColor() / 2 : 0;
            if (contact_popup_invite_text != null) {
                contact_popup_invite_text.setShadowLayer(ResourceUtils.dpToPx(2), 0, 0, shadowColor);
            }
            if (contact_popup_invite_bonus != null) {
                contact_popup_invite_bonus.setShadowLayer(ResourceUtils.dpToPx(6), 0, 0, shadowColor);
            }
        }
    }

    public void onReady() {

    }

    /**
     * Called from initView and from bus events. It sets the number, cost and minutes, and it shows
     * the result content for state 1001.
     */
    public void updateDetails(CallInfo call) {

        // State 1002 shows a network error and leaves the screen once dismissed.
        if (call.getState() == 1002) {
            // Callback for dismissing the dialog; it presses back on this screen, which leaves it.
            final class GoBackAction extends Lambda implements Function0 {
                GoBackAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    CallDetailComponent.this.onBackPressed();
                    return Unit.INSTANCE;
                }
            }
            new MessageDialog(getActivity(), ResourceUtils.getString(R.string.msg_network_error), new GoBackAction()).show(getActivity());
            // Returns before touching the views, so a 1002 update leaves the texts already shown
            // unchanged.
            return;
        }

        // Formatted to "+xxx" internal number.
        String formatToE164PhoneNumber = PhoneNumberFormatter.INSTANCE.formatInternational(call.phoneNumber, call.country);
        new StringBuilder().append("updateDetails() called  with: call = [").append(call.getState())
                .append("], formatToE164PhoneNumber = ").append(formatToE164PhoneNumber);

        // These views are bound as required, so they are set whenever the layout was bound.
        tv_phone_num_hg.setText(formatToE164PhoneNumber);
        tv_integral_hg.setText(ResourceUtils.formatNumber(call.cost));
        tv_minute_hg.setText(ResourceUtils.getString(R.string.time_only_mins_fmt, call.durationMins));

        // Only state 1001 makes the result content visible, and nothing here hides it again.
        if (call.getState() == 1001) {
            ll_result_content.setVisibility(View.VISIBLE);
        }
    }

    public void onBusEvent(BusEvent busEvent) {
        new StringBuilder().append("onBusEvent() called  with: busEvent = [").append(busEvent).append(']');

        // Only this id is handled; its data must be a CallInfo. Other events are ignored.
        switch (busEvent.code) {
            case 934734009:
                updateDetails((CallInfo) busEvent.getData());
                break;
        }
    }

    @OnClick(value = {R.id.btn_invite, R.id.callButton})
    public void onClick(View view) {
        // Set by initView, which builds a contact when the call had none, so it is not null here.
        Contact contact = call.contact;

        switch (view.getId()) {
            case R.id.callButton:
                startCall(contact);
                break;
            case R.id.btn_invite:
                // Shares the contact, then closes the screen right away.
                AppActions.shareContact(getActivity(), contact);
                // thx, bye.
                finishSelf();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Turns the up arrow on again at each resume, as initView does.
        final ActionBar supportActionBar = getSupportActionBar();
        if (null != supportActionBar) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
