/*
 * Builds an ad request from the stored signals and the config's icon URL, then hands it to a
 * subclass through sendRequest. The constructor only stores the four collaborators in public
 * fields, and loadAd reads them later.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

public abstract class AbstractAdLoader implements ActivityListener {

    public Context context;
    public ItemInfo adConfig;
    public SignalProvider signals;
    public ErrorHandler listener;

    public AbstractAdLoader(Context context, ItemInfo adConfig, SignalProvider signals, ErrorHandler listener) {
        this.context = context;
        this.adConfig = adConfig;
        this.signals = signals;
        this.listener = listener;
    }

    public void loadAd(final AdLoadCallback adLoadCallback) {
        // With no signal provider, no request is built: the error goes to listener and
        // adLoadCallback is never passed on.
        if (signals == null) {
            listener.handleError(AdErrors.createMissingSignalsError(adConfig));
            return;
        }
        AdInfo adInfo = new AdInfo(signals.getSignals(), adConfig.getIconUrl());
        sendRequest(
                adLoadCallback,
                new AdRequest.Builder()
                        .setAdInfo(adInfo)
                        .build()
        );
    }

    public abstract void sendRequest(AdLoadCallback adLoadCallback, AdRequest adInfoRequest);

}
