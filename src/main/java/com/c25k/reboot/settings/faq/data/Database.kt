/*
 * Gson model of the exported database, holding its list of tables.
 */
package com.c25k.reboot.settings.faq.data

import com.google.gson.annotations.SerializedName

data class Database(
    @SerializedName("table")
    val table: List<Table>
)
