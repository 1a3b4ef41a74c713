// Stand-in for Google Play Billing (com.android.billingclient is not served); see LocalPlayStore.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
  void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
