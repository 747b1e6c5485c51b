package com.telrira.tezexam;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.example.quizapp";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String VERSION_NAME = "4.5";
  public static final int VERSION_CODE = 45;
}
