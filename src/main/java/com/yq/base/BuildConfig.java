package com.yq.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.yq.base";
  public static final String BUILD_TYPE = "release";
  public static final String loadUrl = "https://web.example/statusweb/h5/schoolAppH5/#/";
  public static final String BASE_URL_IOT = "https://api.example/pro-dm-api/";
  public static final String UPDATE_TYPE = "YOUR_UPDATE_TYPE_ID";
  public static final String envName = "prod";
}
