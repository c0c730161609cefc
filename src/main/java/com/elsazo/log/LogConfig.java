/*
 * Compile-time constants for the log module, fixing a non-debug release build with no flavor,
 * version 1.0.0 and a log size cap.
 */
package com.elsazo.log;

/**
 * Build constants of the log module.
 */
public final class LogConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.elsazo.log";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int MAX_LOG_SIZE = 10000000;

  public static final String VERSION_NAME = "1.0.0";
  @Deprecated
  public static final String APPLICATION_ID = "com.elsazo.log";
}
