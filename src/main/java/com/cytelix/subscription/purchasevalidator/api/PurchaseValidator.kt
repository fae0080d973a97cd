/*
 * Confirms a subscription by asking Google Play's publisher API for its expiry. init stores the
 * app id and the publisher config; each isValid runs on the library's single worker thread, copies
 * the service-account key out of the assets, builds a new API client and answers true only when
 * the expiry lies after now. Because the worker is single, checks run one after another.
 */
package com.cytelix.subscription.purchasevalidator.api

import android.content.Context
import com.cytelix.subscription.PublisherConfig
import com.cytelix.subscription.core.ComponentInitializerChecker
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.doAsync
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.androidpublisher.AndroidPublisher
import com.google.api.services.androidpublisher.AndroidPublisherScopes
import timber.log.Timber
import java.io.File

/**
 * Checks a subscription purchase with Google Play's publisher API, signed in as the publisher's
 * service account. A purchase counts as valid only when Google Play answers that it has not yet
 * expired; any failure (no key, no network, an unknown token) counts as not valid.
 */
object PurchaseValidator : ComponentInitializerChecker {

    /**
     * Sent as the package name in every check and used as the client's application name.
     */
    private var appId: String? = null
    private var publisherConfig: PublisherConfig? = null

    fun init(appId: String, publisherConfig: PublisherConfig) {
        this.appId = appId
        this.publisherConfig = publisherConfig
    }

    override fun isInitialized() = appId != null && publisherConfig != null

    /** Answers on the library's worker thread. */
    fun isValid(context: Context, purchase: PurchaseData, onValidated: (Boolean) -> Unit) {
        // The network call blocks the worker, so later background jobs wait behind it.
        doAsync {
            val valid = try {
                val subscription = publisher(context).purchases().subscriptions()
                    .get(appId, purchase.purchasedItemId, purchase.purchasedItemToken).execute()
                (subscription.expiryTimeMillis ?: 0L) > System.currentTimeMillis()
            } catch (e: Exception) {
                Timber.w(e, "Purchase validation failed for ${purchase.purchasedItemId}")
                false
            }
            // Called outside the try, so an exception thrown by the callback is not counted as a
            // failed check.
            onValidated(valid)
        }
    }

    private fun publisher(context: Context): AndroidPublisher {
        // Calling before init throws here, and isValid turns that into false.
        val config = publisherConfig ?: throw IllegalStateException("PurchaseValidator is not initialised")
        val keyFile = File(context.cacheDir, "subscription_service_account.p12")
        // The key asset is copied into the cache directory on every check, replacing the earlier
        // copy, because the credential builder reads the key from a File.
        context.assets.open(config.keyAssetPath).use { input -> keyFile.outputStream().use { input.copyTo(it) } }
        val transport = NetHttpTransport()
        val credential = GoogleCredential.Builder()
            .setTransport(transport)
            .setJsonFactory(GsonFactory.getDefaultInstance())
            .setServiceAccountId(config.serviceAccountEmail)
            .setServiceAccountPrivateKeyFromP12File(keyFile)
            .setServiceAccountScopes(listOf(AndroidPublisherScopes.ANDROIDPUBLISHER))
            .build()
        return AndroidPublisher.Builder(transport, GsonFactory.getDefaultInstance(), credential).setApplicationName(appId).build()
    }
}
