/*
 * Wraps the billing and validation components in use cases that buy subscriptions, restore
 * purchases and decide whether an expired-user offer is due. A purchase goes through
 * SubscriptionBilling; the shared variants then ask PurchaseValidator to confirm it with the
 * publisher before it is cached in PurchaseDataHolder and reported. Restores read the store's
 * active purchases; the shared restore keeps only confirmed ones, and the synchronizer replaces
 * the cache with that list. Most answers reach callers through postOnMainThread, since store and
 * validator answers can arrive on other threads.
 */
package com.cytelix.subscription

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.cytelix.subscription.billing.PurchaseListener
import com.cytelix.subscription.billing.api.SubscriptionBilling
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.postOnMainThread
import com.cytelix.subscription.promotions.AvailableProductFetcher
import com.cytelix.subscription.promotions.DefaultAvailableProductRules
import com.cytelix.subscription.promotions.ExpiredUserPromotion
import com.cytelix.subscription.promotions.SubsConfigData
import com.cytelix.subscription.purchasevalidator.api.PurchaseValidator
import timber.log.Timber

/**
 * Base of the library's use cases: each answers its caller on the main thread.
 */
open class BaseSubscriptionUseCase {
    /**
     * Posts the callback instead of calling it, so a value that arrives on a billing or worker
     * thread is heard on the main thread.
     */
    protected fun <T> answer(callback: (T) -> Unit, value: T) = postOnMainThread { callback(value) }
}

/** Buys through the store; the listener hears the store's answer. */
open class SubscriptionPurchaseUseCase : BaseSubscriptionUseCase() {
    fun execute(activity: Activity, subscriptionItem: SubscriptionItem, purchaseListener: PurchaseListener?) {
        SubscriptionBilling.purchase(activity, subscriptionItem, object : PurchaseListener {
            override fun onPurchaseSuccessfully(purchaseData: PurchaseData) {
                // The purchase is cached before the caller's listener runs, so the cache already
                // holds it when the listener is called.
                PurchaseDataHolder.addSubscription(purchaseData)
                purchaseListener?.onPurchaseSuccessfully(purchaseData)
            }

            override fun onPurchaseError(throwable: Throwable) {
                purchaseListener?.onPurchaseError(throwable)
            }
        })
    }
}

/**
 * Buys through the store, then has the publisher confirm the purchase: only a confirmed purchase
 * is a success.
 */
open class SharedSubscriptionPurchaseUseCase : BaseSubscriptionUseCase() {
    fun execute(activity: Activity, subscriptionItem: SubscriptionItem, userUid: String?, purchaseListener: PurchaseListener?) {
        // Only the application context is handed on to the validator, whose check runs after the
        // purchase flow, on the worker thread.
        val appContext = activity.applicationContext
        SubscriptionBilling.purchase(activity, subscriptionItem, object : PurchaseListener {
            override fun onPurchaseSuccessfully(purchaseData: PurchaseData) {
                Timber.i("Subscription bought by user $userUid, confirming it with the publisher")
                // isValid answers on the worker thread, so the cache update and the listener call
                // are moved to the main thread.
                PurchaseValidator.isValid(appContext, purchaseData) { valid ->
                    postOnMainThread {
                        if (valid) {
                            PurchaseDataHolder.addSubscription(purchaseData)
                            purchaseListener?.onPurchaseSuccessfully(purchaseData)
                        } else {
                            // A store success that the publisher doesn't confirm, including any
                            // failed check, which counts as not valid, reaches the listener as an
                            // error and is not cached.
                            purchaseListener?.onPurchaseError(IllegalStateException("The publisher did not confirm the purchase"))
                        }
                    }
                }
            }

            override fun onPurchaseError(throwable: Throwable) {
                purchaseListener?.onPurchaseError(throwable)
            }
        })
    }
}

/**
 * A shared purchase of an offer from the available products: an item named without offer tags
 * gets the tags of the offer configured for its product, if any.
 */
class SharedPromoSubscriptionUseCase(private val availableProductFetcher: AvailableProductFetcher) : SharedSubscriptionPurchaseUseCase() {
    fun execute(activity: Activity, userUid: String?, purchaseListener: PurchaseListener?, subscriptionItem: SubscriptionItem) {
        // Tags on the item win; only an item without tags looks up the first active config for the
        // same productId. Example: no tags, configs [inactive p with tags [a], active p with tags
        // [b]] gives [b]; with no match the list stays empty and billing falls back to the base
        // plan.
        val offerTags = subscriptionItem.offerTags.ifEmpty {
            availableProductFetcher.availableProducts
                .firstOrNull { it.isActive() && it.productId == subscriptionItem.productId }?.offerTags.orEmpty()
        }
        execute(activity, subscriptionItem.copy(offerTags = offerTags), userUid, purchaseListener)
    }
}

/**
 * Active subscription purchases as the store reports them, unconfirmed, heard on the main thread;
 * empty when the store can't be reached.
 */
class RestoreSubscriptionsUseCase : BaseSubscriptionUseCase() {
    fun execute(onRestored: (List<PurchaseData>) -> Unit) {
        SubscriptionBilling.queryPurchases(BillingClient.ProductType.SUBS) { answer(onRestored, it) }
    }
}

/**
 * The same as RestoreSubscriptionsUseCase, for one-time products.
 */
class RestoreInAppUseCase : BaseSubscriptionUseCase() {
    fun execute(onRestored: (List<PurchaseData>) -> Unit) {
        SubscriptionBilling.queryPurchases(BillingClient.ProductType.INAPP) { answer(onRestored, it) }
    }
}

/**
 * The store's active subscriptions that the publisher confirms as not expired.
 */
class RestoreSharedSubscriptionsUseCase : BaseSubscriptionUseCase() {
    fun execute(context: Context, userUid: String?, onRestored: (List<PurchaseData>) -> Unit) {
        val appContext = context.applicationContext
        SubscriptionBilling.queryPurchases(BillingClient.ProductType.SUBS) { purchases ->
            Timber.i("Confirming ${purchases.size} subscription(s) of user $userUid")
            // With no purchases no validation callback would ever count pending down, so the empty
            // answer is given at once.
            if (purchases.isEmpty()) return@queryPurchases answer(onRestored, emptyList())
            val confirmed = mutableListOf<PurchaseData>()
            // pending counts unanswered checks; each answer decrements it under the lock on
            // confirmed, and the answer that brings it to zero posts the list. Example: 3
            // purchases, 2 valid: 3, 2, 1, 0, then a list of 2.
            var pending = purchases.size
            purchases.forEach { purchase ->
                PurchaseValidator.isValid(appContext, purchase) { valid ->
                    synchronized(confirmed) {
                        if (valid) confirmed.add(purchase)
                        if (--pending == 0) answer(onRestored, confirmed.toList())
                    }
                }
            }
        }
    }
}

/**
 * Restores the user's subscriptions and keeps them in the purchase cache.
 */
class SubscriptionSynchronizerUseCase(private val restoreSharedSubscriptionsUseCase: RestoreSharedSubscriptionsUseCase) : BaseSubscriptionUseCase() {
    fun execute(context: Context, userUid: String?, onSyncFinished: (PurchaseDataResult) -> Unit) {
        // The cache is cleared before refilling, so it ends with exactly the confirmed
        // subscriptions; when the store can't be reached the restored list is empty and so is the
        // cache. The result is always Success.
        restoreSharedSubscriptionsUseCase.execute(context, userUid) { subscriptions ->
            PurchaseDataHolder.clearSubscriptionPurchases()
            PurchaseDataHolder.addSubscriptions(subscriptions)
            onSyncFinished(PurchaseDataResult.Success(subscriptions))
        }
    }
}

/**
 * A user is expired when the store knows a subscription of theirs but none is active now; such a
 * user is offered the expired-user offers, if there are any.
 */
class DetectDisplayPromotionForExpiredUserUseCase(
    private val restoreSubscriptions: (Context, String?, (List<PurchaseData>) -> Unit) -> Unit,
    private val availableProductFetcher: () -> AvailableProductFetcher?
) : BaseSubscriptionUseCase() {
    fun execute(context: Context, userUid: String?, onDisplayPromotionDetected: (ExpiredUserPromotion) -> Unit) {
        // No history, which is also the answer when the store can't be reached, means not expired
        // and no offers, without any restore.
        SubscriptionBilling.hasSubscriptionHistory { hadSubscription ->
            if (!hadSubscription) return@hasSubscriptionHistory answer(onDisplayPromotionDetected, ExpiredUserPromotion(false, null))
            postOnMainThread {
                // restoreSubscriptions is called from the main thread; its callback's thread is up
                // to the injected function.
                restoreSubscriptions(context, userUid) { active ->
                    val expired = active.isEmpty()
                    val offers = availableProductFetcher()?.availableProducts
                        ?.let { products -> DefaultAvailableProductRules.applyUserExpiredRules(products).filter { it.userType == SubsConfigData.USER_TYPE_EXPIRED } }
                    // Offers are given only to an expired user; a missing fetcher or an empty list
                    // gives null. Example: history yes, no active subscription, one running
                    // expired offer: (true, [that offer]).
                    onDisplayPromotionDetected(ExpiredUserPromotion(expired, if (expired) offers?.ifEmpty { null } else null))
                }
            }
        }
    }
}
