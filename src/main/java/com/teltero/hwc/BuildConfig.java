package com.teltero.hwc;

/**
 * Build constants in the shape the Android build generates. Written by hand here, because this
 * project is not built by the Android Gradle plugin.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.teltero.hwc";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  /**
   * Service base URLs. The first one is the default of Configurations.getServiceUrl. Each must end
   * in '/', as Retrofit's baseUrl requires.
   */
  public static final String[] API_URLS = new String[]{"http://127.0.0.1:8080/"};
  /**
   * Placeholders: put the real keys here for a release build.
   */
  public static final String BUGSNAG_API_KEY = "YOUR_BUGSNAG_API_KEY";
  public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
}
