/*
 * Top-level Gson model for the highlights endpoint body, wrapping a nullable Data.
 */
package com.c25k.reboot.tips.facebookimages

import com.google.gson.annotations.SerializedName

data class FacebookResponse (
    @SerializedName("data")
    val data: Data?
)
