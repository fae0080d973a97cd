/*
 * Gson root model for the FAQ JSON asset, holding the export object.
 */
package com.c25k.reboot.settings.faq.data

import com.google.gson.annotations.SerializedName

data class CyteLixPost(
    @SerializedName("pma_xml_export")
    val pmaXmlExport: PmaXmlExport
)
