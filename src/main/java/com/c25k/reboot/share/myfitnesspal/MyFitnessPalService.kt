/*
 * Retrofit declaration of the single share endpoint: a JSON POST whose body is the serialized
 * exercise, answered with a raw response body.
 */
package com.c25k.reboot.share.myfitnesspal

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface MyFitnessPalService {
    @Headers("Content-Type: application/json")
    @POST("client_api/json/1.1.0?client_id=YOUR_CLIENT_ID")
    fun share(@Body exercise: MyFitnessPalExercise): Call<ResponseBody>
}
