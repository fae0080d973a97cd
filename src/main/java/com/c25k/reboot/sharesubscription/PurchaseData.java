/*
 * Mutable holder for an app id, a purchased item id and a purchase token, built either all at once
 * or field by field through setters.
 */
package com.c25k.reboot.sharesubscription;

import androidx.annotation.NonNull;

public class PurchaseData {

    private String appId;
    private String purchasedItemId;
    private String purchasedItemToken;

    /**
     * Leaves every field null until the setters fill them.
     */
    public PurchaseData() {}

    public PurchaseData(String appId, String purchasedItemId, String purchasedItemToken) {
        this.appId = appId;
        this.purchasedItemId = purchasedItemId;
        this.purchasedItemToken = purchasedItemToken;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPurchasedItemId() {
        return purchasedItemId;
    }

    public void setPurchasedItemId(String purchasedItemId) {
        this.purchasedItemId = purchasedItemId;
    }

    public String getPurchasedItemToken() {
        return purchasedItemToken;
    }

    public void setPurchasedItemToken(String purchasedItemToken) {
        this.purchasedItemToken = purchasedItemToken;
    }

    /**
     * Prints all three fields in quotes. A null field shows as 'null', and the token appears in
     * full wherever this string ends up.
     */
    @NonNull
    @Override
    public String toString() {
        return "PurchaseData{" +
                "appId='" + appId + '\'' +
                ", purchasedItemId='" + purchasedItemId + '\'' +
                ", purchasedItemToken='" + purchasedItemToken + '\'' +
                '}';
    }

}
