/*
 * Builds a Retrofit client for adservice.google.com with a Gson converter and a default
 * OkHttpClient, and exposes the generated LocationApiService; every new instance builds its own
 * client.
 */
package com.c25k.reboot.consentmanagement.location

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LocationRetrofitAdapter {
    val service: LocationApiService

    init {
        val httpClient = OkHttpClient.Builder().build()

        val builder = Retrofit.Builder()
            .baseUrl("https://adservice.google.com/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)

        val retrofit = builder.build()
        service = retrofit.create(LocationApiService::class.java)
    }
}
