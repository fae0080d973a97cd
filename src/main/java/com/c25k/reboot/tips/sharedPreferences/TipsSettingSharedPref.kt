package com.c25k.reboot.tips.sharedPreferences

import android.content.Context

import com.c25k.reboot.tips.facebookimages.ListItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.concurrent.TimeUnit

import timber.log.Timber

class TipsSettingSharedPref(context: Context) : TipsSettings {

    private val sharedPrefHelper: SharedPrefHelper = SharedPrefHelper(context)

    private val FACEBOOK_IMAGES_LIST = "list"
    private val FACEBOOK_IMAGES_SAVE_TIME = "facebook_images_saved_time"

    /**
     * Saves image list to shared preferences
     *
     * @param list list of parsed facebook entity to be saved
     */
    override fun saveImageList(list: List<ListItem>) {
        val sharedPrefList = Gson().toJson(list)
        // Both writes use apply, so reads in this process see them at once even though the disk
        // write comes later.
        sharedPrefHelper.setStringAsync(FACEBOOK_IMAGES_LIST, sharedPrefList)
        sharedPrefHelper.setLongAsync(FACEBOOK_IMAGES_SAVE_TIME, System.currentTimeMillis())
    }

    /**
     * Returns parsed facebook entity from shared preferences
     */
    override fun getImageList(): List<ListItem>? {
        try {
            val string = sharedPrefHelper.getString(FACEBOOK_IMAGES_LIST)
            val myType = object : TypeToken<List<ListItem>>(){}.type
            // With nothing saved the string is null and Gson returns null; malformed JSON throws
            // and is caught below, so both cases give null.
            return Gson().fromJson(string, myType)
        } catch (e: Exception) {
            Timber.d("Error occurred during getting image list: $e")
            return null
        }
    }

    /**
     * Checks whether more than one day has passed between the current day and the day the images
     * were saved; in that case new images are loaded from the server, otherwise none are loaded
     */
    override fun getImages(): Boolean {
        val facebookImagesSaveTime = sharedPrefHelper.getLong(FACEBOOK_IMAGES_SAVE_TIME)
        // Compares whole days since the epoch in UTC: saved on day 100, true on day 102 but false
        // on day 101. With no save time stored the saved day is 0, so this is true.
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toDays(facebookImagesSaveTime) > 1
    }
}
