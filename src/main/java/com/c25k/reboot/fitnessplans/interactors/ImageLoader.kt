package com.c25k.reboot.fitnessplans.interactors

/**
 * IntroPageView's overrides call super first, then handle each ImageView in turn.
 */
interface ImageLoader {
    /**
     * Loads the images
     */
    fun loadImages()

    /**
     * Clears the images
     */
    fun clearImages()
}
