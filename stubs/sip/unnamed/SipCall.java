/*
 * Part of the stand-in for the VoIP engine (see SipClient): the call the engine is placing.
 */
package unnamed;

public final class SipCall {
    volatile boolean active;
    private volatile boolean muted;

    public boolean isActive() {
        return active;
    }

    public boolean getMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /** There is no media stream here, so the tones go nowhere. */
    public void dialDtmf(String tones) {
    }
}
