/*
 * Gson model for the response's data object; a null list means handleResponse saves nothing.
 */
package com.c25k.reboot.tips.facebookimages

import com.google.gson.annotations.SerializedName

data class Data (
    @SerializedName("list")
    val list: List<ListItem>?
)
