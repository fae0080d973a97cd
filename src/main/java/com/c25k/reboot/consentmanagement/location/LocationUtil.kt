/*
 * Asks the location endpoint asynchronously whether the request counts as EEA or unknown, and
 * reports that to the callback; a network failure counts as an EU user.
 */
package com.c25k.reboot.consentmanagement.location

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun checkIfEuUser(completedListener: (isEuUser: Boolean) -> Boolean) {
    LocationRetrofitAdapter().service.getLocation().enqueue(object : Callback<LocationResponse> {
        override fun onFailure(call: Call<LocationResponse>, t: Throwable) {
            completedListener(true)
        }

        override fun onResponse(
            call: Call<LocationResponse>,
            response: Response<LocationResponse>
        ) {
            // Retrofit gives a null body for non-2xx replies, so those also count as EU.
            val result = response.body()?.data ?: true
            completedListener(result)
        }

    })
}
