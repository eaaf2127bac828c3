/*
 * Stand-in for the Google Mobile Ads request, an ad service that can't be had here: it only
 * carries the ad info it was built with. Nothing is sent anywhere.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.query.AdInfo;

public final class AdRequest {
    private final AdInfo adInfo;

    private AdRequest(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public static final class Builder {
        private AdInfo adInfo;

        public Builder setAdInfo(AdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(adInfo);
        }
    }
}
