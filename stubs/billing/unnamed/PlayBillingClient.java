/*
 * Stand-in for the Play store's billing service, which can't be had here: the billing client the
 * app names PlayBillingClient, with the members it calls, over the billing library's own value
 * classes. It connects at once and lists the coin packs of coin-packs.json. Every purchase flow
 * ends unpaid (cancelled by the user) unless a test's own call to payNextFlow() has made the next
 * one paid; a paid purchase can be consumed once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class PlayBillingClient {
    private static boolean payNextFlow;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    /** Tokens of the purchases paid and not yet consumed. */
    private final Set<String> owned = new HashSet<>();

    private PlayBillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub the context is ignored, whereas the billing library's builder keeps it to bind
     * to the Play Store's billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** No purchase is ever pending here: a flow ends paid or cancelled. */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * This stub builds without any checks, whereas the billing library's build() throws
         * IllegalArgumentException when no listener was set or enablePendingPurchases() was not
         * called.
         */
        public PlayBillingClient build() {
            return new PlayBillingClient(listener);
        }
    }

    /** For tests only: the next purchase flow is paid. */
    public static void payNextFlow() {
        payNextFlow = true;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // In this stub the connection always reports OK, whereas the library's connection can end
        // with an error code, such as when billing is unavailable on the device.
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    /** The packs of coin-packs.json asked for, of the type asked for. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> found = new ArrayList<>();
        try (InputStream in = PlayBillingClient.class.getResourceAsStream("/coin-packs.json")) {
            JSONArray packs = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < packs.length(); i++) {
                JSONObject pack = packs.getJSONObject(i);
                if (params.getSkusList().contains(pack.getString("productId"))
                        && params.getSkuType().equals(pack.getString("type"))) {
                    found.add(new SkuDetails(pack.toString()));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found));
    }

    /** Reports the flow's end to the listener: cancelled, or the pack of the flow bought. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // This stub shows no purchase screen, unlike the library, which opens the Play Store's own
        // purchase screen for the pack.
        if (!payNextFlow) {
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
            return result(BillingResponseCode.OK);
        }
        payNextFlow = false;
        // zzj() is the flow's SkuDetails list in billing 4.0.0.
        SkuDetails pack = params.zzj().get(0);
        String token = UUID.randomUUID().toString();
        Purchase purchase;
        try {
            purchase = new Purchase(new JSONObject()
                    .put("orderId", "GPA." + UUID.randomUUID())
                    .put("packageName", activity.getPackageName())
                    .put("productId", pack.getSku())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", token)
                    .put("acknowledged", false)
                    .toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        owned.add(token);
        main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase)));
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        String token = params.getPurchaseToken();
        int code = owned.remove(token) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        main.post(() -> consumeListener.onConsumeResponse(result(code), token));
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }
}
