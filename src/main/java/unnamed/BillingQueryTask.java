/*
 * Wraps one SKU-details query as a Callable so it can run later. call() builds SkuDetailsParams
 * from the stored type and SKU list and passes them with the listener to the billing client. It
 * returns null because the results arrive through the listener.
 */
package unnamed;

import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;
import java.util.concurrent.Callable;

public final class BillingQueryTask implements Callable {
    public final PlayBillingClient billingClient;
    public final String skuType;
    public final List skuList;
    public final SkuDetailsResponseListener listener;

    public BillingQueryTask(PlayBillingClient billingClient,
                            String skuType, List skuList, String str,
                            SkuDetailsResponseListener listener) {
        this.billingClient = billingClient;
        this.skuType = skuType;
        this.skuList = skuList;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skuList).build(), listener);
        return null;
    }
}
