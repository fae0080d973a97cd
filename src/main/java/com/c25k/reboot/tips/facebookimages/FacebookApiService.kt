package com.c25k.reboot.tips.facebookimages

import retrofit2.Call
import retrofit2.http.GET

/**
 * Part of FacebookRetrofitAdapter
 *
 * The service that connects the app to the api that provides the images.
 */

interface FacebookApiService {
    /**
     * Relative path, resolved against the base URL in FacebookRetrofitAdapter.
     */
    @GET("api/v1/highlights/")
    fun getImages(): Call<FacebookResponse>
}
