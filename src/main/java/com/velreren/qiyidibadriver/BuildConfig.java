package com.velreren.qiyidibadriver;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velreren.qiyidibadriver";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "华为市场";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "0.1";
}
