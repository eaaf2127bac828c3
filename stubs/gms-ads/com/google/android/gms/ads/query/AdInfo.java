/*
 * Stand-in for the Google Mobile Ads ad info, an ad service that can't be had here: the signals
 * and the ad string a request carries.
 */
package com.google.android.gms.ads.query;

public final class AdInfo {
    private final QueryInfo queryInfo;
    private final String adString;

    public AdInfo(QueryInfo queryInfo, String adString) {
        this.queryInfo = queryInfo;
        this.adString = adString;
    }

    public QueryInfo getQueryInfo() {
        return queryInfo;
    }

    public String getAdString() {
        return adString;
    }
}
