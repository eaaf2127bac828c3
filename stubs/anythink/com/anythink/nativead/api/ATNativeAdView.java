/*
 * Stand-in for the AnyThink native-ad view, an ad service that can't be had here: a plain frame
 * that holds the rendered ad.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
