/*
 * Holds the one BillingClient that all calls share; init must run first, and until then every call
 * answers as if the store couldn't be reached. Each public call goes through connect, which reuses
 * a ready client or starts a connection and answers once. purchase keeps its listener in
 * pendingPurchase, and the client's update listener, set in init, hands the outcome to that
 * listener and clears it, so one purchase flow is tracked at a time. Store purchases become
 * PurchaseData, one per product.
 */
package com.cytelix.subscription.billing.api

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.cytelix.subscription.SubscriptionItem
import com.cytelix.subscription.billing.PurchaseListener
import com.cytelix.subscription.core.ComponentInitializerChecker
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.postOnMainThread
import timber.log.Timber

/**
 * Google Play Billing behind the library. Each call connects first if needed; when the store
 * can't be reached the call still answers: empty lists, null details, or a purchase error.
 */
object SubscriptionBilling : ComponentInitializerChecker {

    /**
     * responseCode is a BillingClient.BillingResponseCode, from the store or ITEM_UNAVAILABLE when
     * no offer was found.
     */
    class BillingException(val responseCode: Int, message: String) : Exception(message)

    private var billingClient: BillingClient? = null
    /**
     * The package name, set by init and stored in every PurchaseData built here.
     */
    private var appId = ""
    /** The listener of the purchase flow in progress; the store answers it through onPurchasesUpdated. */
    private var pendingPurchase: PurchaseListener? = null

    fun init(context: Context) {
        appId = context.packageName
        // Store purchase updates are routed to onPurchasesUpdated, the only place a purchase
        // flow's outcome is handled.
        billingClient = BillingClient.newBuilder(context.applicationContext)
            .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
            .enablePendingPurchases()
            .build()
        // Connects at once with a callback that does nothing, so later calls can find the client
        // ready.
        connect { }
    }

    /**
     * True as soon as init built the client, connected or not.
     */
    override fun isInitialized() = billingClient != null

    fun getSubscriptionProductDetails(productId: String, onReceived: (ProductDetails?) -> Unit) =
        getProductDetails(productId, BillingClient.ProductType.SUBS, onReceived)

    fun getInAppProductDetails(productId: String, onReceived: (ProductDetails?) -> Unit) =
        getProductDetails(productId, BillingClient.ProductType.INAPP, onReceived)

    /** Active purchases of the type (BillingClient.ProductType), as the store reports them. */
    fun queryPurchases(productType: String, onReceived: (List<PurchaseData>) -> Unit) {
        connect { client ->
            if (client == null) return@connect onReceived(emptyList())
            // Only PURCHASED purchases count, so pending ones are left out; a failed query reads
            // the same as no purchases.
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build()) { result, purchases ->
                onReceived(if (result.isOk()) purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.flatMap { toPurchaseData(it) } else emptyList())
            }
        }
    }

    /** Whether the user ever bought a subscription, expired or not. */
    fun hasSubscriptionHistory(onReceived: (Boolean) -> Unit) {
        connect { client ->
            if (client == null) return@connect onReceived(false)
            // True only for an OK answer with at least one record; any error reads as no history.
            client.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()) { result, records ->
                onReceived(result.isOk() && !records.isNullOrEmpty())
            }
        }
    }

    /**
     * Starts the store's purchase flow for the item's offer (by its tags, else the base plan).
     * The listener hears the outcome once.
     */
    fun purchase(activity: Activity, item: SubscriptionItem, listener: PurchaseListener) {
        getSubscriptionProductDetails(item.productId) { details ->
            val client = billingClient
            // The offer is the first whose tags include all the item's tags, else the base plan
            // (no offerId), else the first offer. Example: item tags [promo], offers [base, o1
            // tagged [promo, x]] picks o1; an item without tags skips the first rule and gets
            // base.
            val offer = details?.subscriptionOfferDetails?.let { offers ->
                offers.firstOrNull { item.offerTags.isNotEmpty() && it.offerTags.containsAll(item.offerTags) }
                    ?: offers.firstOrNull { it.offerId == null } ?: offers.firstOrNull()
            }
            if (client == null || details == null || offer == null) {
                // A missing client, product or offer is reported as ITEM_UNAVAILABLE.
                return@getSubscriptionProductDetails fail(listener, BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "No offer for ${item.productId}")
            }
            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(offer.offerToken).build()
            )).build()
            postOnMainThread {
                // The listener is stored before the flow starts, so an update arriving during
                // launchBillingFlow finds it.
                pendingPurchase = listener
                val result = client.launchBillingFlow(activity, params)
                // The identity check keeps the listener to one answer: if an update already took
                // and cleared it, the failed launch is not reported again.
                if (!result.isOk() && pendingPurchase === listener) {
                    pendingPurchase = null
                    fail(listener, result.responseCode, result.debugMessage)
                }
            }
        }
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // An update with no listener waiting is dropped.
        val listener = pendingPurchase ?: return
        pendingPurchase = null
        val bought = purchases?.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // A non-OK answer, such as a cancelled flow, or a list with only pending purchases becomes
        // an error carrying the store's code.
        if (!result.isOk() || bought == null) {
            return fail(listener, result.responseCode, "Purchase not completed: ${result.debugMessage}")
        }
        if (!bought.isAcknowledged) {
            // Acknowledged when not yet done; the answer is only logged, and success is reported
            // without waiting for it.
            billingClient?.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(bought.purchaseToken).build()) {
                Timber.i("Purchase acknowledged: ${it.responseCode}")
            }
        }
        // Only the first product's PurchaseData is reported.
        val data = toPurchaseData(bought).first()
        postOnMainThread { listener.onPurchaseSuccessfully(data) }
    }

    private fun getProductDetails(productId: String, productType: String, onReceived: (ProductDetails?) -> Unit) {
        connect { client ->
            if (client == null) return@connect onReceived(null)
            val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()
            client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()) { result, details ->
                onReceived(if (result.isOk()) details.firstOrNull() else null)
            }
        }
    }

    /** Hands the ready client to onConnected, or null when the store can't be reached. */
    private fun connect(onConnected: (BillingClient?) -> Unit) {
        val client = billingClient ?: return onConnected(null)
        if (client.isReady) return onConnected(client)
        // The state listener may be called more than once, for example a disconnect after setup;
        // answered lets only the first call reach onConnected.
        var answered = false
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                Timber.i("Billing setup finished: ${result.responseCode} ${result.debugMessage}")
                if (answered) return
                answered = true
                onConnected(if (result.isOk()) client else null)
            }

            override fun onBillingServiceDisconnected() {
                if (answered) return
                answered = true
                onConnected(null)
            }
        })
    }

    private fun fail(listener: PurchaseListener, code: Int, message: String) {
        // Errors, like successes, are always delivered on the main thread.
        postOnMainThread { listener.onPurchaseError(BillingException(code, message)) }
    }

    /**
     * One PurchaseData per product id, all sharing the purchase token.
     */
    private fun toPurchaseData(purchase: Purchase) = purchase.products.map { PurchaseData(appId, it, purchase.purchaseToken) }

    private fun BillingResult.isOk() = responseCode == BillingClient.BillingResponseCode.OK
}
