package unnamed;

import androidx.fragment.app.FragmentActivity;

/** The app's calls: the one call in progress, if any. */
public final class CallHelper {
    private static CallInfo2 call;

    private CallHelper() {
    }

    public static CallInfo2 getCurrentCall() {
        return call;
    }

    /** Makes the call the cost dialog prepared the current one. */
    public static void placeCall(CallInfo2 futureCall) {
        call = futureCall;
    }

    /** Registers the SIP account for the current call; no SIP engine is joined yet, so it fails. */
    public static boolean callWithAccount(AccountData account, int port) {
        return false;
    }

    /** Dials the number once the account is registered; with no SIP engine, nothing is dialed. */
    public static void setupCall(FragmentActivity activity, String number, Contact contact) {
    }
}
