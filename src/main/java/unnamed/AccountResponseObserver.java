/*
 * Handles the account reply for one dial attempt. When the code is 200 and data is present, it
 * builds AccountData from the account's number, url and password, records the parsed port on the
 * current CallInfo, and registers the account through CallHelper. If registration succeeds, it
 * asks the CallDialer to open the ongoing call for finalNumber. Every other outcome, and any error
 * passed to onError, shows an error dialog through the dialer, with the message chosen by code or
 * exception type. Both onResult and onError end by logging a Call_Dial event through
 * reportCallEvent.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.vo.CallAccount;
import android.os.vo.CommRespone;

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R;

import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import kotlin.jvm.internal.Intrinsics;

//处理 callAccount 响应的回调
public final class AccountResponseObserver extends ResponseCallback<CommRespone<CallAccount>> {
    /**
     * Number handed to launchOngoingCall on success; CallDialer passes the IDD-prefixed form built
     * in invokeCall.
     */
    public final String finalNumber;
    public final CallDialer callDialer;

    @Override
    @SuppressLint("CheckResult")
    public void onResult(CommRespone<CallAccount> value) {
        super.onResult(value);
        StringBuilder builder = new StringBuilder();
        builder.append("onNext() called  with: value = [").append(value).append("], finalNumber = [")
                .append(this.finalNumber).append(']');
        // Stays 0 when value is null, so a null reply takes the failure branch, shows the network
        // error and reports code 0.
        int code = 0;
        //获取响应code
        if (value != null) {
            code = value.getCode();
        }
        // Both tests must pass: a reply with code 200 but null data also goes to the failure
        // branch.
        if (200 == code && (value != null ? value.getData() : null) != null) {
            Object data = value.getData();
            // Each checkNotNull below throws if the account or the field read before it is null,
            // so a partial account aborts before registration and before any event is reported.
            Intrinsics.checkNotNull(data);
            CallAccount account = (CallAccount) data;
            String number = account.getNumber();
            Intrinsics.checkNotNull(number);
            String url = account.getUrl();
            Intrinsics.checkNotNull(url);
            String password = account.getPassword();
            Intrinsics.checkNotNull(password);
            AccountData accountData = new AccountData(number, url, password);

            String port = account.getPort();
            Intrinsics.checkNotNull(port);
            //端口
            int portNumber = ActivityLauncher.parseInt(port, -1);
            // The port is stored only if CallHelper already has a current call; otherwise it is
            // still used for registration but not recorded.
            CallInfo callInfo = CallHelper.getCurrentCall();
            if (callInfo != null) {
                callInfo.port = portNumber;
            }

            // Only a successful registration opens the call screen; a false result leads to the
            // server-error message instead.
            if (CallHelper.registerAccount(accountData, portNumber)) { //使用账号数据呼叫
                this.callDialer.launchOngoingCall(this.finalNumber);
            } else {
                CallDialer.showErrorFor(this.callDialer, R.string.msg_server_error_later);
            }
        } else {
            //数据获取失败
            if (20003 == code) {
                //线路不支持
                CallDialer.showErrorFor(this.callDialer, R.string.msg_line_not_support);
            } else {
                // Reached for every failure code except 20003, including 0 from a null reply and
                // 200 with null data.
                CallDialer.showErrorFor(this.callDialer, R.string.msg_network_error);
            }
        }
        //上报结果
        this.reportCallEvent(code);
    }

    @Override
    public void onError(Throwable e) {
        // Throws at once if e is null, before any dialog is shown or any event is reported.
        Intrinsics.checkNotNullParameter(e, "e");
        StringBuilder builder = new StringBuilder();
        builder.append("onError() called  with: e = [").append(e).append(']');
        // The same network-error dialog appears for every exception type; only the reported code
        // differs.
        CallDialer.showErrorFor(this.callDialer, R.string.msg_network_error);
        // UnknownHostException reports 10010002, UnknownServiceException reports 10010003, and any
        // other throwable reports 0.
        if (e instanceof UnknownHostException) {
            this.reportCallEvent(10010002);
        } else if (e instanceof UnknownServiceException) {
            this.reportCallEvent(10010003);
        } else {
            this.reportCallEvent(0);
        }

    }

    /**
     * Logs only when a current call exists, so codes reported before CallHelper.setupCall has run
     * for this attempt are dropped.
     */
    public final void reportCallEvent(int code) {
        CallInfo info = CallHelper.getCurrentCall();
        if (info != null) {
            Analytics.logEvent("Call_Dial", info, code);
        }
    }

    public AccountResponseObserver(String finalNumber, CallDialer callDialer) {
        super(false);
        this.finalNumber = finalNumber;
        this.callDialer = callDialer;
    }
}
