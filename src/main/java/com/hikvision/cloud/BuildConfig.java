package com.hikvision.cloud;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "base";
  public static final int VERSION_CODE = 20221219;
  public static final String VERSION_NAME = "1.0.0";
  public static final String APPLICATION_ID = "com.hikvision.cloudmeeting";
}
