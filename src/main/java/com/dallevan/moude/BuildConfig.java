package com.dallevan.moude;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.yqkj.foodmanager";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 132;
  public static final String VERSION_NAME = "app_1.3.2_prod";
  public static final Boolean PHONE_APP = Boolean.parseBoolean("true");
  public static final String BASE_URL_IOT = "https://iot.example/pro-dm-api/";
  public static final String envName = "prod";
  public static final String loadUrl = "https://app.example/statusweb/h5/schoolAppH5/#/";
  public static final String UPDATE_TYPE = "1731599209632292866";
}
