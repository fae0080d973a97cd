/*
 * Acts as the single entry point of the subscription library: init stores the config and starts
 * billing and purchase data, plus purchase validation and the promotions use case when their
 * features are configured. Every public operation goes through runWithInitCheck, which either
 * checks all components itself and posts the work or an error fallback to the main thread, or
 * hands the check to a custom SubscriptionInitializer registered through the other init. Use cases
 * are created lazily on first successful call, and the features present in the config pick which
 * purchase and restore use case runs.
 */
package com.cytelix.subscription

import android.app.Activity
import android.content.Context

import com.cytelix.subscription.billing.PurchaseListener
import com.cytelix.subscription.billing.api.SubscriptionBilling
import com.cytelix.subscription.core.ComponentInitializerChecker
import com.cytelix.subscription.core.PriceData
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.postOnMainThread
import com.cytelix.subscription.promotions.AvailableProductFetcher
import com.cytelix.subscription.promotions.ExpiredUserPromotion
import com.cytelix.subscription.promotions.SubsConfigData
import com.cytelix.subscription.purchasevalidator.api.PurchaseValidator

import timber.log.Timber

internal object InternalSubscriptionManager : Subscription, ComponentInitializerChecker {

    /**
     * Once set, runWithInitCheck delegates readiness to it instead of checking and posting itself;
     * nothing here clears it.
     */
    private var initializer: SubscriptionInitializer? = null
    /**
     * Set only when the promotions feature is present and a product fetcher exists; isInitialized
     * reports whether that happened.
     */
    private lateinit var sharedPromoSubscriptionUseCase: SharedPromoSubscriptionUseCase

    /**
     * Built on first access, which in the public methods happens only inside the ready callbacks,
     * so no use case is created before the init check passes.
     */
    private val priceFetcherUseCase by lazy { createPriceFetcherUseCase() }
    private val subscriptionSynchronizerUseCase by lazy { createSubscriptionSynchronizerUseCase() }
    private val restoreInAppUseCase by lazy { createRestoreInAppUseCase() }
    private val restoreSharedSubscriptionsUseCase by lazy { createRestoreSharedSubscriptionsUseCase() }
    private val restoreSubscriptionsUseCase by lazy { createRestoreSubscriptionsUseCase() }
    private val detectDisplayPromotionForExpiredUserUseCase by lazy { createDetectDisplayPromotionForExpiredUserUseCase() }
    private val subscriptionPurchaseUseCase: SubscriptionPurchaseUseCase by lazy { createSubscriptionPurchaseUseCase() }
    private val sharedSubscriptionPurchaseUseCase by lazy { createSharedSubscriptionPurchaseUseCase() }
    /**
     * One exception instance, created on first failure, is reused for every error log and error
     * callback.
     */
    private val initException by lazy { createInitException() }

    override fun isInitialized() = ::sharedPromoSubscriptionUseCase.isInitialized

    /**
     * Calls isInitialized on the config holder, billing, the validator and this manager; true only
     * when all four report true.
     */
    override fun isSubscriptionInitialized(): Boolean {
        Timber.d("Starting to check if all subscription components are initialized..")
        val components = listOf(
            ConfigDataHolder,
            SubscriptionBilling,
            PurchaseValidator,
            InternalSubscriptionManager,
        )
        // map is eager, so every component is queried even after one returns false; for example
        // results [true, true, false, true] give isUninitialized = true and the method returns
        // false.
        val isUninitialized = components.map { it.isInitialized() }.any { !it }
        Timber.d("Subscription components initialization check finished. Component uninitialized found: $isUninitialized")
        return !isUninitialized
    }

    /**
     * Registering an initializer switches all later runWithInitCheck calls to the delegating path;
     * the initializer's own init receives onInitReady.
     */
    override fun init(
        initializer: SubscriptionInitializer,
        onInitReady: (() -> Unit)?
    ) {
        this.initializer = initializer
        initializer.init(onInitReady)
    }

    override fun init(context: Context, config: SubscriptionConfig) {
        // Must come first: the feature checks below and ConfigDataHolder.availableProductFetcher
        // all read this config.
        ConfigDataHolder.config = config

        SubscriptionBilling.init(context)
        PurchaseDataHolder.init(context)

        // The validator gets the app id and the sharing feature's publisher config; without the
        // sharing feature it is not initialized here.
        if (isSubscriptionSharingEnabled()) {
            val feature = ConfigDataHolder.config.features[Feature.SUBSCRIPTION_SHARING]
                          as FeatureValue.SubscriptionSharing
            PurchaseValidator.init(
                appId = ConfigDataHolder.config.appId,
                publisherConfig = feature.publisherConfig,
            )
        }

        if (isSubscriptionPromotionsEnabled()) {
            // A null fetcher returns early, leaving sharedPromoSubscriptionUseCase unset, so
            // isInitialized stays false.
            val availableProductFetcher =
                ConfigDataHolder.availableProductFetcher ?: return
            sharedPromoSubscriptionUseCase = SharedPromoSubscriptionUseCase(availableProductFetcher)
        }
    }

    override fun buySubscription(
        activity: Activity,
        subscriptionItem: SubscriptionItem,
        userUid: String?,
        purchaseListener: PurchaseListener?
    ) {
        runWithInitCheck({
            // Promotions take precedence: a config with both promotions and sharing buys through
            // the promo use case, sharing applies only without promotions, and the plain purchase
            // runs when neither is present.
            if (isSubscriptionPromotionsEnabled()) {
                sharedPromoSubscriptionUseCase.execute(activity, userUid, purchaseListener, subscriptionItem)
            }

            else if (isSubscriptionSharingEnabled()) {
                sharedSubscriptionPurchaseUseCase
                    .execute(activity, subscriptionItem, userUid, purchaseListener)
            } else {
                subscriptionPurchaseUseCase
                    .execute(activity, subscriptionItem, purchaseListener)
            }
        }, buySubscriptionError(purchaseListener))
    }

    override fun restoreSubs(
        context: Context,
        userUid: String?,
        onRestored: (List<PurchaseData>) -> Unit,
    ) {
        runWithInitCheck({
            // Without sharing the restore ignores context and userUid; with sharing both are
            // passed to the shared restore.
            if (!isSubscriptionSharingEnabled()) {
                Timber.i("Subscription: Start the restoreSubs without SubscriptionSharing enabled $onRestored")
                restoreSubscriptionsUseCase.execute(onRestored)
            } else {
                Timber.i("Subscription: Start the restoreSubs $onRestored")
                restoreSharedSubscriptionsUseCase.execute(context, userUid, onRestored)
            }
        }, restoreSubsError(onRestored))
    }

    override fun detectDisplayPromotionForExpiredUser(
        context: Context,
        userUid: String?,
        onDisplayPromotionDetected: (ExpiredUserPromotion) -> Unit
    ) {
        runWithInitCheck({
            Timber.i("Subscription: Start detecting to display the promotion for expired user..")
            // If the init check fails, the callback gets ExpiredUserPromotion(false, null)
            // instead.
            detectDisplayPromotionForExpiredUserUseCase.execute(context, userUid, onDisplayPromotionDetected = onDisplayPromotionDetected)
        }, detectDisplayPromotionError(onDisplayPromotionDetected))
    }

    override fun restoreInApps(onRestored: (List<PurchaseData>) -> Unit) {
        runWithInitCheck(restoreInAppsReady(onRestored), restoreInAppsError(onRestored))
    }

    override fun syncSubscriptions(
        context: Context,
        userUid: String?,
        onSyncFinished: (PurchaseDataResult) -> Unit
    ) {
        runWithInitCheck(syncSubscriptionsReady(context, userUid, onSyncFinished), syncSubscriptionsError(onSyncFinished))
    }

    override fun getSubscriptionPrice(
        productId: String,
        onReceived: (PriceData) -> Unit
    ) {
        runWithInitCheck(getSubscriptionPriceReady(productId, onReceived), getSubscriptionPriceError(onReceived))
    }

    override fun getInAppPrice(
        productId: String,
        onReceived: (PriceData) -> Unit
    ) {
        runWithInitCheck(getInAppPriceReady(productId, onReceived), getInAppPriceError(onReceived))
    }

    override fun getAvailableProducts(onReceived: (subscriptions: List<SubsConfigData>) -> Unit) {
        runWithInitCheck({
            // A null fetcher yields an empty list, the same value the error fallback delivers, so
            // callers cannot tell the two apart.
            onReceived(ConfigDataHolder.availableProductFetcher?.availableProducts ?: emptyList())
        }, getAvailableProductsError(onReceived))
    }

    override fun getAvailableProductFetcher(): AvailableProductFetcher? =
        ConfigDataHolder.availableProductFetcher

    /**
     * Without an initializer the check runs immediately and the chosen callback is posted to the
     * main thread; with one, the initializer decides when to run the block, and the check and
     * callback run on whatever thread it uses, with no posting done by this method.
     */
    private fun runWithInitCheck(onInitReady: () -> Unit, onError: () -> Unit) {
        val init = initializer
        if (init == null) {
            // The check runs now, at call time; only the chosen callback is deferred to the main
            // thread.
            if (isSubscriptionInitialized()) postOnMainThread {
                logInitializeCheckReady()
                onInitReady()
            } else {
                Timber.w("Subscription is not initialised!")
                postOnMainThread {
                    logInitializedCheckError(initException)
                    onError()
                }
            }
        } else {
            // The custom initializer decides when the components are ready
            init.runWithInitCheck {
                // The check runs only when the initializer invokes this block, so it sees the
                // components as they are at that moment.
                if (isSubscriptionInitialized()) onInitReady() else onError()
            }
        }
    }

    /**
     * Reads the lateinit config, so it must not run before init(context, config); public methods
     * call it only inside ready callbacks, after the check confirmed the config.
     */
    private fun isSubscriptionSharingEnabled() = ConfigDataHolder.config.features.containsKey(Feature.SUBSCRIPTION_SHARING)

    private fun isSubscriptionPromotionsEnabled() = ConfigDataHolder.config.features.containsKey(Feature.SUBSCRIPTION_PROMOTIONS)

    private fun createPriceFetcherUseCase() = PriceFetcherUseCase()
    private fun createRestoreInAppUseCase() = RestoreInAppUseCase()
    private fun createRestoreSharedSubscriptionsUseCase() = RestoreSharedSubscriptionsUseCase()
    private fun createRestoreSubscriptionsUseCase() = RestoreSubscriptionsUseCase()
    /**
     * Passes the same lazily built shared-restore instance that restoreSubs uses, so both work on
     * one object.
     */
    private fun createSubscriptionSynchronizerUseCase() = SubscriptionSynchronizerUseCase(restoreSharedSubscriptionsUseCase)
    private fun createSubscriptionPurchaseUseCase() = SubscriptionPurchaseUseCase()
    private fun createSharedSubscriptionPurchaseUseCase() = SharedSubscriptionPurchaseUseCase()
    private fun createInitException() = IllegalStateException("The subscription library is not initialised")

    /** The expired-user check restores subscriptions the way restoreSubs does, without a second init check. */
    private fun createDetectDisplayPromotionForExpiredUserUseCase() = DetectDisplayPromotionForExpiredUserUseCase(
        restoreSubscriptions = { context, userUid, onRestored ->
            if (isSubscriptionSharingEnabled()) restoreSharedSubscriptionsUseCase.execute(context, userUid, onRestored)
            else restoreSubscriptionsUseCase.execute(onRestored)
        },
        availableProductFetcher = { ConfigDataHolder.availableProductFetcher }
    )

    /**
     * Error fallbacks deliver neutral results: empty lists, an empty PriceData,
     * ExpiredUserPromotion(false, null), or initException wrapped in PurchaseDataResult.Error or
     * passed to onPurchaseError; a null purchase listener gets nothing.
     */
    private fun buySubscriptionError(purchaseListener: PurchaseListener?): () -> Unit = { purchaseListener?.onPurchaseError(initException) }
    private fun restoreSubsError(onRestored: (List<PurchaseData>) -> Unit): () -> Unit = { onRestored(emptyList()) }
    private fun detectDisplayPromotionError(onDetected: (ExpiredUserPromotion) -> Unit): () -> Unit = { onDetected(ExpiredUserPromotion(false, null)) }
    private fun restoreInAppsReady(onRestored: (List<PurchaseData>) -> Unit): () -> Unit = { restoreInAppUseCase.execute(onRestored) }
    private fun restoreInAppsError(onRestored: (List<PurchaseData>) -> Unit): () -> Unit = { onRestored(emptyList()) }
    private fun syncSubscriptionsReady(context: Context, userUid: String?, onSyncFinished: (PurchaseDataResult) -> Unit): () -> Unit =
        { subscriptionSynchronizerUseCase.execute(context, userUid, onSyncFinished) }
    private fun syncSubscriptionsError(onSyncFinished: (PurchaseDataResult) -> Unit): () -> Unit = { onSyncFinished(PurchaseDataResult.Error(initException)) }
    /**
     * The fetched price is reposted to the main thread before onReceived runs.
     */
    private fun getSubscriptionPriceReady(productId: String, onReceived: (PriceData) -> Unit): () -> Unit =
        { priceFetcherUseCase.execute(productId) { postOnMainThread { onReceived(it) } } }
    private fun getSubscriptionPriceError(onReceived: (PriceData) -> Unit): () -> Unit = { onReceived(PriceData()) }
    private fun getInAppPriceReady(productId: String, onReceived: (PriceData) -> Unit): () -> Unit = {
        SubscriptionBilling.getInAppProductDetails(productId) { details ->
            val offer = details?.oneTimePurchaseOfferDetails
            // Null details or no one-time offer both give an empty PriceData; otherwise the
            // offer's formatted price and currency code are copied into PriceData(formattedPrice,
            // priceCurrencyCode).
            postOnMainThread { onReceived(if (offer == null) PriceData() else PriceData(offer.formattedPrice, offer.priceCurrencyCode)) }
        }
    }
    private fun getInAppPriceError(onReceived: (PriceData) -> Unit): () -> Unit = { onReceived(PriceData()) }
    private fun getAvailableProductsError(onReceived: (List<SubsConfigData>) -> Unit): () -> Unit = { onReceived(emptyList()) }
    private fun logInitializeCheckReady() = Timber.d("Subscription is initialised")
    private fun logInitializedCheckError(e: Exception) = Timber.e(e)
}
