/*
 * Holds the SubscriptionConfig set during library init and derives the promotions product fetcher
 * from it, returning null until the config is set.
 */
package com.cytelix.subscription

import com.cytelix.subscription.core.ComponentInitializerChecker
import com.cytelix.subscription.promotions.AvailableProductFetcher

internal object ConfigDataHolder : ComponentInitializerChecker {
    lateinit var config: SubscriptionConfig

    override fun isInitialized() = ::config.isInitialized

    val availableProductFetcher: AvailableProductFetcher?
        get() =
            if (::config.isInitialized) {
                // Recomputed on each read; the cast expects a SubscriptionPromotions value stored
                // under this key.
                val feature = config.features[Feature.SUBSCRIPTION_PROMOTIONS]
                            as FeatureValue.SubscriptionPromotions
                feature.availableProductFetcher
            } else {
                null
            }
}
