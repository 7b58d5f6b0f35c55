package com.solsavik.store;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solsavik.store";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 115;
  public static final String VERSION_NAME = "1.1.6";
  public static final String UTSVersion = "46373037434630";
  public static final String OAK = "YOUR_OAK_PLACEHOLDER";
}
