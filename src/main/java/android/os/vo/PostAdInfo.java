/*
 * Immutable body of an ad click or impression report. The static factory of() is the only way to
 * build one, and the Gson converter used by the API client sends these three private fields.
 */
package android.os.vo;

/**
 * One ad click or impression report: the market, the ad place (0 to 3) and the ad network type.
 */
public final class PostAdInfo {
    private final String market;
    private final int place;
    private final int networkType;

    private PostAdInfo(String market, int place, int networkType) {
        this.market = market;
        this.place = place;
        this.networkType = networkType;
    }

    public static PostAdInfo of(String market, int place, int networkType) {
        return new PostAdInfo(market, place, networkType);
    }
}
