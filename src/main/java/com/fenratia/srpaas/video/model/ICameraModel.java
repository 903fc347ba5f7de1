/*
 * Sets out the camera data a video session needs: the mode, device id, type and unique id, read or
 * written through a Context; a cached camera state; the list of local cameras; and open, close and
 * PTZ control for USB cameras through SRCameraDevice and SRDeviceStatusOpen objects.
 */
package com.fenratia.srpaas.video.model;

import android.content.Context;

import com.fenratia.srpaas.video.model.bean.TermBean;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.capture.PtzEntry;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.srpaas.entry.uvc.SRCameraDevice;
import org.fenratia.srpaas.entry.uvc.SRDeviceStatusOpen;

/**
 * 相机数据方法
 */

public interface ICameraModel {
    void clear();

    int getCameraMode(Context context);

    void setCameraMode(Context context,int mode);

    int getDeviceId(Context context);
    void setDeviceId(Context context,int deviceId);

    void setCameraType(Context context,int type);

    String getCameraUniqueId(Context context);

    /**
     * The setter takes a whole SRCameraDevice, while getCameraUniqueId returns only a String.
     */
    void setCameraUniqueId(Context context, SRCameraDevice deviceIfor);

    boolean getCacheCameraState();

    void setCacheCameraState(boolean state);

    List<Integer> getLocalCameraList();

    /**
     * Looks up a local camera by term id and by a front/back flag.
     */
    TermBean getLocalCamera(int localTermId,boolean isFront);

    List<SRCameraDevice> getSRCameraDeviceList();

    int getCurrentCamera(Context context);

    SRCameraDevice getCurrentSRCameraDevice();

    /**
     * The SRDeviceStatusOpen returned by getCurrentOPenUsbCamera has the same type that
     * closeUsbSdkCamera accepts.
     */
    int openUsdSdkCamera(SRCameraDevice usbDevice,boolean mainCameraOn);

    SRDeviceStatusOpen getCurrentOPenUsbCamera();

    int closeUsbSdkCamera(SRDeviceStatusOpen srDeviceStatusOpen);

    int ctrlUsbCameraPTZ(PtzEntry ptzEntry);

    void setCaptureWH(int width,int height);

    int getResolution();

    /**
     * Declared alongside clear, so implementations provide two separate reset entry points.
     */
    void clearModelData();

    boolean getLocalCameraStatus(MemberInfo memberInfo);

    boolean getOpenOrCloseCamera();

    void setOpenOrCloseCamera(boolean openOrCloseCamera);

    boolean isCameraFail();

    void setCameraFail(boolean cameraFail);

}
