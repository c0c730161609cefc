package com.elsazo.sign;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.elsazo.sign";
  /**
   * @deprecated use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = "com.elsazo.sign";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10000000;
  public static final String VERSION_NAME = "1.0.0";
}
