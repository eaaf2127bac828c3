/*
 * Runs one outgoing call attempt from an activity. start saves the contact and number and requests
 * call permissions. On grant, a posted PermissionGrantedHandler opens CallCostDialog, whose
 * InvokeCallReference callback calls invokeCall with the chosen country and number. invokeCall
 * formats the number and passes an account reply to AccountResponseObserver, which then calls
 * either launchOngoingCall or showError on this dialer. The static helpers let those other classes
 * reach these instance methods.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.vo.CallAccount;
import android.os.vo.CommRespone;
import android.os.vo.Country;

import androidx.fragment.app.FragmentActivity;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.util.Arrays;

import x.free.call.ui.dialing.CallCostDialog;
import x.free.call.ui.dialing.OngoingCallActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 调用拨号上下文对象
 */
@SuppressLint("LogNotTimber")
public final class CallDialer {
    /**
     * Holds the state of one dial attempt. Call start first, since the other methods read contact,
     * phoneNumber and onDone set there.
     */
    public final FragmentActivity activity;
    public final UiPageTracked uiPage;
    public final CallCostModel costModel;
    /**
     * Number exactly as passed to start, spaces kept, and shown by the cost dialog; phoneNumber is
     * the same text with every space removed.
     */
    public String normPhoneNumber;
    public String phoneNumber;

    public Contact contact;
    /**
     * Kept so showError can dismiss the dialog that is open when a failure arrives.
     */
    public CallCostDialog costDialog;
    /**
     * Run once the ongoing-call screen has been started; left null, nothing runs.
     */
    public Function0<Unit> onDone;

    public CallDialer(FragmentActivity context, UiPageTracked page) {
        super();
        this.activity = context;
        this.uiPage = page;
        this.costModel = new CallCostModel();
    }

    public final void start(Contact contact, String toNumber,
                            Function0<Unit> callback) {
        this.contact = contact;
        // For example, "12 34 56" is stored here as is, and phoneNumber becomes "123456".
        this.normPhoneNumber = toNumber;
        // 去空格后的电话号码
        this.phoneNumber = StringsKt.replace(ActivityLauncher.toStringSafe(this.normPhoneNumber), " ", "", false);
        this.onDone = callback;
        requestPermissions();
    }

    /**
     * 请求拨号权限
     */
    public final void requestPermissions() {
        // Both results are posted to LifecycleBinder.scheduler instead of running in the callback.
        // A copy of CALL_PERMISSIONS is passed rather than the shared array itself.
        PermissionRequester.INSTANCE.requestPermissions(this.activity, uiPage, new PermissionRequester.PermissionCallback() {
            @Override
            public void onDenied() {
                //权限不足回调
                //Permissions denied.
                LifecycleBinder.scheduler.post(new PermissionDeniedHandler(CallDialer.this)::invoke);

            }

            @Override
            public void onGranted() {
                //权限足够的回调
                //Permissions granted
                LifecycleBinder.scheduler.post(new PermissionGrantedHandler(CallDialer.this)::invoke);
            }
        }, Arrays.copyOf(CallSetup.CALL_PERMISSIONS, CallSetup.CALL_PERMISSIONS.length));
    }

    /**
     * Returns without a dialog if the activity is finishing. The dialog is stored before show so
     * that showError can reach it.
     */
    public final void showCostDialog() {
        //activity不可见就不显示了
        if (activity.isFinishing()) {
            return;
        }
        CallCostDialog dialog = new CallCostDialog(activity, new InvokeCallReference(this));
        this.costDialog = dialog;
        dialog.show(activity, contact, normPhoneNumber);
    }

    public final void invokeCall(final Country country, final String number) {
        // Returns silently, with no dialog and no onDone, if the spaceless number has fewer than 2
        // characters (for example "5") or PermissionUtils reports the call permissions as not
        // granted.
        if (phoneNumber.length() < 2
                || !PermissionUtils.isGranted(activity, CallSetup.CALL_PERMISSIONS)) {
            return;
        }
        String fileName = country.getFileName();
        Intrinsics.checkNotNull(fileName);
        // The country's file name serves as the region for E.164 formatting; checkNotNull throws
        // first if it is null.
        String finalNumber = PhoneNumberFormatter.INSTANCE.formatE164(number, fileName);
        String countryCode = NationProvider.getNation(this.activity);
        String countryFileName = country.getFileName();
        Intrinsics.checkNotNull(countryFileName);
        // The User_Lnc property is set to "1" only when the device nation equals the chosen
        // country's file name, ignoring case; otherwise it is left untouched.
        if (StringsKt.equals(countryCode, countryFileName, true)) {
            Analytics.setUserProperty("User_Lnc", "1");
        }

        // The IDD-prefixed form is what gets logged here and later dialed through
        // launchOngoingCall.
        final String iddpNumber = PhoneNumberFormatter.INSTANCE.toIddPrefix(finalNumber);
        StringBuilder builder = new StringBuilder();
        builder.append("invokeCall() called  with: country = [").append(country).append("], ")
                .append("phoneNumber = [").append(phoneNumber).append("], finalNumber = [").append(iddpNumber).append(']');
        // Builds a reply with code 200 and an account whose number and url are both the raw
        // number, with the host from R.string.sip_host and port "7099". It calls onResult
        // directly, so the success path runs synchronously inside invokeCall.
        new AccountResponseObserver(iddpNumber, this).onResult((CommRespone<CallAccount>)
                new CommRespone<CallAccount>(200, "OK",
                        new CallAccount(1, number, number, "PASS", ResourceUtils.getString(R.string.sip_host), "7099"))
        );
    }

    /**
     * 启动正在进行的调用
     *
     * @param finalNumber 最终拨号数字
     */
    public final void launchOngoingCall(String finalNumber) {
        // setupCall must run before getCurrentCall so that the dialed flag lands on this call's
        // CallInfo.
        CallHelper.setupCall(this.activity, finalNumber, this.contact);
        CallInfo callInfo = CallHelper.getCurrentCall();
        if (callInfo != null) {
            callInfo.dialed = true;
        }
        //跳到呼叫过程中界面
        OngoingCallActivity.start(this.activity);
        // Runs only after the call screen is started; its return value is ignored.
        Function0<Unit> callback = this.onDone;
        if (callback != null) {
            Unit result = callback.invoke();
        }
    }

    /**
     * 报错显示
     */
    public final void showError(int resId) {
        // Any open cost dialog is dismissed before the message dialog opens.
        CallCostDialog dialog = this.costDialog;
        if (dialog != null) {
            dialog.tryDismiss();
        }
        new MessageDialog(this.activity, ResourceUtils.getString(resId)).show(this.activity);
    }

    /**
     * Static forwarders used by the handler, reference and observer classes; each one only
     * delegates to the instance member.
     */
    public static final FragmentActivity getActivity(CallDialer dialer) {
        return dialer.activity;
    }

    public static final void startCall(CallDialer dialer, Country country, String number) {
        dialer.invokeCall(country, number);
    }

    public static final void showCostDialogFor(CallDialer dialer) {
        dialer.showCostDialog();
    }

    public static final void showErrorFor(CallDialer dialer, int resId) {
        dialer.showError(resId);
    }
}
