/*
 * Stand-in for the client of the VoIP engine, an SDK that no registry serves (a device-like host,
 * not rebuilt): it registers the account it is given and places calls that ring and are answered
 * at once, and ends them on hang-up, reporting each step to the app's listener on the engine's own
 * thread. Nothing is sent over the network and there is no audio.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SipClient {
    /** initAccount's result when the account was taken. */
    public static final int OK = 2000;
    private static final SipClient instance = new SipClient();

    private final ExecutorService engine = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "sip-engine");
        thread.setDaemon(true);
        return thread;
    });
    private volatile CallStateListener listener;
    private volatile SipCall currentCall;

    private SipClient() {
    }

    public static SipClient getInstance() {
        return instance;
    }

    /** Where the engine would keep its files (the app hands it its cache directory); it keeps none. */
    public void setDialedNumber(String directory) {
    }

    /** Ready once an account has been taken, until destroy(). */
    public boolean isEngineReady() {
        return listener != null;
    }

    public int initAccount(AccountData account, Context context, int port, CallStateListener listener) {
        this.listener = listener;
        engine.execute(() -> listener.notifyRegState(1, 200, "OK"));
        return OK;
    }

    public void makeCall(String number) {
        CallStateListener listener = this.listener;
        SipCall call = new SipCall();
        currentCall = call;
        engine.execute(() -> {
            listener.notifyCallState(3);
            listener.notifyCallState(7);
            call.active = true;
            listener.notifyCallingState("INVITE", "OK", 200);
        });
    }

    public void hangupCall() {
        CallStateListener listener = this.listener;
        SipCall call = currentCall;
        if (listener == null || call == null) {
            return;
        }
        engine.execute(() -> {
            call.active = false;
            listener.notifyCallingState("BYE", "OK", 200);
            listener.notifyCallState(6);
        });
    }

    public SipCall getCurrentCall() {
        return currentCall;
    }

    public void releaseCall() {
        currentCall = null;
    }

    public void destroy() {
        listener = null;
    }
}
