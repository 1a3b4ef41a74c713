// Stand-in for Google Play Billing (com.android.billingclient is not served); see LocalPlayStore.
// The outcome of a billing call: a BillingClient.BillingResponseCode.
package com.android.billingclient.api;

public final class BillingResult {
  private final int responseCode;

  BillingResult(int responseCode) {
    this.responseCode = responseCode;
  }

  public int getResponseCode() {
    return responseCode;
  }
}
