package com.cytelix.subscription.promotions

import android.content.Context
import com.cytelix.subscription.core.doAsync
import com.cytelix.subscription.core.postOnMainThread
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

interface SubsConfigParser {
    /** The offers listed under rootKey in the config text. */
    fun parse(config: String, rootKey: String): List<SubsConfigData>
}

/**
 * Reads the JSON config: {"<rootKey>": [{"position", "type", "userType", "productId",
 * "offerTags": [], "activePeriods": [{"start", "end"}] (dates yyyy-MM-dd, UTC, whole days),
 * "topDescription", "buttonTopDescription", "buttonMiddleDescription", "buttonBottomDescription",
 * "bottomDescription", "promotion": {"promoDescription"}}]}. Texts may be left out.
 */
object DefaultSubsConfigParser : SubsConfigParser {

    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    override fun parse(config: String, rootKey: String): List<SubsConfigData> {
        val offers = JSONObject(config).optJSONArray(rootKey) ?: return emptyList()
        return (0 until offers.length()).map { toSubsConfigData(offers.getJSONObject(it)) }
    }

    private fun toSubsConfigData(json: JSONObject) = SubsConfigData(
        position = json.getInt("position"),
        type = json.optString("type"),
        userType = json.optString("userType", SubsConfigData.USER_TYPE_ALL),
        productId = json.getString("productId"),
        offerTags = strings(json.optJSONArray("offerTags")),
        activePeriods = periods(json.optJSONArray("activePeriods")),
        topDescription = text(json, "topDescription"),
        buttonTopDescription = text(json, "buttonTopDescription"),
        buttonMiddleDescription = text(json, "buttonMiddleDescription"),
        buttonBottomDescription = text(json, "buttonBottomDescription"),
        bottomDescription = text(json, "bottomDescription"),
        promotion = json.optJSONObject("promotion")?.let { Promotion(text(it, "promoDescription")) }
    )

    private fun text(json: JSONObject, key: String) = if (json.isNull(key)) null else json.getString(key)

    private fun strings(array: JSONArray?) = (0 until (array?.length() ?: 0)).map { array!!.getString(it) }

    private fun periods(array: JSONArray?): List<ActivePeriod> {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return (0 until (array?.length() ?: 0)).map {
            val period = array!!.getJSONObject(it)
            ActivePeriod(format.parse(period.getString("start"))!!.time, format.parse(period.getString("end"))!!.time + DAY_MILLIS - 1)
        }
    }
}

/**
 * Gets the subscription offers for an app (its root key). They ship with the app as the asset
 * CONFIG_ASSET; the callback gets them on the main thread, or an empty list if they can't be read.
 */
object SubsConfigFetcher {

    const val CONFIG_ASSET = "subscription_configs.json"

    fun getSubsConfigData(
        context: Context,
        rootKey: String,
        parser: SubsConfigParser,
        onFetched: (List<SubsConfigData>) -> Unit
    ) {
        val appContext = context.applicationContext
        doAsync {
            val configs = try {
                parser.parse(appContext.assets.open(CONFIG_ASSET).bufferedReader().use { it.readText() }, rootKey)
            } catch (e: Exception) {
                Timber.e(e, "Subscription configs could not be read")
                emptyList()
            }
            postOnMainThread { onFetched(configs) }
        }
    }
}
