/*
 * Groups the string keys for the purchase data fields and the database path under which purchase
 * tokens are stored.
 */
package com.c25k.reboot.sharesubscription;

public class Constants {

    public static final String KEY_PURCHASED_ITEM_ID = "purchasedItemId";
    public static final String KEY_PURCHASED_ITEM_TOKEN = "purchasedItemToken";
    public static final String KEY_PURCHASE_DATA_APP_ID = "appId";

    public static final String DB_PATH_PURCHASE_TOKEN = "purchaseToken";

}
