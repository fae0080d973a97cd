/*
 * Keeps subscription and in-app purchases in two in-memory sets backed by one Room table, where
 * each row records the purchase type as its ordinal. init must run first so the DAO exists, and
 * every public read, add and clear runs its work inside doAsync. Reads serve the set when it holds
 * items and otherwise fill it from the database. Adds write the affected type's rows back to the
 * table from the merged set or reload the set after inserting.
 */
package com.cytelix.subscription

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.gson.annotations.SerializedName
import com.cytelix.subscription.core.PurchaseData
import com.cytelix.subscription.core.doAsync
import timber.log.Timber

object PurchaseDataHolder {

    /**
     * An empty set counts as not loaded, which sends getPurchases to the database.
     */
    private val subscriptionPurchases = mutableSetOf<PurchaseData>()
    private val inAppPurchases = mutableSetOf<PurchaseData>()
    private lateinit var purchaseDao: PurchaseDataDao

    /**
     * Must run before any other call, since purchaseDao is lateinit and getDatabaseInstance throws
     * until initDatabase has run.
     */
    fun init(context: Context) {
        PurchaseDataDatabase.initDatabase(context)
        purchaseDao = PurchaseDataDatabase.getDatabaseInstance().getPurchaseDataDao()
    }

    fun getSubscriptionPurchases(onReceived: (purchases: List<PurchaseData>) -> Unit) {
        doAsync {
            onReceived(getPurchases(subscriptionPurchases, PurchaseType.SUBS))
        }
    }

    fun getInAppPurchases(onReceived: (purchases: List<PurchaseData>) -> Unit) {
        doAsync {
            onReceived(getPurchases(inAppPurchases, PurchaseType.INAPP))
        }
    }

    /**
     * A null argument is ignored inside the async block, so nothing is written.
     */
    fun addSubscription(purchase: PurchaseData?) {
        doAsync {
            purchase?.let { addPurchases(subscriptionPurchases, listOf(it), PurchaseType.SUBS) }
        }
    }

    fun addSubscriptions(purchases: List<PurchaseData>?) {
        doAsync {
            purchases?.let { addPurchases(subscriptionPurchases, it, PurchaseType.SUBS) }
        }
    }

    fun addInApp(purchase: PurchaseData?) {
        doAsync {
            purchase?.let { addPurchases(inAppPurchases, listOf(it), PurchaseType.INAPP) }
        }
    }

    fun addInApps(purchases: List<PurchaseData>?) {
        doAsync {
            purchases?.let { addPurchases(inAppPurchases, it, PurchaseType.INAPP) }
        }
    }

    fun clearSubscriptionPurchases() {
        doAsync {
            subscriptionPurchases.clear()
            purchaseDao.clearAll(PurchaseType.SUBS.ordinal)
        }
    }

    fun clearInAppItems() {
        doAsync {
            inAppPurchases.clear()
            purchaseDao.clearAll(PurchaseType.INAPP.ordinal)
        }
    }

    /**
     * The two clears are queued separately and neither waits for the other.
     */
    fun clearAll() {
        clearSubscriptionPurchases()
        clearInAppItems()
    }

    /**
     * Returns a copy of the set; when the set is empty it queries the type's rows, so a type with
     * no stored rows hits the database on every call.
     */
    @WorkerThread
    private fun getPurchases(cache: MutableSet<PurchaseData>, purchaseType: PurchaseType): List<PurchaseData> {
        Timber.i("Start getting purchase data for $purchaseType...")
        Timber.i("Current list state -> is emtpy: ${cache.isEmpty()} ")

        if (cache.isNotEmpty()) {
            return cache.toList()
        }

        Timber.i("Start getting purchase data from database...")
        val purchaseTable = purchaseDao.getAll(purchaseType.ordinal)
        val newItems = purchaseTable.map { toPurchaseData(it) }
        Timber.i("Purchase data fetched with size: ${newItems.size}")

        cache.clear()
        cache.addAll(newItems)
        return cache.toList()
    }

    /**
     * With a loaded set it deletes the type's rows, merges the new purchases in and writes the
     * whole set back; with an empty set it inserts only the new ones, then reloads, which also
     * picks up rows already stored. Example: set {A}, adding [B] leaves rows A and B for that
     * type.
     */
    @WorkerThread
    private fun addPurchases(
            cache: MutableSet<PurchaseData>,
            purchases: List<PurchaseData>,
            type: PurchaseType
    ) {
        if (cache.isNotEmpty()) {
            purchaseDao.clearAll(type.ordinal)
            cache.addAll(purchases)
            insertPurchases(cache.toList(), type)
        } else {
            insertPurchases(purchases, type)
            getPurchases(cache, type)
        }
    }

    /**
     * Under the REPLACE strategy, a row with the same appId, item id and token overwrites the
     * existing one.
     */
    private fun insertPurchases(purchases: List<PurchaseData>, type: PurchaseType) {
        val purchasesToInsert = purchases.map { toRoomPurchaseData(it, type) }
        purchaseDao.insertAll(purchasesToInsert)
    }

    private fun toPurchaseData(roomPurchaseData: RoomPurchaseData) = PurchaseData(
            roomPurchaseData.appId,
            roomPurchaseData.purchasedItemId,
            roomPurchaseData.purchasedItemToken
    )

    private fun toRoomPurchaseData(purchaseData: PurchaseData, type: PurchaseType) = RoomPurchaseData(
            purchaseData.appId,
            purchaseData.purchasedItemId,
            purchaseData.purchasedItemToken,
            type.ordinal
    )

    @Database(entities = [RoomPurchaseData::class], version = 1)
    internal abstract class PurchaseDataDatabase : RoomDatabase() {
        abstract fun getPurchaseDataDao(): PurchaseDataDao

        companion object {
            private var db: PurchaseDataDatabase? = null

            /**
             * Each call builds a new database and replaces the previous instance.
             */
            fun initDatabase(context: Context) {
                db = Room.databaseBuilder(
                        context,
                        PurchaseDataDatabase::class.java,
                        "subscriptions_database"
                ).build()
            }

            fun getDatabaseInstance() = this.db
                    ?: throw UninitializedPropertyAccessException("Subscription Database was not initialised")
        }
    }

    /**
     * The type is not part of the key, so the same purchase stored under both types keeps only the
     * last insert.
     */
    @Entity(primaryKeys = ["appId", "purchasedItemId", "purchasedItemToken"])
    data class RoomPurchaseData(
            @SerializedName("appId") val appId: String = "",
            @SerializedName("purchasedItemId") val purchasedItemId: String = "",
            @SerializedName("purchasedItemToken") val purchasedItemToken: String = "",
            @SerializedName("purchaseType") val purchaseType: Int
    )

    /**
     * Stored by ordinal, so reordering or inserting constants changes which stored rows each type
     * reads and clears.
     */
    enum class PurchaseType {
        SUBS,
        INAPP
    }

    @Dao
    internal interface PurchaseDataDao {
        @Query("SELECT * FROM RoomPurchaseData WHERE purchaseType = :type")
        fun getAll(type: Int): List<RoomPurchaseData>

        @Query("SELECT * FROM RoomPurchaseData")
        fun getAll(): List<RoomPurchaseData>

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insertAll(purchases: List<RoomPurchaseData>)

        @Query("DELETE from RoomPurchaseData WHERE purchaseType = :type")
        fun clearAll(type: Int): Int

        @Query("DELETE from RoomPurchaseData")
        fun clearAll(): Int
    }
}
