// Stand-in for Google Play Billing (com.android.billingclient is not served); see LocalPlayStore.
package com.android.billingclient.api;

public interface BillingClientStateListener {
  void onBillingSetupFinished(BillingResult billingResult);

  void onBillingServiceDisconnected();
}
