/*
 * Holds package-private store listing URLs, each formed from one details base and one package id.
 * The fitness plans screen uses them for its store buttons.
 */
package com.c25k.reboot.fitnessplans;

public final class PlayStoreUrl {
    private static final String baseAppUrl = "https://play.google.com/store/apps/details?id=";

    /**
     * Each value is built from compile-time constants and never changes. Adding an app means one
     * constant here and one click handler in the activity.
     */
    static final String C25K = baseAppUrl + "com.c25k";
    static final String C10K = baseAppUrl + "com.c10kforpink";
    static final String C13K = baseAppUrl + "com.c13_1forpink2";
    static final String C26K = baseAppUrl + "com.c26_2forpink";
    static final String RUNSPACE = baseAppUrl + "com.cytelix.runspace";
    static final String MINUTE = baseAppUrl + "com.cytelix.sevenminuteworkout";
    static final String PUSHUPS = baseAppUrl + "com.cytelix.challenge.pushups";
    static final String SQUATS = baseAppUrl + "com.cytelix.challenge.squats";
    static final String SITUPS = baseAppUrl + "com.cytelix.challenge.situps";
    static final String PULLUPS = baseAppUrl + "com.cytelix.challenge.pullups";
}
