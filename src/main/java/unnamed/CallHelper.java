package unnamed;

/** The app's calls: the one call in progress, if any. */
public final class CallHelper {
    private static CallInfo2 call;

    private CallHelper() {
    }

    public static CallInfo2 getCurrentCall() {
        return call;
    }
}
