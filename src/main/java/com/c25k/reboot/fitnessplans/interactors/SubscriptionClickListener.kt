/*
 * Callbacks for two subscription options, each given an Int position, plus restore, privacy and
 * terms clicks.
 */
package com.c25k.reboot.fitnessplans.interactors

interface SubscriptionClickListener {
    fun on12MonthsSubscriptionClicked(position: Int)
    fun onThreeMonthsSubscriptionClicked(position: Int)
    fun onRestorePurchasesClicked()
    fun onPrivacyPolicyClicked()
    fun onTermsOfServiceClicked()
}
