/*
 * Gson model of one image's id, MIME type, url and cropped value; all are nullable, so an absent
 * JSON key leaves null.
 */
package com.c25k.reboot.tips.facebookimages

import com.google.gson.annotations.SerializedName

data class Image (
    @SerializedName("id")
    val id: Int?,
    @SerializedName("mime_type")
    val mimeType: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("cropped")
    val cropped: String?,
)
