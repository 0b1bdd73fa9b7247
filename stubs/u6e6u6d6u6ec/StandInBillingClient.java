package u6e6u6d6u6ec;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in (stubs/) for the Play billing client and the Play billing service, which cannot be had
 * here. Setup always succeeds; what the store sells and what the user owns come from {@link #store},
 * which answers unpaid: no product details, nothing purchased, nothing owned.
 */
public final class StandInBillingClient {

    /** The store behind the client. */
    public interface Store {
        List<SkuDetails> querySkuDetails(SkuDetailsParams params);

        /** The purchases that buying the product gives; empty when the user does not buy. */
        List<Purchase> purchase(SkuDetails skuDetails);

        /** The purchases the user owns of the given type. */
        List<Purchase> queryPurchases(String skuType);
    }

    /** The store that sells nothing: the user never pays. */
    public static final Store UNPAID = new Store() {
        @Override
        public List<SkuDetails> querySkuDetails(SkuDetailsParams params) {
            return Collections.emptyList();
        }

        @Override
        public List<Purchase> purchase(SkuDetails skuDetails) {
            return Collections.emptyList();
        }

        @Override
        public List<Purchase> queryPurchases(String skuType) {
            return Collections.emptyList();
        }
    };

    public static Store store = UNPAID;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final List<Purchase> handedOut = new ArrayList<>();
    private boolean ready;

    public StandInBillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage("").build();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(u6e6u6d6u6e2_2 listener) {
        ready = true;
        listener.ۦۖۨ(result(BillingClient.BillingResponseCode.OK));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(result(BillingClient.BillingResponseCode.OK), store.querySkuDetails(params));
    }

    /** Shows the purchase of the product; the outcome goes to the purchases-updated listener. */
    public BillingResult launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        final List<Purchase> purchases = store.purchase(skuDetails);
        handedOut.addAll(purchases);
        final int code = purchases.isEmpty() ? BillingClient.BillingResponseCode.USER_CANCELED : BillingClient.BillingResponseCode.OK;
        purchasesUpdatedListener.onPurchasesUpdated(result(code), purchases.isEmpty() ? null : purchases);
        return result(BillingClient.BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        final List<Purchase> purchases = store.queryPurchases(skuType);
        handedOut.addAll(purchases);
        listener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), purchases);
    }

    /** Acknowledges a purchase; only one that this client handed out is owned. */
    public void ۦۖ۫(u6e6u6d6u6eb_2 params, AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : handedOut) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                listener.onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.OK));
                return;
            }
        }
        listener.onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED));
    }
}
