/*
 * Returns the social media links for the running build, using Utils.isC25KApp() to choose between
 * two sets of page constants. With the flags as shown in Utils, that method returns false, so the
 * C25K_ Facebook and Twitter constants are the ones returned. getFacebookUrl returns an app deep
 * link when a package lookup succeeds and reports a non-null activity list, and returns the web
 * page link otherwise. The other getters return fixed web links.
 */
package com.c25k.reboot.utils;

import android.content.pm.PackageManager;

import com.c25k.reboot.RunningApp;

public class SocialMediaUtils {

    private static final String C25K_FACEBOOK_WEB_PAGE_URL = "https://facebook.com/examplerunning";
    private static final String C25K_FACEBOOK_APP_URL = "fb://page/100000000000001";

    private static final String C25K_TWITTER_URL = "https://twitter.com/examplerunning";

    private static final String CYTELIX_FITNESS_FACEBOOK_WEB_PAGE_URL = "https://facebook.com/examplerunning";
    private static final String CYTELIX_FITNESS_FACEBOOK_APP_URL = "fb://page/100000000000002";

    private static final String CYTELIX_FITNESS_TWITTER_URL = "https://twitter.com/examplelabs";

    private static final String CYTELIX_FITNESS_INSTAGRAM_URL = "https://instagram.com/examplestudio";

    public static String getFacebookUrl() {
        // Starts with the web page link so that every early exit and every caught exception
        // returns it.
        String facebookUrl = Utils.isC25KApp() ? CYTELIX_FITNESS_FACEBOOK_WEB_PAGE_URL : C25K_FACEBOOK_WEB_PAGE_URL;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed; the
            // catch below swallows it and the web link is kept.
            if (RunningApp.getApp().getPackageManager().getPackageInfo(
                    "com.facebook.katana", PackageManager.GET_ACTIVITIES).activities == null) {
                return facebookUrl;
            }
            facebookUrl = Utils.isC25KApp() ? CYTELIX_FITNESS_FACEBOOK_APP_URL : C25K_FACEBOOK_APP_URL;
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
        }

        return facebookUrl;
    }

    public static String getFacebookWebPageUrl() {
        return Utils.isC25KApp() ? CYTELIX_FITNESS_FACEBOOK_WEB_PAGE_URL : C25K_FACEBOOK_WEB_PAGE_URL;
    }

    public static String getTwitterUrl() {
        return Utils.isC25KApp() ? CYTELIX_FITNESS_TWITTER_URL : C25K_TWITTER_URL;
    }

    /**
     * Returns the same link whatever the build flags say.
     */
    public static String getInstagramUrl() {
        return CYTELIX_FITNESS_INSTAGRAM_URL;
    }
}
