package com.cytelix.subscription

/**
 * The library's public entry point; all calls go to InternalSubscriptionManager.
 */
object SubscriptionManager : Subscription by InternalSubscriptionManager
