package com.cytelix.subscription

import android.content.Context
import com.cytelix.subscription.core.postOnMainThread

/**
 * Lets the app hand over its config when it has it (for instance after fetching offers). Calls
 * made before then wait, on the main thread, until the config has been applied.
 */
abstract class SubscriptionInitializer {

    private val waiting = mutableListOf<() -> Unit>()
    private var configApplied = false

    /**
     * Must call the consumer once, with the context and the config to initialise the library with.
     */
    protected abstract fun provideSubscriptionConfig(contextSubscriptionConfigConsumer: (Context, SubscriptionConfig) -> Unit)

    fun init(onInitReady: (() -> Unit)?) {
        provideSubscriptionConfig { context, config ->
            postOnMainThread {
                InternalSubscriptionManager.init(context, config)
                configApplied = true
                val calls = waiting.toList()
                waiting.clear()
                calls.forEach { it() }
                onInitReady?.invoke()
            }
        }
    }

    fun runWithInitCheck(block: () -> Unit) {
        postOnMainThread {
            if (configApplied) block() else waiting.add(block)
        }
    }
}
