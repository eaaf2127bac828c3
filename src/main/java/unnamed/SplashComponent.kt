/*
 * Drives the splash screen. On first run it walks the user through the terms, permission and
 * splash fragments; otherwise it registers the device with the server right away. createUser
 * starts a minimum-display timer and, on an io thread, builds a UserAccount from the advertising
 * id, device ids, channel and app versions. It then enqueues the create-user call, and
 * CreateUserCallback reports back through loginSucceed, showUpdateDialog, quit or
 * showErrorMessage. Home opens only once both the timer flag and the login flag are true. Ad bus
 * events move the pages forward, and page 3 stores the first-run marker and calls createUser.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.vo.UserAccount
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.base.exception.NotAException
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import x.free.call.message.HomeActivity
import x.free.call.message.R as MessageR
import x.free.call.ui.main.CustomPagerAdapter
import x.free.call.ui.splash.AskPermissionsFragment
import x.free.call.ui.splash.SplashFragment
import x.free.call.ui.splash.TermsPrivacyFragment
import java.util.Random
import java.util.UUID

@SuppressLint("LogNotTimber")
class SplashComponent(component: ActivityHost) : ProxyPage(component), View.OnClickListener {
    /**
     * Home opens only once both timerExpired and loginSucceed are true. Each flag is set on its
     * own path, and both paths call checkIfWeCanStart.
     */
    private var timerExpired = false
    /**
     * Set only by CreateUserCallback after a 200 reply.
     */
    internal var loginSucceed = false
    /**
     * Makes the timer and the server request happen at most once per component, although both
     * onResume and showPage(3) call createUser.
     */
    private var createUserCalled = false
    private var hangUpDialog: HangUpDialog? = null
    /**
     * Pages only move forward: showPage ignores any page number not above this one.
     */
    private var currentPage = 0
    /**
     * Tags posts on the shared scheduler, so onDestroy and createUser can cancel this component's
     * pending callbacks together.
     */
    private val token = Any()
    /**
     * Minimum splash time before home can open. It comes from config and drops to 500 ms when an
     * interstitial is already loaded or the launch intent was handled. It only counts if set
     * before createUser posts the timer.
     */
    private var delayMillis: Long = 0

    init {
        uiPageName = "com/ads/splash"
        delayMillis = ConfigManager.getInstance().getSplashDelay()
    }

    private val injector: Injector = Injector.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash2)
        initView()
        // Both the launch intent and an already loaded interstitial can shorten the delay to 500
        // ms.
        if (AppActions.handleLaunchIntent(this, intent)) {
            setShortDelay()
        }
        val adServices = AdServices
        if (adServices.splashInterstitialAdModule.isAdLoaded()) {
            delayMillis = 500L
        }

        // load ad in advance
        adServices
            .splashInterstitialAdModule
            .loadAd()
        // log user envs
        LifecycleBinder.scheduler.post(UserEnvLogger::logUserEnv)
    }

    private fun initView() {
        hangUpDialog = HangUpDialog(activity, "dlg_update", R.style.AppTheme_Dialog, R.layout.dialog_call_hang_up).apply {
            setOnViewClickListener(MessageR.id.I, this@SplashComponent)
            setOnViewClickListener(MessageR.id.J, this@SplashComponent)
        }
        // Events from AdManager.bus arrive in onBusEvent.
        EventBus.companion.register(this, AdManager.bus, ::onBusEvent)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, SplashFragment())
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending first-run page change and the splash timer, which are both tagged
        // with the token.
        LifecycleBinder.scheduler.cancel(token)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (AppActions.handleLaunchIntent(this, intent)) {
            setShortDelay()
        }
    }

    private fun setShortDelay() {
        AdServices.coinEnabled = true
        delayMillis = 500L
    }

    override fun onResume() {
        super.onResume()
        // An sp_ver of 1 marks that the first-run pages were finished; showPage(3) writes it.
        val profileVer = Prefs.getInt("sp_ver", 0)
        val firstRun = profileVer != 1
        "onResume() called granted = ${PermissionUtils.isGranted(componentContext, CallSetup.CALL_PERMISSIONS)} "
        if (firstRun) {
            // Each resume on first run posts showPage(1) again; the currentPage check stops it
            // from repeating.
            LifecycleBinder.scheduler.postDelayed({ showPage(1) }, 1000L, token)
        } else {
            createUser()
        }
        // The ad load is requested on every resume as well as in onCreate.
        AdServices.splashInterstitialAdModule.loadAd()
    }

    private fun createUser() {
        "createUser() called createUserCalled = $createUserCalled"
        NotAException()
        if (createUserCalled) {
            return
        }
        createUserCalled = true

        LifecycleBinder.scheduler.run {
            // Clears the pending first-run page post before starting the timer; delayMillis is
            // read here, so later changes do not affect this timer.
            cancel(token)
            postDelayed({
                timerExpired = true;
                checkIfWeCanStart() }, delayMillis, token)
            findViewById<View>(R.id.progress_splash).visibility = View.VISIBLE
        }

        // The emitter is never used; buildUserAccount runs on an io thread only for its side
        // effects.
        Flowable.create({ this.buildUserAccount(it) }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    private fun buildUserAccount(it: FlowableEmitter<Any>) {
        val userAccount = UserAccount()
        val random = Random()
        random.nextInt()
        try {
            // Failing to get the advertising id is ignored, and the account is sent without it.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity)
            val advertisingId = adInfo.id
            userAccount.setAdvertisingId(advertisingId)
        } catch (ignored: Exception) {
        }
        val deviceInfo = DeviceInfo
        userAccount.setMacAddress(deviceInfo.getMacAddress())
        val creditManager = CreditManager.instance
        // The uuid is created once and stored in CreditManager, so later launches reuse it.
        var uuid = creditManager.uuid
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString()
            creditManager.uuid = uuid
        }
        userAccount.setUuid(uuid)
        // Any exception here leaves the channel, device id or location unset on the account.
        try {
            var androidId = creditManager.androidId.orEmpty()
            if (TextUtils.isEmpty(androidId)) {
                androidId = Settings.Secure.getString(activity.contentResolver, "android_id")
                creditManager.androidId = androidId
            }
            val channel = Prefs.getString("j8", "")
            userAccount.setChannel(channel)
            userAccount.setDeviceId(androidId)
            userAccount.setLocation(deviceInfo.getLocation(activity))
        } catch (e: Exception) {
        }

        "userAccount=$userAccount"

        val ctx = activity.applicationContext

        userAccount.setFbVersion(AppVersions.getFbVersion(ctx))
        userAccount.setFbLiteVersion(AppVersions.getFbLiteVersion(ctx))
        userAccount.setGpVersion(AppVersions.getGpVersion(ctx))
        userAccount.setGclick(Prefs.getString("k50", ""))

        // isFirstLaunch lives in the companion, so crash type 1 is sent only with the first
        // account built in the process.
        if (isFirstLaunch) {
            isFirstLaunch = false
            userAccount.setCrashType(1)
        }
        createUserAccount(userAccount)
    }

    private fun onBusEvent(event: BusEvent) {
        when (event.code) {
            // Below Android M, where permissions are granted at install time, the permission page
            // is skipped and page 3 is shown directly.
            934734013 -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                showPage(3)
            } else {
                showPage(2)
            }
            934734014 -> {
                showPage(3)
            }
        }
    }

    private fun createUserAccount(userAccount: UserAccount) {
        "createUserAccount() called  with: userAccount = [$userAccount]"
        // call the server
        injector.prepare()
        val userService = injector.create(UserService::class.java)
        // Read before the request so the callback can tell whether the id changed.
        val prevUserId = CreditManager.instance.userId
        Analytics.logEvent("req_user_start_c")
        val startTime = System.currentTimeMillis()
        injector.enqueue(
            userService.createUser(userAccount),
            null,
            CreateUserCallback(startTime, this, prevUserId)
        )
    }

    internal fun quit() {
        // Waits one second, then exits the process; the coroutine is on GlobalScope, so it is not
        // tied to this page.
        GlobalScope.launch {
            RuntimeException()
            delay(1000L)
            AppProcess.exit(0)
        }
    }

    private fun showPage(page: Int) {
        "showNextPage() called  with: page = [$page]"
        NotAException()
        // Example: at page 2, showPage(1) returns at once and showPage(3) goes ahead.
        if (currentPage >= page) return

        currentPage = page
        when (page) {
            1 -> {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_right_in,
                        R.anim.slide_left_out
                    )
                    .replace(R.id.fragment_container, TermsPrivacyFragment())
                    .commitAllowingStateLoss()
            }
            2 -> {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_right_in,
                        R.anim.slide_left_out
                    )
                    .replace(R.id.fragment_container, AskPermissionsFragment())
                    .commitAllowingStateLoss()
            }
            3 -> {
                // Writing sp_ver 1 makes later onResume calls skip the first-run pages.
                Prefs.putInt("sp_ver", 1)
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_right_in,
                        R.anim.slide_left_out
                    )
                    .replace(R.id.fragment_container, SplashFragment())
                    .commitAllowingStateLoss()
                // On first run, registration starts only here, after the splash fragment is back.
                createUser()
            }
        }
    }

    internal fun showUpdateDialog() {
        // Runs on the scheduler and is skipped if the activity is finishing by then.
        LifecycleBinder.scheduler.post {
            if (!isFinishing) {
                hangUpDialog?.show()
                hangUpDialog?.findViewById<TextView>(MessageR.id.K)?.text = ResourceUtils.getString(R.string.msg_new_version)
            }
        }
    }

    private fun openHome() {
        val intent = intent
        if (intent != null) {
            val shortcut = intent.getIntExtra("shortcut", 0)
            // A shortcut extra of 1 logs ui_launch_s.
            if (shortcut == 1) {
                Analytics.logEvent("ui_launch_s")
            }
        }
        val uri = intent?.data
        AdServices.rewardEnabled = true
        // Opens home on the coins tab with the launch intent's data uri, then finishes the splash.
        HomeActivity.start(activity, CustomPagerAdapter.INDEX_COINS, uri)
        finishSelf()
    }

    internal fun unlockTotal() {
        // CreateUserCallback calls this on both the success path and the error path.
        AppActions.setLocked(false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            hangUpDialog?.findViewById<TextView>(MessageR.id.I)?.id -> {
                hangUpDialog?.dismiss()
                GlobalScope.launch {
                    delay(1000L)
                    AppProcess.exit(0)
                }
            }
            // View J opens the store page for this package and exits two seconds later.
            hangUpDialog?.findViewById<TextView>(MessageR.id.J)?.id -> {
                hangUpDialog?.dismiss()
                PlayStore.openAppDetail(
                    activity,
                    "free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing",
                    "update"
                )

                GlobalScope.launch {
                    delay(2000L)
                    AppProcess.exit(0)
                }
            }
        }
    }

    internal fun checkIfWeCanStart() {
        "checkIfWeCanStart() called timerExpired = $timerExpired, loginSucceed = $loginSucceed"
        // Called from both the timer and the login callback; whichever runs second opens home.
        if (timerExpired && loginSucceed) {
            openHome()
        }
    }

    internal fun showErrorMessage(message: String?) {
        LifecycleBinder.scheduler.post {
            if (!isFinishing) {
                // A null message falls back to the unknown-error string, and the dialog's callback
                // quits the app.
                ErrorDialog(activity, message ?: ResourceUtils.getString(R.string.msg_unknown_error)) { quit() }
                    .show(activity)
            }
        }
    }

    // back presses are consumed while the splash is shown
    override fun onBackPressed(): Boolean {
        return true
    }

    companion object {
        /**
         * A process-wide flag that buildUserAccount clears the first time it runs.
         */
        var isFirstLaunch = true
    }
}
