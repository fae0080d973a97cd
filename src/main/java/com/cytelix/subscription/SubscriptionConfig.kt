package com.cytelix.subscription

import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.promotions.AvailableProductFetcher

/**
 * The app's id and the optional features it turns on.
 */
class SubscriptionConfig private constructor(
    val appId: String,
    val features: Map<Feature, FeatureValue>
) {
    class Builder(private val appId: String) {
        private val features = mutableMapOf<Feature, FeatureValue>()

        fun withSubscriptionSharing(publisherConfig: PublisherConfig) = apply {
            features[Feature.SUBSCRIPTION_SHARING] = FeatureValue.SubscriptionSharing(publisherConfig)
        }

        fun enableSubscriptionHolidayPromotions(availableProductFetcher: AvailableProductFetcher) = apply {
            features[Feature.SUBSCRIPTION_PROMOTIONS] = FeatureValue.SubscriptionPromotions(availableProductFetcher)
        }

        fun build() = SubscriptionConfig(appId, features.toMap())
    }
}

/**
 * The publisher's service account, used to check purchases with Google Play on the server side.
 * keyAssetPath names the account's P12 key inside the app's assets.
 */
data class PublisherConfig(val serviceAccountEmail: String, val keyAssetPath: String)

enum class Feature {
    SUBSCRIPTION_SHARING,
    SUBSCRIPTION_PROMOTIONS
}

sealed class FeatureValue {
    class SubscriptionSharing(val publisherConfig: PublisherConfig) : FeatureValue()
    class SubscriptionPromotions(val availableProductFetcher: AvailableProductFetcher) : FeatureValue()
}

/**
 * A subscription to buy; offerTags pick the offer of the product (none: its base plan).
 */
data class SubscriptionItem(val productId: String, val offerTags: List<String>)

/**
 * Outcome of a subscription sync.
 */
sealed class PurchaseDataResult {
    data class Success(val purchases: List<PurchaseData>) : PurchaseDataResult()
    data class Error(val throwable: Throwable) : PurchaseDataResult()
}
