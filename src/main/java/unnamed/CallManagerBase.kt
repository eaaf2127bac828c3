/*
 * Abstract call engine: subclasses implement registration, dialling, hang-up, mute and the state
 * read, while the base holds the current call and its listeners.
 */
package unnamed

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base of the app's call engine: the current call, the listeners told on the main thread of its
 * state and of its end, and the controls the call screens use.
 */
abstract class CallManagerBase(val context: Context) {
    interface Listener {
        fun onStateChanged(call: CallInfo?, state: Int)

        fun onCallEnded(call: CallInfo?)
    }

    var call: CallInfo? = null

    /**
     * A CopyOnWriteArrayList lets listeners be added or removed while an event is delivered,
     * because each iteration walks a snapshot.
     */
    val listeners: MutableList<Listener> = CopyOnWriteArrayList()

    /** Debug reports of registration, states and SIP transactions: off in this release build. */
    val isDebug = false

    abstract fun isReady(): Boolean

    abstract fun registerAccount(account: AccountData, port: Int): Boolean

    abstract fun placeCall(context: Context, phoneNumber: String, contact: Contact?)

    abstract fun hangUpCall()

    abstract fun toggleMute(): Boolean

    open fun dialDtmf(tone: Char) {
    }

    open fun onCallInfoChanged(callInfo: CallInfo?) {
        call = callInfo
    }

    abstract val callState: Int
}
