package com.trello.rxlifecycle4.f;

/**
 * All fields are compile-time constants, so uses are inlined into callers.
 */
public final class a {
    public static final boolean a = false;
    public static final String b = "com.trello.rxlifecycle4.kotlin";
    @Deprecated
    public static final String c = "com.trello.rxlifecycle4.kotlin";
    public static final String d = "release";
    public static final String e = "";
    public static final int f = -1;
    public static final String g = "";
}
