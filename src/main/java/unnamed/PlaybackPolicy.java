/*
 * Declares yes-or-no checks for player actions such as retrying after an error, skipping, pausing,
 * volume, mute and enable, most answered from a given Player; the interface is deprecated.
 */
package unnamed;

import com.google.android.exoplayer2.Player;

/**
 * Every operation except isMuted and isEnabled receives the current Player state.
 */
@Deprecated
public interface PlaybackPolicy {
    boolean shouldRetry(final Player state, final int errorCode, final long timestamp);

    boolean canSkip(final Player state);

    boolean canPause(final Player state);

    boolean canResume(final Player state);

    boolean canStop(final Player state);

    boolean canRewind(final Player state);

    boolean canSetVolume(final Player state, final int volume);

    boolean isMuted();

    boolean setMuted(final Player state, final boolean muted);

    boolean isEnabled();

    boolean setEnabled(final Player state, final boolean enabled);
}
