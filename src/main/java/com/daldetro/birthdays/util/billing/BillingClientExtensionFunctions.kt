/*
 * Turns the billing client's callback-based connection start into one suspending call. The
 * listener resumes the waiting coroutine with true only for an OK setup result. Any other setup
 * result, or a disconnect before setup, resumes it with false.
 */
package com.daldetro.birthdays.util.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends coroutine until the connection attempt of [BillingClient] finishes and returns
 * whether it succeeded.
 */
suspend fun BillingClient.connect(): Boolean {
    return suspendCancellableCoroutine { continuation ->
        startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The listener can be called more than once, for example a later disconnect
                    // after setup. Resuming a continuation twice throws, so the isActive check
                    // lets only the first callback decide the result.
                    if (continuation.isActive) continuation.resume(true)
                } else {
                    if (continuation.isActive) continuation.resume(false)
                }
            }

            // This reports false only if the service drops before setup finishes. A drop after a
            // completed setup finds the continuation no longer active and is ignored here.
            override fun onBillingServiceDisconnected() {
                if (continuation.isActive) continuation.resume(false)
            }
        })
    }
}
