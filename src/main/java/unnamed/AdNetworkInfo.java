/*
 * Wraps one ad network type number as a value. Two instances are equal when their types match, and
 * hashCode and toString follow that single field. AdListener receives it with impressions and
 * clicks.
 */
package unnamed;

public final class AdNetworkInfo {
    public final int adNetworkType;

    public AdNetworkInfo(int adNetworkType) {
        this.adNetworkType = adNetworkType;
    }

    public final int getAdNetworkType() {
        return adNetworkType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof AdNetworkInfo) {
            AdNetworkInfo other = (AdNetworkInfo) o;
            return adNetworkType == other.adNetworkType;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The int itself is the hash, matching equals, which compares only this field.
        return adNetworkType;
    }

    @Override
    public String toString() {
        return "AdInfo(adNetworkType=" + adNetworkType + ")";
    }
}
