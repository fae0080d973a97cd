/*
 * Contract with two entry points, one unlocking in-app features and one unlocking subscription
 * features.
 */
package com.c25k.reboot.subscription.unlocking

interface ProductsUnlockingBehavior {

    fun unlockInAppFeatures()

    fun unlockSubscriptionFeatures()
}
