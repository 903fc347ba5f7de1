/*
 * Declares getter and setter pairs for meeting flags (SDK file, IM support, native file, login UI
 * state) and the screen measurements the views use: the pull view size, the virtual bar height and
 * the small share width.
 */
package com.fenratia.srpaas.video.model;

import android.app.Activity;
import android.graphics.Point;

/**
 * Meeting settings and screen sizes, implemented by ConfigureModelImpl.
 */
public interface IConfigureModel {

    boolean isSDKFile();

    void setSDKFile(boolean isSDKFile);

    boolean isSupportIM();

    void setSupportIM(boolean isSupportIM);

    boolean isNativeFile();

    void setNativeFile(boolean isNativeFile);

    void setLoginUIState(boolean state);

    boolean getLoginUIState();

    Point getRealPullViewSize();

    void setRealPullViewSize(Activity activity);

    int getVirtualBarHeight();

    void setShareSmallWidth(int smallW);

    int getShareSmallWidth();
}
