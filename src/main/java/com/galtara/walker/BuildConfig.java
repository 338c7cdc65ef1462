package com.galtara.walker;

import com.galtara.walker.data.EndPoint;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.galtara.walker";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "2.85.0";
  public static final int VERSION_CODE = 210113137;
  public static final EndPoint END_POINT = EndPoint.STAGING;
}
