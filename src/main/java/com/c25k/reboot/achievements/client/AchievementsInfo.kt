/*
 * Maps the running app's build variant to the achievements library's AppSource enum.
 */
package com.c25k.reboot.achievements.client

import com.c25k.reboot.utils.Utils
import com.cytelix.achievements.api.AppSource

object AchievementsInfo {
    /**
     * Checks run in a fixed order and the first match wins; if none matches, error() throws
     * IllegalStateException.
     */
    fun getAppSource(): AppSource {
        if(Utils.isC25KApp()) {
            return AppSource.C25K
        } else if(Utils.isC10KApp()) {
            return AppSource.C10K
        } else if(Utils.is13KApp()) {
            return AppSource.C13K
        } else if(Utils.is26KApp()) {
            return AppSource.C26K
        } else {
            error("The app source is unknown!")
        }
    }
}
