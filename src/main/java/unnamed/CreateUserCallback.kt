/*
 * Handles the server's reply to the create-user request that SplashComponent enqueues. On a 200
 * reply it copies the account id, token, new-user flag, country list, daily counters and balance
 * into CreditManager, and disables each reward ad whose count has reached its max. It then marks
 * login as done on the splash, which opens home once its timer has also fired. Code 90001 shows
 * the update dialog, code 80006 quits, and other codes stop quietly. Network failures log a mapped
 * error code and show an error dialog.
 */
package unnamed

import android.os.vo.CommRespone
import android.os.vo.UserAccountSettings
import android.text.TextUtils
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.Date

/**
 * startTime is the time in millis taken just before the request is enqueued, and every result
 * event carries it. previousUserId is the CreditManager id from before the call, used to skip
 * re-saving an id that has not changed.
 */
class CreateUserCallback (private val startTime: Long, private val splash: SplashComponent, private val previousUserId: String?) :
    ResponseCallback<CommRespone<UserAccountSettings>>(false) {
    override fun onSuccess(respone: CommRespone<UserAccountSettings>?) {
        super.onSuccess(respone)
        val user = respone?.data
        "User=$respone"
        val code = respone?.code
        // Logged for every reply, whatever its code; a null code gives the label "null" and the
        // value 0.
        Analytics.logEvent(
            "req_user_start_r", EventParams().setLabel(code.toString())
                .setValue(code ?: 0)
                .setStartTime(
                    startTime
                )
        )
        if (code == 90001) {
            splash.showUpdateDialog()
            return
        } else if (code == 80006) {
            splash.quit()
            return
        }
        // Any other non-200 code returns here without setting loginSucceed or unlocking the total.
        if (code != 200) {
            return
        }
        Analytics.logEvent("req_user_start_s")
        var userId = user?.id
        // A missing id becomes "", which still counts as a change when previousUserId was
        // non-empty.
        if (userId == null) {
            userId = ""
        }

        "apply() called  with: ID = [$userId]"

        val creditManager = CreditManager.instance
        // The analytics user id and the AccountID property are only set when the id differs from
        // the one stored before the request.
        if (userId != previousUserId) {
            creditManager.userId = userId
            Analytics.setUserProperty("AccountID", userId)
            Analytics.setUserId(userId)
        }
        val accountToken = creditManager.token
        // The stored token is replaced when it is empty or differs from the reply; a null reply
        // token stores "".
        if (TextUtils.isEmpty(accountToken) || accountToken != respone?.data?.token) {
            creditManager.token = respone?.data?.token ?: ""
        }
        // newUser is only ever set to true here and never cleared.
        if (respone?.data?.newUser == true) {
            creditManager.newUser = true
        }
        val countryData = CountryData.INSTANCE
        // The country list is loaded only while CountryData holds no entries.
        if (countryData.count < 1) {
            val nationInfos = respone?.data?.nationAllInfos
            if (nationInfos != null) {
                countryData.setNationInfos(nationInfos)
            }
        }

        // 每日上限及余额
        creditManager.videoCount = user?.videoCount!!
        creditManager.videoMax = user?.videoMax!!
        creditManager.videoDate = DateUtils.format(Date(), "yyyy-MM-dd")
        // Each counter pair is stamped with today's date. Example: videoCount 5 and videoMax 5
        // disable reward ad type 2.
        if (creditManager.videoCount >= creditManager.videoMax) {
            AdServices.disableCoinRewardAd(2)
        }

        creditManager.wheelCount = user?.wheelCount!!
        creditManager.wheelMax = user?.wheelMax!!
        creditManager.wheelDate = DateUtils.format(Date(), "yyyy-MM-dd")
        if (creditManager.wheelCount >= creditManager.wheelMax) {
            AdServices.disableCoinRewardAd(0)
        }

        creditManager.bonusCount = user?.bonusCount!!
        creditManager.bonusMax = user?.bonusMax!!
        creditManager.bonusDate = DateUtils.format(Date(), "yyyy-MM-dd")
        if (creditManager.bonusCount >= creditManager.bonusMax) {
            AdServices.disableCoinRewardAd(1)
        }

        val oldTotal = creditManager.total
        val newTotal = user?.total ?: 0
        // The total is kept while AppActions reports it locked; otherwise it is replaced when the
        // stored value is -1 or differs. Example: old -1 and reply 30 give 30, and a missing reply
        // total gives 0.
        if (!AppActions.isTotalLocked() && (-1 == oldTotal || oldTotal != newTotal)) {
            creditManager.total = newTotal
        }
        // Releases the total lock, then marks login done; home opens now only if the splash timer
        // has already fired, otherwise the timer callback opens it.
        splash.unlockTotal()
        splash.loginSucceed = true
        splash.checkIfWeCanStart()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        var code = 0
        // Only these three exception types get non-zero codes; any other throwable logs code 0.
        when (e) {
            is UnknownHostException -> code = 10010002
            is UnknownServiceException -> code = 10010003
            is SocketTimeoutException -> code = 10018081
        }
        Analytics.logEvent("req_user_start_r", EventParams().setLabel(code.toString())
            .setValue(code)
            .setStartTime(startTime))
        // The message shown is the network-error string for every exception type.
        var errorMsg: String? = ""
        errorMsg += ResourceUtils.getString(R.string.msg_network_error)
        splash.unlockTotal()
        splash.showErrorMessage(errorMsg)
    }
}
