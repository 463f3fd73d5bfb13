package com.gartatro.winmall.app.c;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.gartatro.winmall.app.yunhui";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "yunhui";
  public static final int VERSION_CODE = 41;
  public static final String VERSION_NAME = "3.3.10";
  public static final String DOMAIN = "https://shop.example/service";
  public static final String IMAGE_SERVER_ADDR = "https://shop.example/files";
  public static final String SERVER_ADDR = "https://shop.example";
  public static final int APP_TYPE = 2;
}
