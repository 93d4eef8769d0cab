package com.welrarex.cloudxr.htc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welrarex.cloudxr.htc_vive_focus";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "HTC_SELF_PUBLIC_CLOUD_all_21100_26";
  public static final String FLAVOR_app = "HTC_SELF_PUBLIC_CLOUD";
  public static final String FLAVOR_version = "_21100_26";
  public static final int VERSION_CODE = 1104;
  public static final String VERSION_NAME = "v1.1.4";
  public static final String CustomUrl = "https://portal.example";
  public static final String CustomUrl_Test = "https://portal.example";
  public static final String FLAVOR_manufacturer = "_all";
  public static final int customType = 6;
  public static final String reportUrl = "https://metrics.example";
  public static final String baseUrl = "https://api.example";
}
