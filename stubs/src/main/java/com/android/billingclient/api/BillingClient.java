// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing is not served):
// a client of LocalPlayStore, the local catalogue that stands for the store. It connects at once,
// answers product details for the products the catalogue holds, and reports every purchase flow
// unpaid (USER_CANCELED, no purchase) unless LocalPlayStore.purchaseHandler answers otherwise.
// Listeners are called on the calling thread before the method returns.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.Collections;
import java.util.List;

public final class BillingClient {
  public static final class BillingResponseCode {
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int DEVELOPER_ERROR = 5;
    public static final int ITEM_ALREADY_OWNED = 7;
    public static final int ITEM_NOT_OWNED = 8;

    private BillingResponseCode() {
    }
  }

  public static final class SkuType {
    public static final String INAPP = "inapp";

    private SkuType() {
    }
  }

  private final PurchasesUpdatedListener listener;
  private volatile boolean ready;

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public static final class Builder {
    private PurchasesUpdatedListener listener;

    private Builder() {
    }

    public Builder enablePendingPurchases() {
      return this;
    }

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    public BillingClient build() {
      if (listener == null) {
        throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
      }
      return new BillingClient(listener);
    }
  }

  public void startConnection(BillingClientStateListener stateListener) {
    ready = true;
    stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
  }

  public boolean isReady() {
    return ready;
  }

  /** Runs the purchase flow at once; its outcome also goes to the PurchasesUpdatedListener. */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    BillingResult result;
    List<Purchase> purchases = null;
    SkuDetails sku = params.skuDetails;
    if (!ready) {
      result = new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
    } else if (sku == null) {
      result = new BillingResult(BillingResponseCode.DEVELOPER_ERROR);
    } else if (LocalPlayStore.product(sku.getSku()) == null) {
      result = new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
    } else if (LocalPlayStore.owns(sku.getSku())) {
      result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED);
    } else {
      Purchase purchase = LocalPlayStore.purchaseHandler.purchase(activity, sku);
      if (purchase == null) {
        result = new BillingResult(BillingResponseCode.USER_CANCELED);
      } else {
        LocalPlayStore.addOwned(purchase);
        result = new BillingResult(BillingResponseCode.OK);
        purchases = Collections.singletonList(purchase);
      }
    }
    listener.onPurchasesUpdated(result, purchases);
    return result;
  }

  public void acknowledgePurchase(
      AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
    Purchase purchase = ready ? LocalPlayStore.ownedPurchase(params.purchaseToken) : null;
    if (purchase != null) {
      purchase.acknowledge();
    }
    responseListener.onAcknowledgePurchaseResponse(resultFor(purchase != null));
  }

  public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
    boolean consumed = ready && LocalPlayStore.removeOwned(params.purchaseToken);
    responseListener.onConsumeResponse(resultFor(consumed), params.purchaseToken);
  }

  public void querySkuDetailsAsync(
      SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
    if (!ready) {
      responseListener.onSkuDetailsResponse(
          new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
      return;
    }
    responseListener.onSkuDetailsResponse(
        new BillingResult(BillingResponseCode.OK),
        LocalPlayStore.products(params.skus, params.skuType));
  }

  public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
    if (!ready) {
      responseListener.onQueryPurchasesResponse(
          new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), Collections.emptyList());
      return;
    }
    responseListener.onQueryPurchasesResponse(
        new BillingResult(BillingResponseCode.OK), LocalPlayStore.ownedPurchases(skuType));
  }

  private BillingResult resultFor(boolean ownedPurchaseFound) {
    if (!ready) {
      return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
    }
    return new BillingResult(
        ownedPurchaseFound ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
  }
}
