/*
 * Runs SIP registration and calls through the SipClient singleton, posting every engine action and
 * most state changes as tasks on one TaskQueue thread. Each registration gets a fresh
 * accountTaskId, and the listener built in startRegistration stamps every engine event with the id
 * it captured, so events from an older registration are dropped. A call requested by placeCall
 * waits in pendingCall and is dialed only after onRegStateChanged copies the current id into
 * registeredTaskId. Engine call states are mapped to the manager's own codes, mirrored into
 * currentCallState and the call object, and listeners hear of changes on
 * LifecycleBinder.scheduler.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import com.base.exception.NotAException
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

@SuppressLint("LogNotTimber")
class SipCallManager(context: Context) : CallManagerBase(context) {

    // 0=default, 1=registering, 2=failed, 3=registered, 4=calling
    private var mSystemState: Int = 0

    /**
     * Bit set built with setFlag: 4 when the engine reports state 6, 2 when a BYE completes, 1
     * when a CANCEL completes; the posted dial task resets it to 0, and an INVITE OK reports the
     * answered state only while it is still 0.
     */
    @Volatile
    private var callFlags: Int = 0
    /**
     * Records whether the last SipClient.initAccount returned OK.
     */
    private var callerResultOk: Boolean = false

    /**
     * Holds codes from mapCallState, not raw engine states; placeCall moves 7 back to 0 so a new
     * call starts from the default state.
     */
    @Volatile
    private var currentCallState: AtomicInteger = AtomicInteger(0)

    /**
     * Registration id: Int.MIN_VALUE until the first registration, then bumped by initAccount and
     * by tryHangup during registration, which makes callbacks carrying an older id stale.
     */
    @Volatile
    private var accountTaskId: AtomicInteger

    /**
     * Id of the registration that succeeded; performPendingCall dials only while it equals
     * accountTaskId.
     */
    @Volatile
    private var registeredTaskId: AtomicInteger

    /**
     * Audio mode saved before switching to MODE_IN_COMMUNICATION; tryFinishCall restores it when
     * it is not negative.
     */
    @Volatile
    private var savedAudioMode = AudioManager.MODE_NORMAL

    /**
     * Number and registration id of a call that has been requested but not yet dialed.
     */
    @Volatile
    private var pendingCall = CallTarget()

    private var muted = false


    private val audioManager =
        context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val taskQueue = TaskQueue()

    init {
        // getExternalCacheDir can return null when external storage is unavailable, and the !!
        // then throws from the constructor.
        SipClient.getInstance().setDialedNumber(context.externalCacheDir!!.absolutePath)
        accountTaskId = AtomicInteger(Int.MIN_VALUE)
        registeredTaskId = AtomicInteger(Int.MIN_VALUE)
    }

    /**
     * Payload posted on AdManager.bus carrying the raw registration status, code and reason.
     */
    data class RegParams(val state: Int, val code: Int, val reason: String)

    override fun isReady(): Boolean {
        return SipClient.getInstance().isEngineReady
    }

    override fun registerAccount(account: AccountData, port: Int): Boolean {
        return initAccount(account, port)
    }

    /**
     * The number is tagged with the current id, so if initAccount bumps the id before dialing, the
     * mismatch makes performPendingCall skip it.
     */
    override fun placeCall(context: Context, phoneNumber: String, contact: Contact?) {
        currentCallState.compareAndSet(7, 0)
        pendingCall.phoneNumber = phoneNumber
        pendingCall.taskId = accountTaskId.get()
        taskQueue.post { performPendingCall() }
    }

    override fun hangUpCall() {
        NotAException()
        taskQueue.post { tryHangup(true) }
    }

    /**
     * The returned flag flips at once; the engine is updated later on the queue, and only if the
     * current SIP call is active.
     */
    override fun toggleMute(): Boolean {
        muted = !muted
        taskQueue.post { setCallMute(muted) }
        return muted
    }

    override fun dialDtmf(tone: Char) {
        super.dialDtmf(tone)
        taskQueue.post { performDialDtmf(tone) }
    }

    override fun onCallInfoChanged(callInfo: CallInfo?) {
        super.onCallInfoChanged(callInfo)
        muted = false
    }

    override val callState: Int
        get() = currentCallState.get()

    /**
     * Refuses while mSystemState is registering, registered or calling; it returns to 0 only when
     * a call ends or startRegistration fails. The first accepted call sets id 1, a later one bumps
     * it to 2.
     */
    private fun initAccount(accountData: AccountData, port: Int): Boolean {
        if (mSystemState != 0) {
            return false
        }
        removePendingCall()
        // the first registration starts with task id 1
        if (accountTaskId.get() == Int.MIN_VALUE) {
            accountTaskId.set(1)
        } else {
            accountTaskId.incrementAndGet()
        }
        mSystemState = 1
        taskQueue.post { startRegistration(accountData, port) }
        return true;
    }

    private fun startRegistration(account: AccountData, port: Int) {
        assert(taskQueue.isOnQueueThread)
        val sipClient = SipClient.getInstance()
        val ret = sipClient.initAccount(account, context.applicationContext, port, object : CallStateListener {
            // events are only handled while this registration is still the current one
            private val taskIdCopy: AtomicInteger = AtomicInteger(accountTaskId.get())

            // Engine callbacks may arrive on any thread, so each one is re-posted to the queue
            // with the captured id.
            override fun notifyCallState(status: Int) {
                taskQueue.post { onCallStateChange(taskIdCopy.get(), status) }
            }

            override fun notifyRegState(regStatus: Int, code: Int, reason: String) {
                // Only the first registration result after initAccount is acted on; later ones are
                // ignored until mSystemState is 1 again.
                if (mSystemState == 1) {
                    assert(mSystemState == 1)
                    // Status 1 becomes 3 (registered); any other status becomes 2 (failed).
                    mSystemState =
                        if (regStatus == 1) 3 else 2
                    if (account.isRegisterEnabled) {
                        AdManager.bus.post(934734016, RegParams(regStatus, code, reason))
                    }
                    taskQueue.post { onRegStateChanged(taskIdCopy.get(), regStatus, reason, code) }
                }
            }

            override fun notifyCallingState(method: String, statusText: String, statusCode: Int) {
                val current = call
                assert(!(current != null && current.state == 7))
                taskQueue.post { onSipTransaction(taskIdCopy.get(), method, statusText, statusCode) }
            }
        })
        // OK is the only result treated as success; anything else ends the registration, so
        // initAccount accepts a new one, and aborts the pending call.
        callerResultOk = ret == SipClient.OK
        Analytics.logEvent("app_caller_res", EventParams().putInt("code", ret))
        if (ret != SipClient.OK) {
            mSystemState = 0
            abortRegistration()
        }
    }

    /**
     * Maps engine states to manager codes; for example 8 becomes 4, the only state in which
     * performDialDtmf sends tones, while 0 and any unlisted value become 7.
     */
    private fun mapCallState(pjsip_state: Int): Int {
        return when (pjsip_state) {
            0 -> 7
            3 -> 1
            4 -> 9
            5, 7 -> 2
            8 -> 4
            else -> 7
        }
    }

    private fun onCallStateChange(id: Int, state: Int) {
        assert(taskQueue.isOnQueueThread)
        if (id != accountTaskId.get()) {
            return
        }
        // Any exception raised while handling the state is discarded so the queue keeps running.
        try {
            notifyCallStateChange(state)
        } catch (e: Exception) {
        }

    }

    private fun onRegStateChanged(id: Int, regStatus: Int, reason: String, code: Int) {
        assert(taskQueue.isOnQueueThread)
        if (id != accountTaskId.get()) {
            return
        }
        // 1: registered, 2: registration failed
        when (regStatus) {
            1 -> {
                // A registration success matters only when the call's regState is 9999 and this id
                // has not already been recorded.
                val waitingForAccount = (call?.regState == 9999)
                if (!waitingForAccount || registeredTaskId.get() == id) {
                    RuntimeException()
                    return
                }
                if (isDebug) {
                    Analytics.logRegState(regStatus, reason, code)
                }

                // Posted so that the regState update and the dial attempt run after the tasks
                // already queued.
                taskQueue.post {
                    call?.regState = 1
                    registeredTaskId.set(id)
                    performPendingCall()
                }


            }
            2 -> {
                if (isDebug) {
                    Analytics.logRegState(regStatus, reason, code)
                }
                abortRegistration()
            }
        }


    }

    /**
     * Does nothing unless a call was pending; otherwise the call gets regState 2 and engine state
     * 6 is fed in, which maps to 7 and starts the finish path.
     */
    private fun abortRegistration() {
        if (removePendingCall()) taskQueue.post {
            call?.regState = 2
            notifyCallStateChange(6)
        }
    }

    /**
     * For example, engine state 8 arriving while the mapped state is 1 sets it to 4, updates the
     * call's state, stamps connectedDate and queues onStateChanged.
     */
    private fun notifyCallStateChange(pjsip_state: Int) {
        assert(taskQueue.isOnQueueThread)
        if (isDebug) {
            Analytics.logCallState(pjsip_state, call!!, 200)
        }
        val newState = mapCallState(pjsip_state)
        val state: Int = currentCallState.get()
        var needNotifyStateChange = false
        if (newState != state) {
            currentCallState.set(newState)
            needNotifyStateChange = true
        }
        var needNotifyCallEnded = false
        // A call moving into 7 counts as ended, and mSystemState returns to 0 so initAccount
        // accepts a new registration.
        if (call != null && call!!.state != 7 && currentCallState.get() == 7) {
            mSystemState = 0
            needNotifyCallEnded = true
        }
        val internalState = currentCallState.get()
        if (call!!.state != internalState) {
            call!!.state = internalState
            if (internalState != 0 && isDebug) {
                Analytics.logEvent("Call_State", call!!, 200)
            }
        }

        when (pjsip_state) {
            // call answered
            8 -> {
                call?.connectedDate = Date()
                call?.pendingCount = 3
                if (isDebug)
                    Analytics.logEvent("Call_Begin", call!!, 200)
            }
            // switch the audio to communication mode, remembering the previous mode
            7 -> {
                try {
                    call?.pendingCount = 1
                    savedAudioMode = audioManager.mode
                    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                } catch (e: Exception) {
                }
            }
            // call ended
            6 -> {
                callFlags = callFlags.setFlag(4)
                // ReleaseEngineTask is queued from inside the finish task, so it runs after tasks
                // already queued.
                taskQueue.post { tryFinishCall(); taskQueue.post(ReleaseEngineTask) }
            }
        }

        // Listeners run later on the scheduler and read currentCallState when they run, not the
        // value seen here.
        if (needNotifyStateChange) {
            LifecycleBinder.scheduler.post {
                for (listener in listeners) {
                    listener.onStateChanged(call, currentCallState.get())
                }
            }
        }
        if (needNotifyCallEnded) {
            LifecycleBinder.scheduler.post {
                for (listener in listeners) {
                    listener.onCallEnded(call)
                }
            }
        }

    }

    private fun onSipTransaction(taskId: Int, method: String, statusText: String, statusCode: Int) {
        if (taskId != accountTaskId.get()) {
            return
        }
        assert(taskQueue.isOnQueueThread)
        if (isDebug) {
            Analytics.logSipTransaction(call!!, method, statusText, statusCode)
        }
        // An INVITE answered with OK counts as the call being answered, unless an end flag is
        // already set.
        if (method == "INVITE" && statusText == "OK") {
            if (callFlags == 0) {
                notifyCallStateChange(8)
            }
        }
        // "Request Terminated" is the SIP reason phrase for status 487, so a completed BYE or
        // CANCEL in either form goes down the finish path.
        if (statusText == "OK" || statusText == "Request Terminated") {
            if (method == "BYE") {
                callFlags = callFlags.setFlag(2)
                tryFinishCall()
            } else if (method == "CANCEL") {
                callFlags = callFlags.setFlag(1)
                tryFinishCall()
            }
        }
    }

    private fun performDialDtmf(tone: Char) {
        assert(taskQueue.isOnQueueThread)
        if (currentCallState.get() != 4 || call == null) return
        val tones = tone.toString()
        try {
            val call = SipClient.getInstance().currentCall
            call?.dialDtmf(tones)
        } catch (e: Exception) {
        }
    }

    /**
     * With placeCall tagging id 2 while registration 2 is in progress, registeredTaskId differs
     * and this returns, leaving the number parked; the success task in onRegStateChanged sets it
     * to 2 and calls this again.
     */
    private fun performPendingCall() {
        val phoneNumber = pendingCall.phoneNumber
        val taskId = pendingCall.taskId
        assert(taskQueue.isOnQueueThread)
        val id = accountTaskId.get()
        // Wait for a valid registration if accid invalid
        if (registeredTaskId.get() != id) return

        assert(mSystemState == 3)
        if (taskId == id && phoneNumber != null) {
            mSystemState = 4
            removePendingCall()
            if (isDebug)
                Analytics.logEvent("Call_Invoke", call!!, 200)
            // makeCall is posted as a separate task after the pending call is cleared, and
            // callFlags is reset only once it returns.
            taskQueue.post {
                SipClient.getInstance().makeCall(phoneNumber)
                callFlags = 0
            }
        }
    }

    /**
     * Clears the parked call and reports whether a number had been waiting; abortRegistration
     * relies on that result.
     */
    private fun removePendingCall(): Boolean {
        NotAException()
        val contains = pendingCall.phoneNumber != null
        pendingCall.phoneNumber = null
        pendingCall.taskId = Int.MIN_VALUE
        return contains
    }

    private fun setCallMute(mute: Boolean) {
        assert(taskQueue.isOnQueueThread)
        val isActive = SipClient.getInstance().currentCall?.isActive ?: false
        if (isActive) {
            val sipCall = SipClient.getInstance().currentCall
            sipCall?.muted = mute
        }
    }

    /**
     * Flag 4 on the call makes the audio restore and hangup happen once per call, even though an
     * engine end state and a completed BYE or CANCEL can both lead here.
     */
    private fun tryFinishCall() {
        RuntimeException()
        assert(taskQueue.isOnQueueThread)
        if (call != null) {
            if (!call!!.flags.hasFlag(4)) {
                call!!.flags = call!!.flags.setFlag(4)
                try {
                    if (savedAudioMode >= 0) {
                        audioManager.mode = savedAudioMode
                    }
                } catch (e: Exception) {
                }
                tryHangup(false)
                return
            }
        }
    }

    /**
     * Flag 1 on the call makes the engine hangup run once per call. During registration it first
     * feeds state 6 under the current id, then bumps the id so callbacks from that registration
     * are dropped.
     */
    private fun tryHangup(notifyState: Boolean): Boolean {
        RuntimeException()
        assert(taskQueue.isOnQueueThread)
        if (call != null) {
            if (call!!.flags.hasFlag(1)) {
                return false
            }
            val isRegistering = mSystemState == 1;
            SipClient.getInstance().hangupCall()
            call!!.flags = call!!.flags.setFlag(1)
            if (isRegistering) {
                onCallStateChange(
                    accountTaskId.get(),
                    6
                )
                accountTaskId.incrementAndGet()
            }
            if (isDebug)
                Analytics.logEvent("Call_Finish", call!!, 200)
        }
        return false

    }

    fun releaseEngine() {
        SipClient.getInstance().destroy()
    }

    /**
     * Releases the current call, then destroys the engine, discarding any exception from either
     * step.
     */
    object ReleaseEngineTask : () -> Unit {
        override fun invoke() {
            try {
                SipClient.getInstance().releaseCall();
                SipClient.getInstance().destroy()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Empty state is a null number with Int.MIN_VALUE as the id, which is what removePendingCall
     * restores.
     */
    internal class CallTarget {
        var phoneNumber: String? = null
        var taskId = Int.MIN_VALUE
    }
}
