package com.cytelix.subscription.promotions

import android.content.Context
import com.cytelix.subscription.SubscriptionManager

/**
 * Decides whether the holiday-promotion banner is due: an offer for everyone, running now, carries
 * a promotion. Once due, it counts as displayed until that offer's running period ends.
 */
class BannerPromoHolidayUpdater(context: Context) {

    private val prefs = context.getSharedPreferences("subscription_promo_holiday", Context.MODE_PRIVATE)

    fun alreadyDisplayed() = prefs.getLong(KEY_DISPLAYED_UNTIL, 0L) >= System.currentTimeMillis()

    fun isBannerPromoHolidayRequired(onResult: (Boolean) -> Unit) {
        SubscriptionManager.getAvailableProducts { products ->
            val promoted = DefaultAvailableProductRules.applyAllUserRules(products).firstOrNull { it.promotion != null }
            if (promoted != null) {
                val now = System.currentTimeMillis()
                val until = promoted.activePeriods.firstOrNull { now in it.startMillis..it.endMillis }?.endMillis ?: Long.MAX_VALUE
                prefs.edit().putLong(KEY_DISPLAYED_UNTIL, until).apply()
            }
            onResult(promoted != null)
        }
    }

    private companion object {
        const val KEY_DISPLAYED_UNTIL = "banner_displayed_until"
    }
}
