package com.daldetro.birthdays.util.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.daldetro.birthdays.data.model.Card
import com.daldetro.birthdays.ui.home.activity.HomeActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BillingManager @Inject constructor(@ApplicationContext private val context: Context) :
    PurchasesUpdatedListener {

    /**
     * setListener(this) sends every purchase update through onPurchasesUpdated, which forwards it
     * to the attached listener.
     */
    internal val billingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases()
        .setListener(this)
        .build() // to start using the billing libray


    private lateinit var mPurchasesUpdatedListener: PurchasesUpdatedListener

    /**
     * Forwards to the listener set in attachPurchasesUpdatedListener; an update arriving before
     * one is attached throws, since the property is lateinit.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // we call the actual implennentation to handle the listener
        mPurchasesUpdatedListener.onPurchasesUpdated(billingResult, purchases)
    }


    lateinit var cardToBeBought: Card

    /**
     * one simple function which connects to the billing api
     */

    suspend fun connectClient() {
        billingClient.connect()
    }

    /**
     * Attaches a listener to the class. Purchase updates received by this class
     * are forwarded to it.
     */

    fun attachPurchasesUpdatedListener(purchasesUpdatedListener: PurchasesUpdatedListener) {
        mPurchasesUpdatedListener = purchasesUpdatedListener
    }


    /**
     * Connects the billing client if it isn't ready yet and returns whether it is connected
     */


    private suspend fun connectIfNeeded(): Boolean {
        // An already ready client is reused without reconnecting; otherwise the result of connect
        // decides.
        if (!billingClient.isReady) {
            return billingClient.connect()
        }

        return true
    }

    /**
     * Query the billing client for skuDetails that are available for purchase.
     */


    suspend fun getAvailableProductsFor(skuList: List<String>): List<SkuDetails> {
        // Without a connection no query is made and the caller gets an empty list.
        if (!connectIfNeeded()) return listOf()
        val params = SkuDetailsParams.newBuilder().apply {
            setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        }
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params.build())
        }
        // A non-OK response, a null list and an empty list all give an empty result, so callers
        // cannot tell a failure from no products.
        if (skuDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            if (skuDetailsResult.skuDetailsList.isNullOrEmpty()) {
                return listOf()
            } else {
                return skuDetailsResult.skuDetailsList!!
            }
        return listOf()
    }


    /**
     * Query the billing client for purchases that have already been purchased by the user
     */


    suspend fun getPurchases(): List<Purchase> {
        if (!connectIfNeeded()) return listOf()
        val purchasesResult =
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)
        // Any non-OK response yields an empty list rather than an error.
        if (purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            return purchasesResult.purchasesList
        }

        return listOf()
    }


    /**
     * Launch the billing flow by opening a dialog for the user to initiate the purchase
     */


    fun launchBillingFlowFor(skuDetails: SkuDetails, activity: Activity,card: Card) {
        // Stored before the flow opens so the purchase listener can tell which card the result
        // belongs to; reading it before any launch throws.
        cardToBeBought = card
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        billingClient.launchBillingFlow(
            activity,
            params
        )
    }


    /**
     * Acknowledge the purchase and return the response code
     */

    suspend fun acknowledgePurchase(params: AcknowledgePurchaseParams): Int {
        // Suspends until the acknowledge callback fires, then returns its response code.
        return suspendCoroutine { continuation ->
            billingClient.acknowledgePurchase(
                params,
                AcknowledgePurchaseResponseListener { billingResult ->
                    continuation.resume(billingResult.responseCode)
                })
        }
    }

    /**
     * Consume the given purchases and return the result code of each consumption
     */

    suspend fun consumePurchases(purchases: List<Purchase>): List<Int> =
        suspendCoroutine { continuation ->
            val listOfConsumeResultCodes = mutableListOf<Int>()
            purchases.forEach {
                val params = ConsumeParams.newBuilder()
                    .setPurchaseToken(it.purchaseToken)
                    .build()
                billingClient.consumeAsync(params, ConsumeResponseListener { consumeResult, _ ->
                    listOfConsumeResultCodes.add(consumeResult.responseCode)
                    // resume once every purchase has reported back
                    if (listOfConsumeResultCodes.size == purchases.size) {
                        // Resumes only once the number of codes equals purchases.size, so every
                        // consumption has reported back; codes are in callback order, not input
                        // order.
                        continuation.resume(listOfConsumeResultCodes)
                    }
                })
            }
        }
}
