/*
 * Gson model of one table row, which is a list of column entries.
 */
package com.c25k.reboot.settings.faq.data

import com.google.gson.annotations.SerializedName

data class Table(
    @SerializedName("column")
    val column: List<Entry>
)
