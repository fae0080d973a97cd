/*
 * Holds the store product IDs for one-time unlocks, subscriptions and music passes as string
 * constants. BillingManager matches restored in-app purchases against the three unlock IDs by
 * exact string equality, so changing a value here changes which purchases unlock features.
 */
package com.c25k.reboot.billing;

public class BillingConstants {
    /**
     * Both this ID and SKU_UNLOCK_PRO_FEATURES lead to the same unlock plus an upgrade analytics
     * event during restore.
     */
    public static final String SKU_UPGRADE_TO_PRO = "upgrade_to_pro";
    public static final String SKU_UNLOCK_PRO_FEATURES = "unlock_features";
    public static final String SKU_UNLOCK_WORKOUTS = "workouts_unlock";
    /**
     * The shown restore code does not check subscription IDs individually; any non-empty
     * subscription list counts as subscribed.
     */
    public static final String SKU_SUBSCRIPTION_ONE_MONTH_9_99_PRICE = "zen_unlimited_pass_monthly";
    public static final String SKU_SUBSCRIPTION_THREE_MONTHS_14_99_PRICE = "standard_unlock_zen3_months_14_99";
    public static final String SKU_SUBSCRIPTION_ANNUAL_59_99_PRICE = "zen_unlimited_pass_yearly";
    public static final String SKU_SUBSCRIPTION_ANNUAL_49_99_PRICE = "standard_unlock_zen_yearly_49_99";

    public static final String SKU_INFINITE_MUSIC_ONE_MONTH_4_99_PRICE = "unlock_zen_power_playlist_one_month";
    public static final String SKU_INFINITE_MUSIC_ANNUAL_49_99_PRICE = "unlock_zen_power_playlist_annual";
    public static final String SKU_INFINITE_MUSIC_THREE_MONTH = "unlock_zen_power_playlist_three_months";

}
