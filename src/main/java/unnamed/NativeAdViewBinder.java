/*
 * Fills an ad view by binding the loaded ad into it, so the view passed in must be a ViewGroup or
 * the cast fails.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/** Fills a native ad's view with the loaded ad. */
public final class NativeAdViewBinder {
    private NativeAdViewBinder() {
    }

    public static void bind(View view, NativeAd nativeAd, CustomNativeAd customNativeAd) {
        nativeAd.bindAd((ViewGroup) view);
    }
}
