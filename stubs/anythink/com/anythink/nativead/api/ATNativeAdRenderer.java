/*
 * Stand-in for the AnyThink native-ad renderer type, an ad service that can't be had here: the
 * app's renderer gives the view to fill, then fills it with a loaded ad.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

public interface ATNativeAdRenderer<T> {
    View createView(Context context, int networkType);

    void renderAdView(View view, T ad);
}
