/*
 * Gson model of the export wrapper, which holds one database.
 */
package com.c25k.reboot.settings.faq.data

import com.google.gson.annotations.SerializedName

data class PmaXmlExport(
    @SerializedName("database")
    val database: Database
)
