/*
 * Gson model of one column: its name attribute and its optional text.
 */
package com.c25k.reboot.settings.faq.data

import com.google.gson.annotations.SerializedName

data class Entry(
    @SerializedName("name")
    val title: String,
    @SerializedName("#text")
    val content: String?
)
