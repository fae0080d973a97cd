/*
 * Picks which promotion rules filter the subscription offers, based on the stored
 * "subscription_user_expired" flag.
 */
package com.c25k.reboot.subscription

import com.c25k.reboot.utils.SharedPreferencesUtils
import com.cytelix.subscription.promotions.DefaultAvailableProductRules
import com.cytelix.subscription.promotions.SubsConfigData

object SubscriptionUserRulesFilter {

    fun filterWithUserRules(list: List<SubsConfigData>) : List<SubsConfigData> {
        // The flag defaults to false, so a user with no stored value gets the all-user rules.
        return if (SharedPreferencesUtils.getInstance().get("subscription_user_expired", false)) {
            DefaultAvailableProductRules.applyUserExpiredRules(list)
        } else {
            DefaultAvailableProductRules.applyAllUserRules(list)
        }
    }
}
