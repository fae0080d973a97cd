/*
 * Gson model of one highlight entry with an id, title, description, fb_link and a nested Image,
 * any of which may be null; getRandomImage returns one of these from the saved list.
 */
package com.c25k.reboot.tips.facebookimages

import com.google.gson.annotations.SerializedName

data class ListItem (
    @SerializedName("id")
    val id: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("fb_link")
    val fbLink: String?,
    @SerializedName("image")
    val image: Image?,
)
