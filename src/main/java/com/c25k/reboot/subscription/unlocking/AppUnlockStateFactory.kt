/*
 * Contract for objects that build a fresh SubscriptionUnlockState on each call.
 */
package com.c25k.reboot.subscription.unlocking

interface AppUnlockStateFactory {
    fun create(): SubscriptionUnlockState
}
