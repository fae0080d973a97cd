/*
 * Helpers for holiday promotions: choosing the config root key for the running app variant, and
 * checking asynchronously whether any product allowed by user rules has a promotion.
 */
package com.c25k.reboot.promoholiday

import com.c25k.reboot.subscription.SubscriptionUserRulesFilter
import com.c25k.reboot.utils.Utils
import com.cytelix.subscription.SubscriptionManager

/**
 * Any app variant other than the four checked throws IllegalStateException.
 */
fun getConfigRootKey(): String {
    return when {
        Utils.isC25KApp() -> "c25k"
        Utils.isC10KApp() -> "c10k"
        Utils.is13KApp() -> "c13k"
        Utils.is26KApp() -> "c26k"
        else -> throw IllegalStateException("The app source is unknown!")
    }
}


/**
 * The answer arrives through the callback once products have loaded, not as a return value.
 */
fun isPromotionAvailable(hasPromotion: (Boolean) -> Unit) {
    SubscriptionManager.getAvailableProducts { products ->
        val filteredProducts = SubscriptionUserRulesFilter.filterWithUserRules(products)
        hasPromotion.invoke(filteredProducts.any { it.promotion != null })
    }

}
