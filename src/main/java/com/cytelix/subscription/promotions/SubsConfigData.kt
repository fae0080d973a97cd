package com.cytelix.subscription.promotions

/**
 * One offer of the subscription config: the product to buy (and the offer tags picking its offer),
 * the paywall slot it fills (position), who gets it (userType: USER_TYPE_ALL or
 * USER_TYPE_EXPIRED), when it runs (no periods: always) and the texts shown on its button.
 */
data class SubsConfigData(
    val position: Int,
    val type: String,
    val userType: String,
    val productId: String,
    val offerTags: List<String>,
    val activePeriods: List<ActivePeriod>,
    val topDescription: String?,
    val buttonTopDescription: String?,
    val buttonMiddleDescription: String?,
    val buttonBottomDescription: String? = null,
    val bottomDescription: String? = null,
    val promotion: Promotion? = null
) {
    fun isActive(now: Long = System.currentTimeMillis()) =
        activePeriods.isEmpty() || activePeriods.any { now in it.startMillis..it.endMillis }

    companion object {
        const val USER_TYPE_ALL = "all"
        const val USER_TYPE_EXPIRED = "expired"
    }
}

/** A time span, in epoch milliseconds, both ends included. */
data class ActivePeriod(val startMillis: Long, val endMillis: Long)

/** A holiday promotion on an offer: the text shown on its button. */
data class Promotion(val promoDescription: String?)

/**
 * The result of the expired-user check: whether the user's subscription lapsed, and the offers
 * for such users (null when there is none or the user is not expired).
 */
data class ExpiredUserPromotion(val isExpired: Boolean, val promotionProducts: List<SubsConfigData>?)
