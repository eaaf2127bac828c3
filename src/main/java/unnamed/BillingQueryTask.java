package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * A Callable that hands skuType, skuList and the listener to the billing client when called.
 * call() always returns null.
 */
public final class BillingQueryTask implements Callable {
    public final com.android.billingclient.api.a billingClient;
    public final String skuType;
    public final List skuList;
    public final SkuDetailsCallback listener;

    public BillingQueryTask(com.android.billingclient.api.a billingClient,
                            String skuType, List skuList, String str,
                            SkuDetailsCallback listener) {
        this.billingClient = billingClient;
        this.skuType = skuType;
        this.skuList = skuList;
        this.listener = listener;
    }

    @Override
    public final Object call() throws Exception {
        billingClient.E(skuType, skuList, null, listener);
        return null;
    }
}
