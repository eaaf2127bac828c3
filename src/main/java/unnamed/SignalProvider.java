/*
 * Supplies the QueryInfo signals attached to an ad request.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

/** Gives the signals an ad request carries. */
public interface SignalProvider {
    QueryInfo getSignals();
}
