/*
 * Holds two integer screen identifiers and two string keys naming the main and auxiliary screen
 * layouts.
 */
package org.fenratia.huijian.hd.basemodule.modules.srlayout.contant;

public class ScreenContant {

    public static final int MainScreen = 10001;
    public static final int AuxiliaryScreen = 10002;
    public static final String MainScreenLayout = "MainScreenLayout";
    public static final String AuxiliaryScreenLayout = "AuxiliaryScreenLayout";
}
