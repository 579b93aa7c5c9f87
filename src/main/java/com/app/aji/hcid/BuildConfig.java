package com.app.aji.hcid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.app.aji.hcid";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "server_prod";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "0.37.0";
  public static final String SERVER_URL = "https://app-server.example/";
}
