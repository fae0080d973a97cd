/*
 * Gson model mapping the is_request_in_eea_or_unknown JSON flag to data.
 */
package com.c25k.reboot.consentmanagement.location

import com.google.gson.annotations.SerializedName

data class LocationResponse(
    @SerializedName("is_request_in_eea_or_unknown")
    val data: Boolean
)
