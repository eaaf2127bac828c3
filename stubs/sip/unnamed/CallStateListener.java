/*
 * Part of the stand-in for the VoIP engine (see SipClient): what the engine reports to the app.
 */
package unnamed;

public interface CallStateListener {
    /** The engine's call state: 3 calling, 7 ringing with audio, 8 answered, 6 ended. */
    void notifyCallState(int state);

    /** 1 once registered, anything else when registration failed. */
    void notifyRegState(int regStatus, int code, String reason);

    /** A SIP transaction's outcome, such as INVITE answered "OK" or BYE confirmed "OK". */
    void notifyCallingState(String method, String statusText, int statusCode);
}
