package com.trello.rxlifecycle4.kotlin;

/**
 * All fields are compile-time constants, so uses are inlined into callers.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.trello.rxlifecycle4.kotlin";
    @Deprecated
    public static final String APPLICATION_ID = "com.trello.rxlifecycle4.kotlin";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
