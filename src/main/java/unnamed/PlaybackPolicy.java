package unnamed;

/**
 * Every operation except isMuted and isEnabled receives the current Task2 state.
 */
@Deprecated
public interface PlaybackPolicy {
    boolean shouldRetry(final Task2 state, final int errorCode, final long timestamp);

    boolean canSkip(final Task2 state);

    boolean canPause(final Task2 state);

    boolean canResume(final Task2 state);

    boolean canStop(final Task2 state);

    boolean canRewind(final Task2 state);

    boolean canSetVolume(final Task2 state, final int volume);

    boolean isMuted();

    boolean setMuted(final Task2 state, final boolean muted);

    boolean isEnabled();

    boolean setEnabled(final Task2 state, final boolean enabled);
}
