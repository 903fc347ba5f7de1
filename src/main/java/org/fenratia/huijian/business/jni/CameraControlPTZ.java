/*
 * Integer codes for pan, tilt and zoom commands; CameraManagerNative takes one as the axis and
 * compares its second argument against STOP.
 */
package org.fenratia.huijian.business.jni;

public class CameraControlPTZ {
    public CameraControlPTZ() {}

    // 控制方向类型
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    public static final int STOP = 5;
    public static final int BIG = 6;
    public static final int SMALL = 7;
    public static final int RELEASE = 10;
}
