/*
 * Sends one exercise to the MyFitnessPal client API asynchronously and reports the outcome to an
 * optional listener. The constructor's credentials go into an OkHttp client as headers, and that
 * client backs a Retrofit service built once per instance. share enqueues a POST and routes an
 * error body or a transport failure to onShareError, and anything else to onShareSuccessful.
 */
package com.c25k.reboot.share.myfitnesspal

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

class MyFitnessPalDataSource(
    accessToken: String,
    clientId: String,
    userId: String
) {
    private var okHttpClient = OkHttpClient.Builder()
        .addMyFitnessPalHeaderInterceptor(accessToken, clientId, userId)
        .build()

    private var service = Retrofit.Builder()
        .baseUrl("https://api.myfitnesspal.com/")
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build()
        .create(MyFitnessPalService::class.java)


    fun share(exercise: MyFitnessPalExercise, listener: MyFitnessPalShareListener?) {
        service.share(exercise).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The error body can only be read once
                val errorMessage = response.errorBody()?.string()
                // A non-null error body marks an unsuccessful HTTP status, so a 4xx or 5xx counts
                // as an error even though a response arrived.
                if (errorMessage != null) {
                    Timber.e("Error occurred while sharing on MyFitnessPal: $errorMessage")
                    listener?.onShareError()
                } else {
                    listener?.onShareSuccessful()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Timber.e("Error occurred while sharing on MyFitnessPal: ${t.message}")
                listener?.onShareError()
            }
        })
    }
}
