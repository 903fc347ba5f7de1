/*
 * Sends pan and tilt direction and stop commands to the camera. When
 * PlatFormTypeUtil.isHikangProject() is true they go as string commands through CameraManager;
 * otherwise the numeric values go to CameraManagerNative.setCameraControl. A single shared
 * instance is given out by getInstance, though the constructor is public.
 */
package com.fenratia.srpaas.video.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import camera.control.sdk.CameraManager;

import org.fenratia.huijian.business.jni.CameraManagerNative;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * 控制摄像头云台方向
 */
public class CameraControlVHD {
    /**
     * volatile makes the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile CameraControlVHD instance;

    public static CameraControlVHD getInstance() {
        if (instance == null) {
            synchronized (CameraControlVHD.class){
                if (instance == null) {
                    instance = new CameraControlVHD();
                }
            }
        }
        return instance;
    }

    private SRLog log = new SRLog(CameraControlVHD.class.getName(), BaseAppConfigure.LOG_LEVE);

    public CameraManager cameraManager;

    /**
     * Each instance, including any made outside getInstance, creates its own CameraManager.
     */
    public CameraControlVHD() {
        cameraManager = CameraManager.create();
    }

    public void closePTZ() {
        log.E("closePTZ====releaseCameraControl====");
    }

    //控制摄像头
    public final String KEY_CONTROL_FUNCTION = "camera-control-function";  //控制摄像头的标记
    public final String KEY_PANTILT_CONTROL = "pantilt-control-cmd";   //云台控制类命令
    public final String PANTILT_UP = "set_pantilt_up";                  //控制方向-上
    public final String PANTILT_DOWN = "set_pantilt_down";              //控制-下
    public final String PANTILT_LEFT = "set_pantilt_left";              //控制-左
    public final String PANTILT_RIGHT = "set_pantilt_right";            //控制-右
    public final String PANTILT_STOP = "set_pantilt_stop";              //停止


    /**
     * On the string-command platform 1 to 4 map to up, down, left and right, and any other value
     * sends nothing. Elsewhere the action is passed straight through with 0 as the second
     * argument.
     */
    public void ctrlPtzDirection(int action) {
        if (!PlatFormTypeUtil.isHikangProject()) {
            CameraManagerNative.getInstance().setCameraControl(action, 0);
        } else {
            switch (action) {
                case 1: //上
                    cameraManager.sendCommand(KEY_PANTILT_CONTROL, PANTILT_UP);
                    break;

                case 2: //下
                    log.E("onKey===ctrlPtzDirection====下");
                    cameraManager.sendCommand(KEY_PANTILT_CONTROL, PANTILT_DOWN);
                    break;

                case 3: //左
                    log.E("onKey===ctrlPtzDirection====左");
                    cameraManager.sendCommand(KEY_PANTILT_CONTROL, PANTILT_LEFT);
                    break;

                case 4: //右
                    log.E("onKey===ctrlPtzDirection====右");
                    cameraManager.sendCommand(KEY_PANTILT_CONTROL, PANTILT_RIGHT);
                    break;
            }
        }
    }


    /**
     * The native path passes nLastZoom as the first argument and lastAction as the second; the
     * string-command path ignores both and sends the stop command.
     */
    public void stopControlPtz(int lastAction, int nLastZoom) {
        if (PlatFormTypeUtil.isHikangProject()) {
            cameraManager.sendCommand(KEY_PANTILT_CONTROL, PANTILT_STOP);
        } else {
            CameraManagerNative.getInstance().setCameraControl(nLastZoom, lastAction);
        }

    }


}
