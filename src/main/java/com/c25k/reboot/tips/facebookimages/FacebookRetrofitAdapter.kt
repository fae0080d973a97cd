package com.c25k.reboot.tips.facebookimages

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Creates the FacebookApiService and provides it to be used.
 */
class FacebookRetrofitAdapter {
    /**
     * Retrofit rejects a base URL that does not end with a slash.
     */
    private val baseUrl = "https://api.example/"

    val service: FacebookApiService

    init {
        // Create specific client
        val client = OkHttpClient.Builder()
            .build()
        //Create retrofit object
        service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(FacebookApiService::class.java)
    }
}
