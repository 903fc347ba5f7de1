/*
 * Keeps the local camera state for a video session in one lazily created singleton: the selected
 * device, its unique id, the camera mode, type and device id, the capture size and the last UVC
 * open request. Selections are written to PreferenceUtil under fixed keys. The getters for mode,
 * type, device id and unique id read those keys again, so the stored value wins over the field in
 * memory. Opening a device through JniNative stores the open request, and both PTZ control and
 * getLocalCameraList depend on it; clear() drops that request and the singleton reference.
 */
package com.fenratia.srpaas.video.model.impl;

import android.content.Context;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.bean.TermBean;

import app.camera.focus.CameraManager;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.configure.PtzCameraSetProrol;
import org.fenratia.huijian.hd.basemodule.configure.VideoSizeType;
import org.fenratia.huijian.hd.basemodule.configure.VideoSizeType1;
import org.fenratia.huijian.hd.basemodule.entry.capture.PtzEntry;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PreferenceUtil;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.uvc.SRCameraDevice;
import org.fenratia.srpaas.entry.uvc.SRCameraPtz;
import org.fenratia.srpaas.entry.uvc.SRDeviceStatusOpen;
import org.fenratia.srpaas.jni.JniNative;

/**
 * Description:处理本地UVC摄像头相关的数据
 */
public class CameraModelImpl implements ICameraModel {
    SRLog log = new SRLog(CameraModelImpl.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Description  本地相关参数值
     * srCameraDevice 当前选中的本地摄像头
     * cameraUniqueId 摄像头的唯一码
     * isCameraStatus 是否开启本地摄像头
     * isCacheCameraStatus 缓存当前摄像头是否是开启状态
     */
    private static CameraModelImpl instance = null;
    /**
     * Set only by setCameraUniqueId. ctrlUsbCameraPTZ sends no command while it is null.
     */
    SRCameraDevice srCameraDevice;
    /**
     * In-memory copy of the id saved under "CurCameraUniqueId". getCameraUniqueId replaces it with
     * the stored value whenever the two differ.
     */
    String cameraUniqueId = "";
    boolean isCameraStatus = false;
    boolean isCacheCameraStatus = false;
    boolean isfail = false;
    /**
     * Written by setCameraType and getCurrentCamera, and reset to 1 by clear().
     */
    int cameraType;
    int cameraMode = 0;
    int cameraDeviceId;

    /**
     * width and height are set by setCaptureWH and zeroed by clearModelData. resolution is not
     * zeroed there, so getResolution keeps returning the last computed value.
     */
    int width;
    int height;
    int resolution;
    //USB摄像头相关参数
    private SRCameraDevice cameraDevice;
    /**
     * Created on the first PTZ call and then reused, with its fields overwritten on each call.
     */
    private SRCameraPtz srCameraPtz;
    /**
     * Reused by getLocalCamera, so every call returns the same object filled with new values.
     */
    private TermBean termBean;
    /**
     * One list reused by getLocalCameraList, which empties it on each call.
     */
    List<Integer> localCameraList = null;
    //打开的usb摄像头相关信息
    private SRDeviceStatusOpen srDeviceStatusOpen = null;
    /**
     * One list reused by getSRCameraDeviceList, which empties and refills it on each call.
     */
    private List<SRCameraDevice> usbDeviceList = null;

    /*----------------构造函数及获取单例的方法---------------------------------*/
    private CameraModelImpl() {
    }

    /**
     * synchronized, so concurrent first calls create only one instance. After clear() nulls the
     * reference, the next call builds a fresh object with default fields, while holders of the old
     * object keep its state.
     */
    public static synchronized CameraModelImpl getInstance() {
        if (instance == null) {
            instance = new CameraModelImpl();
        }
        return instance;
    }

    /**
     * Walks every device entry and overwrites the result each time, so it returns the source list
     * of the last non-null entry, or null if there is none. For example, [devA, null, devB] yields
     * devB's list. An exception while reading also yields null.
     */
    private List<SRSourceInfo> getSourceList(List<SRDeviceInfo> srSourceInfos) {
        if (srSourceInfos == null) return null;
        List<SRSourceInfo> sourceInfoList = null;

        try {
            for (int i = 0; i < srSourceInfos.size(); i++) {
                SRDeviceInfo sourceInfo = srSourceInfos.get(i);
                if (sourceInfo != null) {
                    sourceInfoList = sourceInfo.getSrSourceInfos();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sourceInfoList;
    }

    /*------------------------以下是相关的接口方法-----------------------------*/

    @Override
    public void clearModelData() {
        width = 0;
        height = 0;
        // The CameraManager instance is checked for null first, and setState(0) is issued before
        // release().
        if (CameraManager.getInstance() != null) {
            CameraManager.getInstance().setState(0);
            CameraManager.getInstance().release();
        }
    }

    @Override
    public void setCaptureWH(int width, int height) {
        this.width = width;
        this.height = height;
        // The resolution here is derived through VideoSizeType from the given size, and
        // openUsdSdkCamera does not read it.
        this.resolution = VideoSizeType.getResolution(width, height);
    }


    @Override
    public int openUsdSdkCamera(SRCameraDevice usbCamera, boolean isMirror) {
        // Returns -1 for a null camera; otherwise it passes the native result through unchanged.
        int result = -1;
        if (usbCamera != null) {
            SRDeviceStatusOpen srDeviceStatus = new SRDeviceStatusOpen();
            srDeviceStatus.setCamera(usbCamera);
            srDeviceStatus.setPreview(true);
            srDeviceStatus.setMirror(isMirror);
            log.E("openUsdSdkCamera====this.width：" + this.width + " this.height:" + this.height + " BaseConfiguration.CaptureSize.width:" + BaseConfiguration.CaptureSize.width + " height: " + BaseConfiguration.CaptureSize.height);
            // The resolution sent to the native layer comes from the global
            // BaseConfiguration.CaptureSize through VideoSizeType1, not from the width and height
            // set by setCaptureWH.
            int resolution = VideoSizeType1.getResolution(BaseConfiguration.CaptureSize.width, BaseConfiguration.CaptureSize.height);
            srDeviceStatus.setResolution(resolution);
            // The request is stored before the native call, so getCurrentOPenUsbCamera returns it
            // even when opening fails.
            this.srDeviceStatusOpen = srDeviceStatus;
            result = JniNative.openVideoDevice(srDeviceStatus);
            log.E("打开usb相机，通过usb===result：" + result + " this.width: " + this.width + " height: " + height + " result: " + result+"  isMirror: "+isMirror);
        }
        return result;
    }

    @Override
    public int closeUsbSdkCamera(SRDeviceStatusOpen deviceStatusOpen) {
        // Returns -1 for null. The stored open request is not cleared here, so
        // getCurrentOPenUsbCamera still returns it after a close.
        int result = -1;
        if (deviceStatusOpen != null) {
            result = JniNative.closeVideoDevice(deviceStatusOpen);
        }
        return result;
    }

    @Override
    public SRDeviceStatusOpen getCurrentOPenUsbCamera() {
        return this.srDeviceStatusOpen;
    }

    @Override
    public SRCameraDevice getCurrentSRCameraDevice() {
        return this.srCameraDevice;
    }

    @Override
    public int ctrlUsbCameraPTZ(PtzEntry ptz) {
        // A command goes out only if a device was opened through openUsdSdkCamera and another was
        // selected with setCameraUniqueId. The method returns 0 on every path, so a caller cannot
        // tell whether a command was sent.
        if (ptz != null && this.srDeviceStatusOpen != null) {
            cameraDevice = this.srDeviceStatusOpen.getCamera();
            if (this.srCameraDevice != null) {
                if (srCameraPtz == null)
                    srCameraPtz = new SRCameraPtz();
                srCameraPtz.setCamera(srCameraDevice);
                // The protocol type is looked up from the name of the opened camera, while the PTZ
                // target set above is the selected device.
                int protocol_type=PtzCameraSetProrol.getPtzCameraProtolType(cameraDevice.getName());
                log.E("SRUvcNative===开始云台控制==ctrlUsbCameraPTZ==protocol_type:"+protocol_type);
                srCameraPtz.setProtocol_type(protocol_type);
                srCameraPtz.setType(ptz.getType());
                srCameraPtz.setValue(ptz.getValue());
                JniNative.userCtrlCameraPTZ(srCameraPtz);
            }
        } else
            log.E("SRUvcNative===开始云台控制=其他云控==getType:");
        return 0;
    }

    @Override
    public int getCameraMode(Context context) {
        // Returns -1 when no mode has been saved, and refreshes the field from storage on each
        // call.
        cameraMode = PreferenceUtil.readIntValue(context, "curCameraMode", -1);
        return cameraMode;
    }

    @Override
    public void setCameraMode(Context context, int type) {
        log.E("usbCamera==CameraModelImpl...setCameraMode....设置相机Mode BaseConfiguration.isUsb："+type);
        // Only type 2 sets the global BaseConfiguration.isUsb; any other value clears it.
        // getCameraMode does not restore this flag from storage.
        if (type == 2) {
            BaseConfiguration.isUsb = true;
        } else {
            BaseConfiguration.isUsb = false;
        }
        PreferenceUtil.saveIntValue(context, "curCameraMode", type);
        cameraMode = type;
    }

    @Override
    public void clear() {
        // clearModelData runs first, so CameraManager is released before the singleton reference
        // is dropped.
        clearModelData();
        cameraType = 1;
        isCameraStatus = false;
        isCacheCameraStatus = false;
        // After this line getInstance creates a new object, while the fields reset here stay
        // reachable to anyone still holding this one.
        instance = null;
        this.srDeviceStatusOpen = null;
    }

    @Override
    public void setCameraType(Context context, int type) {
        // The key "CurCameraType" starts with a capital letter, unlike "curCameraMode";
        // getCurrentCamera must read the same spelling.
        PreferenceUtil.saveIntValue(context, "CurCameraType", type);
        this.cameraType = type;
    }

    @Override
    public void setOpenOrCloseCamera(boolean isCameraStatus) {
        this.isCameraStatus = isCameraStatus;
        log.E("SRVideoActivity..CameraModelImpl.setOpenOrCloseCamera()....设置本地相机....isCameraStatus："+this.isCameraStatus);
    }

    @Override
    public void setCacheCameraState(boolean state) {
        this.isCacheCameraStatus = state;
        log.E("CameraModelImpl.....setCacheCameraState....isCacheCameraStatus:" + this.isCacheCameraStatus);
    }

    @Override
    public boolean getCacheCameraState() {
        log.E("CameraModelImpl....getCacheCameraState.....isCacheCameraStatus:" + this.isCacheCameraStatus);
        return this.isCacheCameraStatus;
    }

    @Override
    public void setCameraUniqueId(Context context, SRCameraDevice device) {
        // A null device clears both the selection and the stored id to an empty string, which also
        // stops PTZ commands.
        if (device != null) {
            this.srCameraDevice = device;
            cameraUniqueId = device.getUniqueId();
            log.E("缓存中的数据===setCameraUniqueId:" + cameraUniqueId);
            PreferenceUtil.saveStringValue(context, "CurCameraUniqueId", cameraUniqueId);
        } else {
            this.srCameraDevice = null;
            cameraUniqueId = "";
            PreferenceUtil.saveStringValue(context, "CurCameraUniqueId", "");
        }
    }

    @Override
    public String getCameraUniqueId(Context context) {
        // The stored value is authoritative: a field changed without being persisted is replaced
        // here. The result is an empty string when nothing is stored.
        String uniqueId = PreferenceUtil.readStringValue(context, "CurCameraUniqueId", "");
        if (cameraUniqueId == null) cameraUniqueId = "";
        //以缓存中的唯一码为准
        if (!StringUtil.isEqual(uniqueId, cameraUniqueId)) {
            cameraUniqueId = uniqueId;
        }
        return cameraUniqueId;
    }

    @Override
    public boolean isCameraFail() {
        return isfail;
    }

    @Override
    public void setCameraFail(boolean isFail) {
        isfail = isFail;
    }

    @Override
    public int getCurrentCamera(Context context) {
        // The stored type is copied into cameraType even on CU360, where 0 is returned regardless.
        // The result is -1 when nothing is stored.
        cameraType = PreferenceUtil.readIntValue(context, "CurCameraType", -1);
        if (PlatFormTypeUtil.isCU360()) {
            return 0;
        }
        return cameraType;
    }


    @Override
    public List<SRCameraDevice> getSRCameraDeviceList() {
        // The same list instance is returned on every call, so a list obtained earlier changes on
        // the next call.
        List<SRCameraDevice> initializedDevices = JniNative.getSRCameraDevices();
        if (usbDeviceList == null)
            usbDeviceList = new ArrayList<SRCameraDevice>();
        usbDeviceList.clear();
        if (initializedDevices != null && initializedDevices.size() > 0) {
            for (SRCameraDevice camera : initializedDevices) {
                //过滤掉 amlvideo2 设备
                if (camera != null && !StringUtil.isEqual(camera.getName(), "amlvideo2")) {
                    usbDeviceList.add(camera);
                }
            }

        }
        return usbDeviceList;
    }

    @Override
    public void setDeviceId(Context context, int deviceId) {
        log.E("CameraModelImpl...setDeviceId..........设置缓存相机deviceId："+deviceId);
        this.cameraDeviceId = deviceId;
        PreferenceUtil.saveIntValue(context, "CurCameraDeviceId", deviceId);
    }

    @Override
    public int getDeviceId(Context context) {
        // Returns -1 when no device id has been saved.
        this.cameraDeviceId = PreferenceUtil.readIntValue(context, "CurCameraDeviceId", -1);
        return this.cameraDeviceId;
    }

    /**
     * 获取本地相机信息
     */
    @Override
    public TermBean getLocalCamera(int termid, boolean audioState) {
        if (termBean == null)
            termBean = new TermBean();
        termBean.setStatus(audioState);
        termBean.setTermId(termid);
        // The raw cast relies on getLocalCameraList returning the ArrayList it creates.
        termBean.setSrcids((ArrayList) getLocalCameraList());
        return termBean;
    }

    @Override
    public List<Integer> getLocalCameraList() {
        if (localCameraList == null)
            localCameraList = new ArrayList<Integer>();
        else
            localCameraList.clear();
        // With SDK capture, the list holds the srcid of the opened camera, or stays empty when
        // nothing is open. Without SDK capture it is always the single value 0.
        if (BaseAppConfigure.cameraCaptureSdk) {
            if (this.srDeviceStatusOpen != null) {
                SRCameraDevice videoTerminalId = this.srDeviceStatusOpen.getCamera();
                log.E("getLocalCameraList===srCameraDevice: " + videoTerminalId);
                if (videoTerminalId != null)
                    localCameraList.add(videoTerminalId.getSrcid());
            }
        } else {
            localCameraList.add(0);
        }
        return localCameraList;
    }

    @Override
    public boolean getLocalCameraStatus(MemberInfo memberinfo) {
        // Defaults to true, so a null member, a missing source list or no matching source all
        // report true.
        boolean isonLive = true;
        if (memberinfo == null) return isonLive;
        List<SRSourceInfo> sourceList = getSourceList(memberinfo.getDevinfos());
        if (sourceList != null) {
            int size = sourceList.size();
            for (int i = 0; i < size; i++) {
                SRSourceInfo srSourceInfo = sourceList.get(i);
                // The first source whose priority equals its own srcid decides the result. For
                // example, priority 3 with srcid 3 matches, while priority 1 with srcid 3 is
                // skipped.
                if (srSourceInfo != null && srSourceInfo.getPriority() == srSourceInfo.getSrcid()) {
                    isonLive = srSourceInfo.getIsOnLive();
                    break;
                }
            }
        }
        return isonLive;
    }

    @Override
    public boolean getOpenOrCloseCamera() {
        log.E("SRVideoActivity..CameraModelImpl.getOpenOrCloseCamera()....获取本地相机....isCameraStatus："+this.isCameraStatus);
        return this.isCameraStatus;
    }

    @Override
    public int getResolution() {
        return this.resolution;
    }
}
