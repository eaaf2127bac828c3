/*
 * Shows a bottom popup that quotes the price of an outgoing call and lets the user start it,
 * change the country, retry, or go earn credit. show() fills futureCall with the current country,
 * number and contact. reload() then asks CallCostModel for a quote, which either fills the
 * balance, per-minute cost and minutes, or goes to showErrorMessage. That method sets the flags
 * deciding what the OK button does. Tapping the country row subscribes a CountryChosenHandler on
 * the event bus and opens the picker, whose event reaches onCountryChosen and reloads.
 */
package x.free.call.ui.dialing;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.vo.CallFee;
import android.os.vo.CommRespone;
import android.os.vo.Country;
import android.os.vo.QueryCallFeeBody;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.Collections;
import java.util.Date;

import unnamed.BusEvent;
import unnamed.AdManager;
import unnamed.EventSubscription;
import unnamed.Analytics;
import unnamed.CallSetup;
import unnamed.BitmapLoader;
import unnamed.CallCostModel;
import unnamed.CallHelper;
import unnamed.CallInfo;
import unnamed.Contact;
import unnamed.CreditManager;
import unnamed.EventBus;
import unnamed.PermissionUtils;
import unnamed.PhoneNumberFormatter;
import unnamed.RequestLoadingCallback;
import unnamed.ResourceUtils;
import unnamed.ResponseCallback;
import unnamed.TimeUtils;
import unnamed.UiPageTracked;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import x.free.call.message.HomeActivity;
import x.free.call.ui.base.SlideFromBottomPopup;
import x.free.call.ui.country.ChooseCountryActivity;
import x.free.call.ui.main.CustomPagerAdapter;

@SuppressLint("LogNotTimber")
public final class CallCostDialog extends SlideFromBottomPopup implements UiPageTracked {

    /**
     * Owner passed to show(); cleared again in onDismiss().
     */
    private LifecycleOwner lifecycleOwner;
    /**
     * Subscription for the country-chosen bus event, made when the country row is tapped. It is
     * released before each new registration and again in onDismiss().
     */
    private EventSubscription busEventObservable;
    private final FragmentActivity context;
    /**
     * Receives the chosen country and the typed number when the call button is pressed; the
     * constructor narrows the wildcard type with an unchecked cast.
     */
    private final Function2<Country, String, Unit> callback;
    /**
     * Runs the fee query; cleared in onDismiss().
     */
    private final CallCostModel model;
    /**
     * The call being quoted: country, number and contact set by show() or the country picker, plus
     * the per-minute cost and affordable minutes once a quote arrives.
     */
    private final CallInfo futureCall;
    @BindView(R.id.callButton)
    public TextView callButton;
    @BindView(R.id.phoneNumberText)
    public TextView phoneNumberText;
    @BindView(R.id.countryIcon)
    public ImageView countryIcon;
    @BindView(R.id.countryName)
    public TextView countryName;
    @BindView(R.id.nationalTimeText)
    public TextView nationalTimeText;
    @BindView(R.id.accountBalanceText)
    public TextView accountBalanceText;
    @BindView(R.id.callFeeText)
    public TextView callFeeText;
    @BindView(R.id.availableTimeText)
    public TextView availableTimeText;

    @BindView(R.id.errorMessageText)
    public TextView errorMessageText;
    /**
     * The binding looks up loadingView, errorView and shadowCallButton as optional, so they may be
     * null; every view use in this class checks for null first.
     */
    @BindView(R.id.loadingView)
    public View loadingView;
    @BindView(R.id.errorView)
    public View errorView;

    @BindView(R.id.okButton)
    public TextView okButton;

    @BindView(R.id.callProgressBar)
    public ProgressBar callProgressBar;

    @BindView(R.id.shadowCallButton)
    public View shadowCallButton;

    /**
     * Set by showErrorMessage for a network error: the next OK press reloads the quote instead of
     * dismissing.
     */
    private boolean retryBeforeDismiss;
    /**
     * Set by showErrorMessage for insufficient credit: after OK dismisses the popup, the home
     * screen opens on the coins page.
     */
    private boolean goHomeWhenDismiss;
    /**
     * Set once the call button has been pressed. From then on dismiss() does nothing, while
     * tryDismiss() still closes the popup through the parent's dismiss.
     */
    private boolean blockDismiss;

    /**
     * Handed to each model query for its loading state. showLoading also disables the call button,
     * which only a quote worth at least one minute enables again.
     */
    private final RequestLoadingCallback onRequestListener;

    public CallCostDialog(FragmentActivity context, Function2<? super Country, ? super String, Unit> callback) {
        super(context);
        this.context = context;
        this.callback = (Function2<Country, String, Unit>) callback;
        model = new CallCostModel();
        futureCall = new CallInfo();
        // The layout must be set before ButterKnife.bind below, which binds the fields against
        // getContentView().
        setContentView(R.layout.dialog_call_cost);
        onRequestListener = new RequestLoadingCallback() {
            @Override
            public void showLoading() {
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                if (callButton != null) {
                    callButton.setEnabled(false);
                }
            }

            @Override
            public void hideLoading() {
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }
        };

        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this, getContentView());
    }

    /**
     * Page name for UiPageTracked; show() passes this dialog to Analytics.trackPageView.
     */
    @Override
    public String getUiPageName() {
        return "call_cost";
    }

    /**
     * Reached through CountryChosenHandler for each bus event while the subscription is live;
     * other event codes are ignored. A matching event must carry a Country, since checkNotNull
     * throws on null data.
     */
    final void onCountryChosen(final BusEvent busEvent) {
        new StringBuilder().append("onBusEvent() called  with: busEvent = [").append(busEvent).append(']');
        // event type posted when a country has been chosen
        if (busEvent.code == 934734005) {
            Object data = busEvent.getData();
            Intrinsics.checkNotNull(data);
            futureCall.country = (Country) data;
            // The quote is asked again for the country the call will use.
            reload();
        }
    }

    /**
     * Refreshes the country header, then asks for a new quote. The sent number is the country code
     * followed by the typed number, e.g. 44 and 2071234567 give 442071234567, together with the
     * country's file name. Without call permission, no request is made and the permission error is
     * shown.
     */
    private void reload() {
        updateUiCountry();
        // The waiting state appears at once; showErrorMessage hides it again on each failure path.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        Country country = futureCall.country;
        Intrinsics.checkNotNull(country);
        String number = country.getCode() + futureCall.phoneNumber;
        String file = country.getFileName();
        Intrinsics.checkNotNull(file);
        QueryCallFeeBody body = new QueryCallFeeBody(number, file);
        new StringBuilder().append("populateUi() called number=").append(number).append(", country = ").append(country);
        body.toString();
        if (!PermissionUtils.isGranted(context, CallSetup.CALL_PERMISSIONS)) {
            showErrorMessage(R.string.warn_perm_denied2);
            return;
        }
        model.query(body, onRequestListener, new ResponseCallback<CommRespone<CallFee>>(false) {
            @Override
            public void onResponse(CommRespone<CallFee> respone) {
                new StringBuilder().append("onNext() called  with: value = [").append(respone).append(']');
                super.onResponse(respone);
                // A null reply counts as code 0 with no data and so takes the error branch.
                int code = respone != null ? respone.getCode() : 0;
                CallFee result = respone != null ? respone.getData() : null;
                // A quote needs a per-minute credit above 0, since the minutes divide by it.
                if (200 == code && result != null && result.getCredit() > 0) {
                    // costPerMin holds the credits charged per minute and maxCallMins the whole
                    // minutes the balance buys. With a balance of 50 at 12 per minute, maxCallMins
                    // is 50 / 12 = 4.
                    futureCall.costPerMin = result.getCredit();
                    futureCall.maxCallMins = result.getTotal() / futureCall.costPerMin;
                    // The total is stored before updateCallDialog, which reads the balance back
                    // from CreditManager.
                    CreditManager.instance.setTotal(result.getTotal());
                    updateCallDialog();
                } else {
                    // Every reply without a usable quote returns here, before the credit check;
                    // unsupported lines and invalid numbers are logged with result 200.
                    if (20003 == code) {
                        showErrorMessage(R.string.msg_line_not_support);
                        Analytics.logEvent("Call_Fee", futureCall, 200);
                        return;
                    }
                    if (80010 == code) {
                        showErrorMessage(R.string.msg_invalid_number);
                        Analytics.logEvent("Call_Fee", futureCall, 200);
                        return;
                    }
                    // Any other reply ends here, including code 200 with no data or a credit of 0.
                    // It shows the unsupported-line message and logs the code as received.
                    showErrorMessage(R.string.msg_line_not_support);
                    Analytics.logEvent("Call_Fee", futureCall, code);
                    return;
                }
                int resultCode = 200;
                // Below one whole minute the call cannot start: a balance of 10 at 12 per minute
                // gives maxCallMins 0. The call button then stays disabled from showLoading.
                if (futureCall.maxCallMins < 1) {
                    showErrorMessage(R.string.msg_insu_credit);
                    // result code reported for insufficient credit
                    resultCode = 10010001;
                } else {
                    if (callButton != null) {
                        callButton.setEnabled(true);
                    }
                }
                Analytics.logEvent("Call_Fee", futureCall, resultCode);
            }

            // Transport failures are logged with result 0 and shown as a network error, which
            // turns OK into a retry.
            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                new StringBuilder().append("onError() called  with: e = [").append(e).append(']');
                Analytics.logEvent("Call_Fee", futureCall, 0);
                showErrorMessage(R.string.msg_network_error);
            }

        });
    }

    /**
     * Shows the error panel and picks the OK button's label and action from the message. Both
     * flags are cleared first, so only the latest error decides what OK does.
     */
    private void showErrorMessage(@StringRes int errMessageRes) {
        if (errorMessageText != null) {
            errorMessageText.setText(errMessageRes);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
        goHomeWhenDismiss = false;
        retryBeforeDismiss = false;
        switch (errMessageRes) {
            case R.string.msg_insu_credit:
                goHomeWhenDismiss = true;
                if (okButton != null) {
                    okButton.setText(ResourceUtils.getString(R.string.earn_coins));
                }
                break;
            case R.string.msg_network_error:
                if (okButton != null) {
                    okButton.setText(ResourceUtils.getString(R.string.retry));
                }
                retryBeforeDismiss = true;
                break;
            default:
                if (okButton != null) {
                    okButton.setText(ResourceUtils.getString(android.R.string.ok));
                }
        }
    }

    /**
     * Fills the quote panel from the balance in CreditManager and from the cost and minutes in
     * futureCall. It also hides both the loading and the error views.
     */
    private void updateCallDialog() {
        int accountBalance = CreditManager.instance.getTotal();
        int callCostPerMin = futureCall.costPerMin;
        int maxCallMin = futureCall.maxCallMins;
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        if (accountBalanceText != null) {
            accountBalanceText.setText(String.valueOf(accountBalance));
        }
        if (callFeeText != null) {
            callFeeText.setText(ResourceUtils.getString(R.string.call_cost_credits_min_fmt, callCostPerMin));
        }
        if (availableTimeText != null) {
            availableTimeText.setText(ResourceUtils.getString(R.string.call_cost_ava_time_fmt, maxCallMin));
        }
    }

    /**
     * Fills the header for futureCall.country with flag, formatted number, name and the current
     * time there. The flag falls back to the US asset when the file name is null.
     * futureCall.country must be set, or the first call on it throws.
     */
    private void updateUiCountry() {
        Country country = futureCall.country;
        String asset = country.getFileName();
        if (asset == null) {
            asset = "US";
        }
        Bitmap bitmap = BitmapLoader.INSTANCE.loadBitmap(AdManager.getAppContext(), asset);
        Date today = new Date();
        // The time zone value is turned to text and formatted into an id, which formatNationalTime
        // applies to the current date.
        String timeZoneId = TimeUtils.INSTANCE.formatTimeZone(String.valueOf(country.getTimeZone()));
        if (phoneNumberText != null) {
            phoneNumberText.setText(PhoneNumberFormatter.INSTANCE.formatInternational(futureCall.phoneNumber, country));
        }
        if (countryIcon != null) {
            countryIcon.setImageBitmap(bitmap);
        }

        if (countryName != null) {
            countryName.setText(country.getFileName());
        }
        if (nationalTimeText != null) {
            nationalTimeText.setText(TimeUtils.INSTANCE.formatNationalTime(today, timeZoneId));
        }
    }

    /**
     * Ignored once blockDismiss is set by the call button; tryDismiss() does not pass through this
     * check.
     */
    @Override
    public void dismiss() {
        if (blockDismiss) {
            return;
        }
        super.dismiss();
    }

    /**
     * One handler for the three clicks wired by the binding class, chosen by view id.
     */
    @OnClick({R.id.callButton, R.id.okButton, R.id.ll_country_call})
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            case R.id.callButton:
                if (callProgressBar != null) callProgressBar.setVisibility(View.VISIBLE);
                if (shadowCallButton != null) shadowCallButton.setVisibility(View.INVISIBLE);
                // Each call gets its own info: the engine marks the placed one as it runs and ends.
                CallInfo call = new CallInfo();
                call.country = futureCall.country;
                call.phoneNumber = futureCall.phoneNumber;
                call.contact = futureCall.contact;
                call.costPerMin = futureCall.costPerMin;
                CallHelper.setCurrentCall(call);
                // Set after setCurrentCall, so later dismiss() calls are ignored. The callback gets the
                // chosen country and the number as typed.
                blockDismiss = true;
                callback.invoke(futureCall.country, futureCall.phoneNumber);
                break;
            case R.id.okButton:
                // After a network error, the first OK press clears the flag and retries; another
                // failure sets it again through showErrorMessage.
                if (retryBeforeDismiss) {
                    retryBeforeDismiss = false;
                    reload();
                } else if (tryDismiss() && goHomeWhenDismiss) {
                    HomeActivity.start(context, CustomPagerAdapter.INDEX_COINS);
                }
                break;
            case R.id.ll_country_call:
                // An earlier subscription is released so repeated taps keep a single handler
                // calling onCountryChosen.
                if (busEventObservable != null) busEventObservable.release();
                busEventObservable = EventBus.companion.registerContext(getContext(), null, AdManager.bus, new CountryChosenHandler(this));
                ChooseCountryActivity.Companion.launch(context, 0, futureCall.country);
                break;
        }
    }

    /**
     * Undoes what show() and the country row set up: the bus subscription, the stored owner and
     * the model's state.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (busEventObservable != null) busEventObservable.release();
        lifecycleOwner = null;
        model.clear();
    }

    /**
     * Resets the country to the current one and the number from the caller, starts the fee query,
     * then shows the popup. A null contact is replaced by one built from the formatted number.
     */
    public final void show(LifecycleOwner lifecycleOwner, Contact info, String phoneNumber) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        // Each showing starts again from the current country, dropping one picked during an
        // earlier showing.
        futureCall.country = CallSetup.CurrentCountry.get();
        futureCall.phoneNumber = phoneNumber;
        final Country country = futureCall.country;
        String formattedPhone = PhoneNumberFormatter.INSTANCE.formatInternational(phoneNumber, country);
        this.futureCall.contact = info != null ? info : new Contact(formattedPhone, Collections.singletonList(formattedPhone));
        Analytics.trackPageView(this);

        reload();
        showPopupWindow();
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Dismisses through the parent directly, skipping the blockDismiss check in dismiss(), and
     * returns true in every case.
     */
    public final boolean tryDismiss() {
        super.dismiss();
        return true;
    }
}
