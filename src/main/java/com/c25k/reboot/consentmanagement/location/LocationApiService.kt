/*
 * Retrofit endpoint that fetches the pubvendors config as a LocationResponse.
 */
package com.c25k.reboot.consentmanagement.location

import retrofit2.Call
import retrofit2.http.GET

interface LocationApiService {
    @GET("getconfig/pubvendors")
    fun getLocation(): Call<LocationResponse>
}
