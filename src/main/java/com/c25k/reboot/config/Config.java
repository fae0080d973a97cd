/*
 * Holds app-wide configuration string constants, including the Realm database file name.
 */
package com.c25k.reboot.config;

public class Config {

    public static final String REALM_DATABASE_NAME = "c26k.realm";

    public static final String MFP_CLIENT_ID = "";
    public static final String NEXT_APP_URL = "";

}
