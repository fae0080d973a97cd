/*
 * Holds the promo-notification settings as nine string fields, each null until its setter runs,
 * with no defaults or checks here. They are a type, one notification extra text, and two matching
 * groups of promoted-app extra text, extra content and URL, one group prefixed with workout. Only
 * the second group also has a package name.
 */
package com.c25k.reboot.notification;

/**
 * The promo-notification settings read from the remote plist.
 */
public class NotificationSettingsData {

    /**
     * Kept as raw text; nothing here limits its values, so callers must compare it against
     * whatever the plist holds.
     */
    private String type;
    private String notificationExtraText;
    private String workoutPromotedAppExtraText;
    private String workoutPromotedAppExtraContent;
    private String workoutPromotedAppUrl;
    private String promotedAppExtraText;
    private String promotedAppExtraContent;
    private String promotedAppUrl;
    /**
     * Unlike the workout group, this promoted-app group has a package name as well as a URL.
     */
    private String promotedAppPackageName;

    /**
     * Getters return exactly what was set, so a field whose setter never ran reads as null.
     */
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getNotificationExtraText() { return notificationExtraText; }
    public void setNotificationExtraText(String notificationExtraText) { this.notificationExtraText = notificationExtraText; }
    public String getWorkoutPromotedAppExtraText() { return workoutPromotedAppExtraText; }
    public void setWorkoutPromotedAppExtraText(String workoutPromotedAppExtraText) { this.workoutPromotedAppExtraText = workoutPromotedAppExtraText; }
    public String getWorkoutPromotedAppExtraContent() { return workoutPromotedAppExtraContent; }
    public void setWorkoutPromotedAppExtraContent(String workoutPromotedAppExtraContent) { this.workoutPromotedAppExtraContent = workoutPromotedAppExtraContent; }
    public String getWorkoutPromotedAppUrl() { return workoutPromotedAppUrl; }
    public void setWorkoutPromotedAppUrl(String workoutPromotedAppUrl) { this.workoutPromotedAppUrl = workoutPromotedAppUrl; }
    public String getPromotedAppExtraText() { return promotedAppExtraText; }
    public void setPromotedAppExtraText(String promotedAppExtraText) { this.promotedAppExtraText = promotedAppExtraText; }
    public String getPromotedAppExtraContent() { return promotedAppExtraContent; }
    public void setPromotedAppExtraContent(String promotedAppExtraContent) { this.promotedAppExtraContent = promotedAppExtraContent; }
    public String getPromotedAppUrl() { return promotedAppUrl; }
    public void setPromotedAppUrl(String promotedAppUrl) { this.promotedAppUrl = promotedAppUrl; }
    public String getPromotedAppPackageName() { return promotedAppPackageName; }
    public void setPromotedAppPackageName(String promotedAppPackageName) { this.promotedAppPackageName = promotedAppPackageName; }
}
