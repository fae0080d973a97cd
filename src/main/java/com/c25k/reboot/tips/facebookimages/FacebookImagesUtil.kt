package com.c25k.reboot.tips.facebookimages

import android.content.Context
import com.c25k.reboot.tips.sharedPreferences.TipsSettingSharedPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Part of the Facebook Image Api
 *
 * Helper function that attempts to pull images and save them.
 * @param context: current app context.
 */
fun saveImages(context: Context) {
    // Returns at once; the settings read and request setup run off the main thread.
    CoroutineScope(Dispatchers.IO).launch {
        saveImageHandler(context)
    }
}

/**
 * Part of the Facebook Image Api
 *
 * Handles retrieving data and saving the data if the TipsSettings tell the app to, otherwise
 * the data is not retrieved.
 */
private fun saveImageHandler(context: Context) {
    // A new Retrofit client is built on every call.
    val service = FacebookRetrofitAdapter().service
    val tipsSettings = TipsSettingSharedPref(context)
    // With images turned off, no request is made and the saved list stays unchanged.
    if (tipsSettings.getImages()) {
        service.getImages().enqueue(object : Callback<FacebookResponse> {
            // Failures are only logged, so the previously saved list stays in place.
            override fun onFailure(call: Call<FacebookResponse>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(call: Call<FacebookResponse>, response: Response<FacebookResponse>) {
                handleResponse(response, tipsSettings)
            }
        })
    }
}

/**
 * Part of the Facebook Image Api
 *
 * Handles saving the image list response in the Shared Preferences
 * @param response: The response from the service after calling getImages
 * @param tipsSettings: reference to the tipsSettings
 */
private fun handleResponse(response: Response<FacebookResponse>, tipsSettings: TipsSettingSharedPref) {
    // Retrofit delivers callbacks on the Android main thread, so saving moves back to IO.
    CoroutineScope(Dispatchers.IO).launch {
        // A missing body or list saves nothing, but an empty list still overwrites.
        response.body()?.data?.list?.let { imageList ->
            tipsSettings.saveImageList(imageList)
        }
    }
}

/**
 * Part of the Facebook Image Api
 *
 * Helper function that pulls a random image from the list.
 * @param context: current app context.
 * @return a randomly chosen image from the list, or null if there is none.
 */
fun getRandomImage(context: Context): ListItem? = TipsSettingSharedPref(context).getImageList()?.randomOrNull()
