package com.cytelix.subscription

import android.app.Activity
import android.content.Context
import com.cytelix.subscription.billing.PurchaseListener
import com.cytelix.subscription.core.PriceData
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.promotions.AvailableProductFetcher
import com.cytelix.subscription.promotions.ExpiredUserPromotion
import com.cytelix.subscription.promotions.SubsConfigData

/**
 * Public entry point of the subscription library. One of the init overloads is expected before the
 * other calls.
 */
interface Subscription {

    /**
     * Initialises the subscription object with the given configuration
     */
    fun init(context: Context, config: SubscriptionConfig)

    /**
     * Initialises the subscription library with the given initializer.
     *
     * @param onInitReady function to be called when the library is initialised and ready.
     */
    fun init(
        initializer: SubscriptionInitializer,
        onInitReady: (() -> Unit)? = null
    )

    /**
     * Checks whether a promotion should be shown to an expired user. The callback receives the
     * promotion to display.
     */
    fun detectDisplayPromotionForExpiredUser(
        context: Context,
        userUid: String?,
        onDisplayPromotionDetected: (ExpiredUserPromotion) -> Unit
    )

    /**
     * Starts the billing function in order to buy a subscription
     *
     * @param activity the activity to use the result of the payment works
     * @param subscriptionItem the subscription to buy
     * @param userUid the user uid to update item ownership
     */
    fun buySubscription(
            activity: Activity,
            subscriptionItem: SubscriptionItem,
            userUid: String? = null,
            purchaseListener: PurchaseListener?
    )

    /**
     * Synchronises the user's subscriptions. The callback receives the outcome as a
     * PurchaseDataResult.
     */
    fun syncSubscriptions(
        context: Context,
        userUid: String?,
        onSyncFinished: (PurchaseDataResult) -> Unit
    )

    /**
     * Get price data information for specific subscriptions.
     *
     * @param productId subscription to get the data from
     * @param onReceived callback when the data for the subscription is fetched
     */
    fun getSubscriptionPrice(productId: String, onReceived: (price: PriceData) -> Unit)

    /**
     * Get price data information for specific in app product.
     *
     * @param productId product to get the data from
     * @param onReceived callback when the data for the product is fetched
     */
    fun getInAppPrice(productId: String, onReceived: (price: PriceData) -> Unit)

    /**
     * Restores bought subscriptions if they exist
     *
     * @param context context of the application
     * @param userUid UID of the user to associate the subscription with
     * @param onRestored callback when the subscriptions are restored
     */
    fun restoreSubs(context: Context, userUid: String? = null, onRestored: (subscriptions: List<PurchaseData>) -> Unit)

    /**
     * Restores bought in app items if there are such
     *
     * @param onRestored callback when the in app purchases are restored
     */
    fun restoreInApps(onRestored: (inApps: List<PurchaseData>) -> Unit)

    /**
     * Returns fetched available subscriptions
     *
     * @param onReceived callback when the data for the subscriptions is fetched
     */
    fun getAvailableProducts(onReceived: (products: List<SubsConfigData>) -> Unit)

    /**
     * Checks if the subscription library is fully initialised
     *
     * @return boolean value which represents the library initialisation state
     */
    fun isSubscriptionInitialized(): Boolean
    /**
     * Fetcher that backs the available product list.
     */
    fun getAvailableProductFetcher(): AvailableProductFetcher?
}
