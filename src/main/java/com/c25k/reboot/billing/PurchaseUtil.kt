/*
 * Checks stored purchase records against the Google Play Developer API and reports the result
 * through a listener. A service-account .p12 key is copied from assets to the cache directory,
 * turned into a GoogleCredential, and used to build an AndroidPublisher client. The purchase loop
 * runs on a background thread through doAsync, and the result is delivered on the UI thread.
 */
package com.c25k.reboot.billing

import android.util.Log

import com.c25k.reboot.RunningApp
import com.c25k.reboot.sharesubscription.PurchaseData
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential
import com.google.api.client.http.apache.ApacheHttpTransport
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.androidpublisher.AndroidPublisher
import com.google.api.services.androidpublisher.model.SubscriptionPurchase

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import timber.log.Timber

object PurchaseUtil {
    private val TAG = SubscriptionSharingManager::class.java.simpleName

    /** Validates if at least one valid purchase exist in a purchase list.
     * @param purchases a list of purchases.
     */
    fun existValidPurchase(purchases: List<PurchaseData>, subscriptionDetectionListener: SubscriptionDetectionListener) {
        // The publisher, including the asset copy and key load, is built on the calling thread;
        // only the network checks run in doAsync.
        Log.i(TAG, "Start the exist valid purchase verification.")

        // Written on the background thread and read afterwards in the uiThread block.
        var existValidPurchase = false
        val publisher = createAndroidPublisher()
        doAsync {
            // Purchases that fail verification are skipped. The first purchase whose expiry is
            // later than now ends the loop.
            for (purchaseData in purchases) {
                val subscriptionPurchase = verifyPurchase(purchaseData, publisher) ?: continue
                if (subscriptionPurchase.expiryTimeMillis > System.currentTimeMillis()) {
                    Log.i(TAG, "Valid purchase: $purchaseData")
                    existValidPurchase = true
                    break
                }
            }

            // The listener is called once per invocation, with true or false.
            uiThread {
                Log.i(TAG, "Exist valid purchase: $existValidPurchase")
                subscriptionDetectionListener.validSubscriptionDetected(existValidPurchase)
            }
        }
    }

    /**
     * Returns null if appId, purchasedItemId or purchasedItemToken is null, or if the request
     * throws IOException (which includes HTTP error responses from the client library). Otherwise
     * it returns the subscription record Play holds for that token.
     */
    internal fun verifyPurchase(purchaseData: PurchaseData, publisher: AndroidPublisher): SubscriptionPurchase? {
        Log.i(TAG, "Verify purchase: $purchaseData")

        return if (purchaseData.appId != null && purchaseData.purchasedItemId != null && purchaseData.purchasedItemToken != null) {
            try {
                publisher
                        .purchases()
                        .subscriptions()
                        .get(purchaseData.appId, purchaseData.purchasedItemId, purchaseData.purchasedItemToken)
                        .execute()
            } catch (ex: IOException) {
                Log.i(TAG, "Verification failed: $ex")
                ex.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    private fun createAndroidPublisher(): AndroidPublisher {
        return AndroidPublisher.Builder(
                ApacheHttpTransport(),
                JacksonFactory.getDefaultInstance(),
                buildGoogleCredential())
                .setApplicationName("com.c26_2forpink")
                .build()
    }

    /**
     * Returns null if the key file could not be produced or the key could not be loaded. The only
     * scope requested is androidpublisher.
     */
    private fun buildGoogleCredential(): GoogleCredential? {
        val file = getFile()
        return file?.let {
            try {
                GoogleCredential.Builder()
                        .setTransport(NetHttpTransport())
                        .setJsonFactory(JacksonFactory.getDefaultInstance())
                        .setServiceAccountId(EMAIL_ADDRESS)
                        .setServiceAccountScopes(setOf("https://www.googleapis.com/auth/androidpublisher"))
                        .setServiceAccountPrivateKeyFromP12File(it)
                        .build()
            } catch (e: GeneralSecurityException) {
                Timber.i(e)
                null
            } catch (e: IOException) {
                Timber.i(e)
                null
            }
        }
    }

    /**
     * Opens the asset FILE_NAME and copies it to disk; an open failure is logged and gives null.
     */
    private fun getFile(): File? {
        return try {
            val inputStream = RunningApp.getApp().assets.open(FILE_NAME)
            inputStream.createFileFromInputStream()
        } catch (e: IOException) {
            Timber.i(e)
            null
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, into
     * cacheDir/com_c26_2forpink_subscription_file.p12, overwriting the file on each call. Both
     * streams are closed in finally, each in its own try, so a failure closing one still closes
     * the other.
     */
    private fun InputStream.createFileFromInputStream(): File? {
        var fileOutputStream: FileOutputStream? = null
        return try {
            val file = File(RunningApp.getApp().cacheDir, "${"com.c26_2forpink".replace(".", "_")}_subscription_file.p12")
            fileOutputStream = FileOutputStream(file)
            val bufferSize = 1024
            val buffer = ByteArray(bufferSize)
            var length: Int = read(buffer)
            while (length > 0) {
                fileOutputStream.write(buffer, 0, length)
                length = read(buffer)
            }
            file

        } catch (e: IOException) {
            Timber.i(e)
            null
        } finally {
            try {
                fileOutputStream?.close()
            } catch (e: IOException) {
                Timber.i(e)
            }

            try {
                close()
            } catch (e: IOException) {
                Timber.i(e)
            }

        }
    }

    /**
     * Single callback used by existValidPurchase to report whether any checked purchase is still
     * unexpired.
     */
    interface SubscriptionDetectionListener {
        fun validSubscriptionDetected(validSubscription: Boolean)
    }


    /**
     * Service-account id passed to the credential builder; FILE_NAME is the asset path read by
     * getFile.
     */
    const val EMAIL_ADDRESS = "YOUR_SERVICE_ACCOUNT_EMAIL"
    const val FILE_NAME = "serviceAccountFiles/YOUR_SERVICE_ACCOUNT_KEY_FILE.p12"
}
