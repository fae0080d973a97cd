/*
 * Warms Glide's caches with a fixed set of drawable resources so later loads of the same drawables
 * can be served from cache. preloadMoreAppsImages starts one fire-and-forget request per resource
 * through preloadImage. The calls return at once and the loads run in the background.
 */
package com.c25k.reboot.utils

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.c25k.reboot.R

object ImagePreloader {

    /**
     * Each call starts an independent Glide request, so one failing drawable does not stop the
     * rest. The listing order only sets the order in which the requests are queued.
     */
    fun preloadMoreAppsImages(context: Context) {
        preloadImage(context,R.drawable.intro_main_screen)
        preloadImage(context,R.drawable.page_runspace_screen_2)
        preloadImage(context,R.drawable.page_runspace_screen_1)
        preloadImage(context,R.drawable.intro_screen_3)
        preloadImage(context,R.drawable.intro_screen_4)

        preloadImage(context,R.drawable.intro_screen_5)
        preloadImage(context,R.drawable.intro_screen_6)
        preloadImage(context,R.drawable.intro_screen_7)

        preloadImage(context,R.drawable.intro_screen_8)
        preloadImage(context,R.drawable.page_music_background)
        preloadImage(context,R.drawable.page_music_screen_1)
        preloadImage(context,R.drawable.page_music_screen_2)
        preloadImage(context,R.drawable.page_running_apps_background)
        preloadImage(context,R.drawable.page_running_apps_screen_1)
        preloadImage(context,R.drawable.page_running_apps_screen_2)
        preloadImage(context,R.drawable.c25k_icon)
        preloadImage(context,R.drawable.c10k_icon)
        preloadImage(context,R.drawable.c13k_icon)
        preloadImage(context,R.drawable.c26k_icon)
        preloadImage(context,R.drawable.page_runspace_background)

        preloadImage(context,R.drawable.runspace_icon)
        preloadImage(context,R.drawable.page_runspace_screen_1)
        preloadImage(context,R.drawable.page_runspace_screen_2)
        preloadImage(context,R.drawable.page_challenge)
        preloadImage(context,R.drawable.page_challenge_100_pushups)

        preloadImage(context,R.drawable.page_challenge_20_pullups)
        preloadImage(context,R.drawable.page_challenge_200_situps)
        preloadImage(context,R.drawable.page_challenge_200_squats)
        preloadImage(context,R.drawable.page_challenge_7_minutes)
    }

    /**
     * Glide.with ties the request to the lifecycle of the given context. Passing an activity lets
     * Glide pause or clear the preload when that activity stops or is destroyed, while the
     * application context keeps it running.
     */
    private fun preloadImage(context: Context, drawable: Int) {
        // With no size given, preload loads each image at its original dimensions.
        // DiskCacheStrategy.ALL keeps both the source and the decoded result on disk. The returned
        // target is not kept, so nothing here cancels the load.
        Glide.with(context)
            .load(drawable)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .preload()
    }
}
