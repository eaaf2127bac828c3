/*
 * Static owner of one lazily made SipCallManager. Screens register an account, then setupCall
 * places the call and shows the ongoing-call notification. The listener added when the engine is
 * made handles the end: it cancels that notification, stamps the disconnect time, works out billed
 * minutes and cost for connected calls, saves the record, posts two bus events and opens the
 * result screen.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.Date;

import cn.tiptopgame.tcall.app.cache.proxy.CallRecordManager;
import x.free.call.ui.dialing.CallResultActivity;

/**
 * The app's calls: the one call in progress, if any, over the SIP call engine it owns. When a call
 * ends, its record is saved to the call history and the screens are told.
 */
public final class CallHelper {
    /**
     * Null until getManager first runs; only getManager assigns it.
     */
    private static CallManagerBase manager;

    private CallHelper() {
    }

    /** The call engine, made on first use. */
    public static synchronized CallManagerBase getManager() {
        if (manager == null) {
            manager = new SipCallManager(AdManager.getAppContext());
            // The end listener is added only when the engine is created, so each ended call is
            // recorded once however often getManager is called.
            manager.getListeners().add(new CallEndListener());
        }
        return manager;
    }

    public static CallInfo getCurrentCall() {
        // This returns null instead of creating the engine, so asking for the current call never
        // starts it.
        return manager == null ? null : manager.getCall();
    }

    /** Makes the call the cost dialog prepared the current one; it waits for its account (regState 9999). */
    public static void setCurrentCall(CallInfo futureCall) {
        getManager().onCallInfoChanged(futureCall);
    }

    /** Registers the SIP account the call goes out through; false when a registration is under way. */
    public static boolean registerAccount(AccountData account, int port) {
        return getManager().registerAccount(account, port);
    }

    /** Dials the number once the account is registered; the ongoing-call notification shows meanwhile. */
    public static void setupCall(FragmentActivity activity, String number, Contact contact) {
        getManager().placeCall(activity, number, contact);
        CallInfo call = getCurrentCall();
        if (call != null) {
            NotificationHelper.showOngoingCallNotificationSilence(activity, call.contact, call.country);
        }
    }

    private static final class CallEndListener implements CallManagerBase.Listener {
        @Override
        public void onStateChanged(CallInfo call, int state) {
        }

        @Override
        public void onCallEnded(CallInfo ended) {
            Context context = AdManager.getAppContext();
            NotificationHelper.cancelOngoingCallNotification(context);
            // A null call still cancels the notification but saves and posts nothing.
            if (ended == null) {
                return;
            }
            ended.disconnectedDate = new Date();
            if (ended.connectedDate != null) {
                // Each minute begun is charged at the rate the cost dialog quoted.
                ended.durationMins = 1 + (int) ((ended.disconnectedDate.getTime() - ended.connectedDate.getTime()) / 60000);
                ended.cost = ended.durationMins * ended.costPerMin;
                // 1001 is one of the states isRelevant treats as finished, so a call that
                // connected counts as no longer relevant.
                ended.state = 1001;
            }
            CallRecordManager.instance.saveCallRecord(ended);
            AdManager.bus.post(934734009, ended);
            AdManager.bus.post(934734008);
            CallResultActivity.start(context);
        }
    }
}
