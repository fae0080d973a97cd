package com.cytelix.subscription.core

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * One purchase as the store reports it. Kept in sets, so equal fields mean the same purchase.
 */
data class PurchaseData(
    val appId: String,
    val purchasedItemId: String,
    val purchasedItemToken: String
)

/**
 * Price of a product as the store formats it; empty strings when the store gives none.
 */
data class PriceData(val price: String = "", val currencyCode: String = "")

/**
 * A part of the library that must be set up before the library answers calls.
 */
interface ComponentInitializerChecker {
    fun isInitialized(): Boolean
}

/** One worker thread, so background jobs (the purchase cache, config reads) run in order. */
private val worker = Executors.newSingleThreadExecutor()
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

fun doAsync(block: () -> Unit) {
    worker.execute(block)
}

fun postOnMainThread(block: () -> Unit) {
    mainHandler.post(block)
}
