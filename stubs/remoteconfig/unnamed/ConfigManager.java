/*
 * Stand-in for the remote config service, which can't be had here: the splash screen is held for
 * three seconds at least.
 */
package unnamed;

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public long getSplashDelay() {
        return 3000L;
    }
}
