package com.welreria.r;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welreria.r";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20211230;
  public static final String VERSION_NAME = "3.3.5";
  public static final Boolean ENABLE_SECURITY = true;
}
