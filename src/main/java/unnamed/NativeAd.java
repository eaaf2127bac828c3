/*
 * Holds one ad's network data and shows it as a plain TextView headline inside a given container;
 * destroy drops the data reference.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import standin.ads.StandInAdNetwork;

/** A loaded native ad, shown by rendering it into a container. */
public final class NativeAd {
    private StandInAdNetwork.NativeAdData data;

    public NativeAd(StandInAdNetwork.NativeAdData data) {
        this.data = data;
    }

    /** Replaces the container's content with the ad's headline. */
    public void bindAd(ViewGroup container) {
        // The view is built from the container's context, so it takes on that screen's theme.
        TextView headline = new TextView(container.getContext());
        headline.setText(data.headline);
        container.removeAllViews();
        container.addView(headline);
    }

    public void destroy() {
        data = null;
    }
}
