package com.jaldaria.dgame.dGameAppAndroidCore;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jaldaria.dgame.Casual11";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final int VERSION_CODE = 101;
  // Field from default config.
  public static final String VERSION_NAME = "1.01";
}
