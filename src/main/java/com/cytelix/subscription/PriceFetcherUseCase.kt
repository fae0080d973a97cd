/*
 * Fetches billing details for one subscription product and hands the optional callback a PriceData
 * built from the first pricing phase of the first offer, or a default PriceData when no details
 * come back.
 */
package com.cytelix.subscription

import com.android.billingclient.api.ProductDetails
import com.cytelix.subscription.billing.api.SubscriptionBilling
import com.cytelix.subscription.core.PriceData

open class PriceFetcherUseCase : BaseSubscriptionUseCase() {

    fun execute(productId: String, onReceived: ((priceData: PriceData) -> Unit)?) {
        SubscriptionBilling.getSubscriptionProductDetails(productId) {
            if (it != null) {
                val priceData = PriceData(getPrice(it), getCurrencyCode(it))
                onReceived?.invoke(priceData)
            } else {
                onReceived?.invoke(PriceData())
            }
        }
    }

    private fun getPrice(productDetails: ProductDetails): String {
        // A null at any step of this chain yields an empty string instead of a price.
        return productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice ?: ""
    }

    private fun getCurrencyCode(productDetails: ProductDetails): String {
        return productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceCurrencyCode ?: ""
    }
}
