package com.c25k.reboot.tips.sharedPreferences

import com.c25k.reboot.tips.facebookimages.ListItem

/**
 * Stores the image list with its save time and decides from that time whether the list should be
 * fetched again.
 */
interface TipsSettings {

    /**
     * Saves image list to shared preferences
     *
     * @param list list of parsed facebook entity to be saved
     */
    fun saveImageList(list: List<ListItem>)

    /**
     * Returns parsed facebook entity from shared preferences
     */
    fun getImageList() : List<ListItem>?

    /**
     * Checks whether more than one day has passed between the current day and the day the images
     * were saved; in that case new images are loaded from the server, otherwise none are loaded
     */
    fun getImages() : Boolean
}
