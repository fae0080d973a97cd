package com.cytelix.subscription.promotions

interface AvailableProductFetcher {
    val availableProducts: List<SubsConfigData>
}

class DefaultAvailableProductFetcher(configs: List<SubsConfigData>) : AvailableProductFetcher {
    override val availableProducts: List<SubsConfigData> = configs.sortedBy { it.position }
}

/**
 * Picks the offers a user sees: only those running now, for everyone; an expired user's own offer
 * replaces the everyone-offer of the same position.
 */
object DefaultAvailableProductRules {

    fun applyAllUserRules(list: List<SubsConfigData>): List<SubsConfigData> =
        list.filter { it.isActive() && it.userType == SubsConfigData.USER_TYPE_ALL }

    fun applyUserExpiredRules(list: List<SubsConfigData>): List<SubsConfigData> {
        val expiredOffers = list.filter { it.isActive() && it.userType == SubsConfigData.USER_TYPE_EXPIRED }
        val taken = expiredOffers.map { it.position }.toSet()
        return (expiredOffers + applyAllUserRules(list).filter { it.position !in taken }).sortedBy { it.position }
    }
}
