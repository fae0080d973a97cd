/*
 * The three user categories that UserTypeDetectionManager.detectUserType reports.
 */
package com.c25k.reboot.consentmanagement;

public enum UserType {
    EU_USER,
    CALIFORNIA_USER,
    NON_EU_USER;
}
