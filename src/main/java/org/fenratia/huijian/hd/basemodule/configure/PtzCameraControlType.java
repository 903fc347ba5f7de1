/*
 * Lists pan, tilt, zoom, home and preset camera commands, each carrying a fixed integer code read
 * through getptzType.
 */
package org.fenratia.huijian.hd.basemodule.configure;

public enum PtzCameraControlType {

    SR_CAMERA_PTZ_CTRL_TYPE_NONE(0),             //停止上下左右命令 保留

    SR_CAMERA_PTZ_CTRL_TYPE_TILT_STOP(1),         //停止tilt命令
    SR_CAMERA_PTZ_CTRL_TYPE_TILT_UP(2),           //上
    SR_CAMERA_PTZ_CTRL_TYPE_TILT_DOWN(3),         //下

    SR_CAMERA_PTZ_CTRL_TYPE_PAN_STOP(4),          //停止Pan命令
    SR_CAMERA_PTZ_CTRL_TYPE_PAN_LEFT(5),          //左
    SR_CAMERA_PTZ_CTRL_TYPE_PAN_RIGHT(6),         //右

    SR_CAMERA_PTZ_CTRL_TYPE_HOME(7),

    SR_CAMERA_PTZ_CTRL_TYPE_ZOOMSTOP(25),         //Zoom停止命令
    SR_CAMERA_PTZ_CTRL_TYPE_ZOOMOUT(26),          //Zoom拉远
    SR_CAMERA_PTZ_CTRL_TYPE_ZOOMIN(27),           //Zoom拉近


    SR_CAMERA_PTZ_CTRL_TYPE_GOTO_PRESET(45),      //设置跳到预置位命令
    SR_CAMERA_PTZ_CTRL_TYPE_SET_PRESET(46),       //设置添加预置位命令
    SR_CAMERA_PTZ_CTRL_TYPE_CLEAR_PRESET(47),     //设置删除预置位命令

    ;
    private int type;

    private PtzCameraControlType(int type) {
        this.type = type;
    }

    /**
     * The codes jump from 7 to 25 and from 27 to 45, so they differ from ordinal(). Anything
     * sending a command must use getptzType(), not the enum's position.
     */
    public int getptzType() {
        return type;
    }

}
