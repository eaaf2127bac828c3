/*
 * Every config yields a new NativeAdLoader, returned as a NativeAdModule; nothing is cached
 * between calls.
 */
package unnamed;

import android.content.Context;

/** Makes the native placement for a config. */
public final class AdModuleFactory {
    private AdModuleFactory() {
    }

    public static NativeAdModule create(Context context, AdModuleConfig config) {
        return new NativeAdLoader(context, config);
    }
}
