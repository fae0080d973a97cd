/*
 * Adds an interceptor that puts the bearer token, client id and user id on every request,
 * replacing any headers of the same name, and returns the builder for chaining.
 */
package com.c25k.reboot.share.myfitnesspal

import okhttp3.OkHttpClient

fun OkHttpClient.Builder.addMyFitnessPalHeaderInterceptor(
    accessToken: String,
    clientId: String,
    userId: String
) = this.apply {
    addInterceptor {
        val request = it.request()
            .newBuilder()
            .header("Authorization", "Bearer $accessToken")
            .header("mfp-client-id", clientId)
            .header("mfp-user-id", userId)
            .build()
        it.proceed(request)
    }
}
