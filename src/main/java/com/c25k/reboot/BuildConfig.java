package com.c25k.reboot;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.c26_2forpink";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "c26kPro";
  public static final int VERSION_CODE = 66;
  public static final String VERSION_NAME = "2.38";
  public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
  public static final int LAST_GRANDFATHERING_SUPPORTED_VERSION = 65;
  public static final boolean IS_PRO_VERSION = true;
  public static final String DATABASE_NAME = "c26k.sqlite";
  public static final String APP_NAME = "Marathon Trainer";
  public static final String REWARDABLE_VIDEO_AD_ID = "";
}
