// Stand-in for the Play Store app behind Play Billing (not part of the library's API): the store's product list,
// the purchase screen that launchBillingFlow opens, and the user's purchases. The user has paid for nothing. An
// open purchase screen changes nothing until a test's own call approves or cancels it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StandInStore {

    /** Product id -> its details JSON, as set up in the store's console. */
    private static final Map<String, String> products = new LinkedHashMap<>();
    /** Purchase token -> purchase JSON of what the user owns. */
    private static final Map<String, JSONObject> purchases = new HashMap<>();
    private static BillingClient flowClient;
    private static SkuDetails flowProduct;

    static {
        products.put("sub190", "{\"productId\":\"sub190\",\"type\":\"subs\"}");
    }

    private StandInStore() {
    }

    static synchronized List<SkuDetails> findProducts(String type, List<String> productIds) {
        List<SkuDetails> found = new ArrayList<>();
        for (String productId : productIds) {
            String json = products.get(productId);
            if (json == null) {
                continue;
            }
            try {
                SkuDetails details = new SkuDetails(json);
                if (details.getType().equals(type)) {
                    found.add(details);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return found;
    }

    static synchronized BillingResult openPurchaseFlow(BillingClient client, SkuDetails product) {
        for (JSONObject purchase : purchases.values()) {
            if (product.getSku().equals(purchase.optString("productId"))) {
                return BillingClient.result(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED);
            }
        }
        flowClient = client;
        flowProduct = product;
        return BillingClient.result(BillingClient.BillingResponseCode.OK);
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        JSONObject purchase = purchases.get(purchaseToken);
        if (purchase == null) {
            return false;
        }
        try {
            purchase.put("acknowledged", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** The product id on the open purchase screen, or null when none is open. */
    public static synchronized String openFlowProductId() {
        return flowProduct == null ? null : flowProduct.getSku();
    }

    /** The user pays on the open purchase screen: the app's listener gets OK and the new purchase. */
    public static synchronized Purchase approvePendingPurchase() {
        BillingClient client = requireOpenFlow();
        try {
            JSONObject json = new JSONObject()
                    .put("productId", flowProduct.getSku())
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("acknowledged", false);
            Purchase purchase = new Purchase(json.toString());
            purchases.put(purchase.getPurchaseToken(), json);
            closeFlow();
            List<Purchase> list = new ArrayList<>();
            list.add(purchase);
            client.notifyPurchases(BillingClient.result(BillingClient.BillingResponseCode.OK), list);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user backs out of the open purchase screen: the app's listener gets USER_CANCELED. */
    public static synchronized void cancelPendingPurchase() {
        BillingClient client = requireOpenFlow();
        closeFlow();
        client.notifyPurchases(BillingClient.result(BillingClient.BillingResponseCode.USER_CANCELED), null);
    }

    public static synchronized boolean isAcknowledged(String purchaseToken) {
        JSONObject purchase = purchases.get(purchaseToken);
        return purchase != null && purchase.optBoolean("acknowledged");
    }

    /** Forgets the user's purchases and any open purchase screen (a fresh, unpaid user). */
    public static synchronized void reset() {
        purchases.clear();
        closeFlow();
    }

    private static BillingClient requireOpenFlow() {
        if (flowClient == null) {
            throw new IllegalStateException("No purchase flow is open.");
        }
        return flowClient;
    }

    private static void closeFlow() {
        flowClient = null;
        flowProduct = null;
    }
}
