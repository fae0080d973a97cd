/*
 * Contract the presenter uses to close the subscription screen.
 */
package com.c25k.reboot.subscription

interface SubscriptionScreenView {

    fun closeScreen()
}
