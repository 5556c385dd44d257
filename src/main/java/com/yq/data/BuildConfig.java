package com.yq.data;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

  public static final String envName = "prod";
  public static final String loadUrl = "https://h5.example/statusweb/h5/schoolAppH5/#/";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.yq.data";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL_IOT = "https://iot.example/pro-dm-api/";
  public static final String UPDATE_TYPE = "1731599209632292866";
}
