package com.dravelor.videorecorder.backup.restore.free.zp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravelor.videorecorder.backup.restore.free.zp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "9.0.3.6";
  public static final String ADMOB_NATIVE = "ADMOB_NATIVE_AD_UNIT_ID";
}
