/*
 * Stand-in for the remote config service, which can't be had here: the lucky-bonus placements are
 * grouped with AdGroupLoader, not MultiAdLoader.
 */
package unnamed;

public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean isMultiLoaderEnabled() {
        return false;
    }
}
