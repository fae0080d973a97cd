/*
 * Classifies the user as EU, California or other. It asks LocationUtilKt.checkIfEuUser first, then
 * uses device settings for the California case. A non-EU user counts as California only when the
 * default locale's country is US and the default time zone's short name is PST or PDT. Every other
 * case is NON_EU_USER.
 */
package com.c25k.reboot.consentmanagement;

import com.c25k.reboot.consentmanagement.location.LocationUtilKt;
import com.c25k.reboot.utils.LogService;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class UserTypeDetectionManager {

    public interface UserTypeListener {
        void onUserTypeDetected(UserType userType);
    }

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public static void detectUserType(UserTypeListener userTypeDetectionListener) {
        LocationUtilKt.checkIfEuUser(isEU -> {
            UserType userType;
            if (isEU) {
                userType = UserType.EU_USER;
            } else if (Locale.getDefault().getCountry().equals(Locale.US.getCountry())) {
                Calendar calendar = Calendar.getInstance();
                TimeZone tz = TimeZone.getDefault();
                // Picks the daylight or standard short name for the current instant; for example,
                // a device on Los Angeles time reports PDT in July and PST in January.
                String zoneName = tz.getDisplayName(tz.inDaylightTime(calendar.getTime()), TimeZone.SHORT);
                LogService.log("UserTypeDetectionManager", TimeZone.getDefault().getDisplayName() + " ---- " + zoneName);
                if (zoneName.equals("PDT") || zoneName.equals("PST")) {
                    userType = UserType.CALIFORNIA_USER;
                } else {
                    userType = UserType.NON_EU_USER;
                }
            } else {
                userType = UserType.NON_EU_USER;
            }
            userTypeDetectionListener.onUserTypeDetected(userType);
            return true;
        });
    }
}
