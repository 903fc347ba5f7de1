/*
 * Lists the cameras the device can use as CamerasEntry objects, and makes sure the presenter still
 * points at one of them. getAllCameras takes one of two paths, chosen by
 * BaseAppConfigure.cameraCaptureSdk. With it set, each SDK-reported SRCameraDevice becomes a
 * mode-2 entry. Otherwise it builds mode-1 built-in entries from a count, then appends a mode-2
 * entry for each USB device. While listing, it updates the camera type on CameraVideoUtil's
 * presenter for the entry matching that presenter's current camera. traverseCameraList calls
 * getAllCameras and, when the current camera is not in the list, switches the presenter to the
 * first entry.
 */
package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Build;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;
import com.fenratia.srpaas.video.prestener.ICameraPrestener;
import com.usbcamera.util.HdmiUtil;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.uvc.SRCameraDevice;

/**
 * 功能：相机工具类
 */

public class CameraUtil {
    private SRLog log = new SRLog(CameraUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Lazily created shared instance; its only per-instance state is the logger.
     */
    private static CameraUtil instance;

    /**
     * Synchronized so that two threads making the first call concurrently still end up with a
     * single instance.
     */
    public static synchronized CameraUtil getInstance() {
        if (instance == null) {
            instance = new CameraUtil();
        }
        return instance;
    }

    /**
     * 获取内置相机跟外接相机列表
     *
     * @param context
     * @param cameraPrestener
     * @return
     */
    public List<CamerasEntry> getAllCameras(Context context, ICameraPrestener cameraPrestener) {
        // A missing context or presenter yields null rather than an empty list, so callers must
        // null-check the result.
        if (context == null) {
            log.E("context   is  null !!!");
            return null;
        }

        int cameraCount = 0;
        if (cameraPrestener == null) {
            return null;
        }
        String uniCameraId = "";
        List<CamerasEntry> camerasEntryList = new ArrayList<CamerasEntry>();
        if (BaseAppConfigure.cameraCaptureSdk) {
            // SDK path: the devices come from the presenter argument, and no built-in or UsbDevice
            // entries are added.
            List<SRCameraDevice> uvcCameraDeviceList = cameraPrestener.getSRSdkCameraDevices();
            if (uvcCameraDeviceList != null && uvcCameraDeviceList.size() > 0) {
                int cameraMode = 0;
                // The current camera is read from CameraVideoUtil's presenter, which need not be
                // the cameraPrestener argument.
                if (CameraVideoUtil.getInstance().getCameraPrestener() != null) {
                    uniCameraId = CameraVideoUtil.getInstance().getCameraPrestener().getCameraUniqueId();
                    cameraMode = CameraVideoUtil.getInstance().getCameraPrestener().getCameraMode();
                }
                log.E(" uniqueId: " + uniCameraId + " cameraMode: " + cameraMode);
                for (int i = 0; i < uvcCameraDeviceList.size(); i++) {
                    SRCameraDevice srCameraDevice = uvcCameraDeviceList.get(i);
                    if (srCameraDevice != null) {
                        CamerasEntry camerasEntry = new CamerasEntry();
                        // In this path the entry's camera type is the device's source id.
                        camerasEntry.setCameraType(srCameraDevice.getSrcid());
                        log.E("getAllCameras获取外接相机==usbDevice.getDeviceId(): " + srCameraDevice.getSrcid());
                        // Side effect of listing: the device whose unique id equals the current
                        // one pushes its source id to CameraVideoUtil's presenter as the camera
                        // type.
                        if (StringUtil.isEqual(srCameraDevice.getUniqueId(), uniCameraId)) {
                            CameraVideoUtil.getInstance().getCameraPrestener().setCameraType(srCameraDevice.getSrcid());
                        }
                        camerasEntry.setCameraName(srCameraDevice.getName());
                        // 2: UVC camera
                        camerasEntry.setCameraMode(2);
                        camerasEntry.setSrCameraDevice(srCameraDevice);
                        camerasEntryList.add(camerasEntry);
                    }
                }
            } else {
                log.E("uvcCameraCapture==getAllCameras获取外接相机==外接相机==null");
            }
        } else {
            if (cameraPrestener != null) {
                // The presenter's count is overridden by platform checks; the SMN9600 check runs
                // last, so if both platform checks were true the count would be 2.
                cameraCount = cameraPrestener.getCameraCountList();
            }
            if (PlatFormTypeUtil.isAm10()) {
                cameraCount = 1;
            }
            if (PlatFormTypeUtil.isSMN9600()) {
                cameraCount = 2;
            }
            System.out.println("getAllCameras 内置相机count: " + cameraCount + " camerasEntryList: " + camerasEntryList.size());

            if (cameraCount > 0) {
                CamerasEntry camerasEntry = null;
                // The loop index becomes the entry's camera type, so built-in types are
                // 0..cameraCount-1.
                for (int i = 0; i < cameraCount; i++) {
                    camerasEntry = new CamerasEntry();
                    String cameraName = "";
                    if (PlatFormTypeUtil.isBox()) {
                        //Box
                        if (PlatFormTypeUtil.is3c() && i == 0) {
                            boolean isHDMIConnected = HdmiUtil.getInstance().getHdmiStatus();
                            if (isHDMIConnected) {
                                cameraName = context.getResources().getString(R.string.sr_camera_other) + context.getResources().getString(R.string.sr_camera_hdmi);
                            } else {
                                continue;
                            }
                        } else {
                            log.E("getAllCameras.........." + context.getResources().getString(R.string.sr_camera_other) + i);
                            // Every other box index is named with the "other" string plus the
                            // index, for example "other" + 1 for index 1.
                            cameraName = context.getResources().getString(R.string.sr_camera_other) + i;
                        }

                    } else {
                        // On non-box platforms the names go by index: 0 back, 1 front, 2 the
                        // sr_camera_m string, 3 HDMI. Index 4 and up falls to "other" + index.
                        switch (i) {
                            case 0:
                                cameraName = context.getResources().getString(R.string.sr_camera_back);
                                break;
                            case 1:
                                cameraName = context.getResources().getString(R.string.sr_camera_font);
                                break;
                            case 2:
                                cameraName = context.getResources().getString(R.string.sr_camera_m);
                                break;
                            case 3:
                                cameraName = context.getResources().getString(R.string.sr_camera_hdmi);
                                break;
                            default:
                                cameraName = context.getResources().getString(R.string.sr_camera_other) + i;
                                break;
                        }
                    }
                    camerasEntry.setCameraType(i);
                    camerasEntry.setCameraName(cameraName);
                    // 1: built-in camera
                    camerasEntry.setCameraMode(1);
                    camerasEntryList.add(camerasEntry);
                }
            }
            // USB cameras are left out only when all three platform checks hold together; then
            // only built-in entries are returned.
            if (PlatFormTypeUtil.isTCL() && PlatFormTypeUtil.isHuaWeiTV() && PlatFormTypeUtil.isAm10()) {
                return camerasEntryList;
            }
            log.E("getAllCameras获取外接相机");
            PubLogUtil.writeToFile("", "getAllCameras获取外接相机");
            // USB entries are appended after the built-in ones, so built-in cameras come first in
            // the list.
            List<UsbDevice> uvcDevList = cameraPrestener.getCameraUsbDeviceList();
            // Stays 0 when CameraVideoUtil has no presenter.
            int currenDeviceId = 0;
            if (CameraVideoUtil.getInstance().getCameraPrestener() != null) {
                currenDeviceId = CameraVideoUtil.getInstance().getCameraPrestener().getCameraDeviceId();
            }
            if (uvcDevList != null) {
                log.E("getAllCameras获取外接相机 外接相机 " + uvcDevList.size() + " currenDeviceId: " + currenDeviceId);
                PubLogUtil.writeToFile("", "getAllCameras获取外接相机 外接相机 " + uvcDevList.size() + " currenDeviceId: " + currenDeviceId);
                for (int i = 0; i < uvcDevList.size(); i++) {
                    UsbDevice usbDevice = uvcDevList.get(i);
                    if (usbDevice != null) {
                        CamerasEntry camerasEntry = new CamerasEntry();
                        // For USB cameras, both the camera type and the device id are the
                        // UsbDevice id. traverseCameraList matches on that device id.
                        camerasEntry.setCameraType(usbDevice.getDeviceId());
                        camerasEntry.setDevceId(usbDevice.getDeviceId());
                        log.E("getAllCameras获取外接相机==usbDevice.getDeviceId(): " + usbDevice.getDeviceId());
                        PubLogUtil.writeToFile("", "getAllCameras获取外接相机==usbDevice.getDeviceId(): " + usbDevice.getDeviceId());
                        // The USB device whose id equals the current device id sets that id as the
                        // presenter's camera type.
                        if (usbDevice.getDeviceId() == currenDeviceId) {
                            CameraVideoUtil.getInstance().getCameraPrestener().setCameraType(currenDeviceId);
                        }
                        // Default name is the USB "other" string plus the device id. It is
                        // replaced by the product name on API 21+ when that name is non-empty.
                        String cameraName = context.getResources().getString(R.string.sr_usb_camera_other) + usbDevice.getDeviceId();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            //                目标SDK小于21 Build.VERSION_CODES.LOLLIPOP，编译SDK需要大于21 才有getProductName 方法
                            if (!StringUtil.isEmptyOrNull(usbDevice.getProductName())) {
                                cameraName = usbDevice.getProductName();
                            }
                        }
                        camerasEntry.setCameraName(cameraName);
                        // 2: UVC camera
                        camerasEntry.setCameraMode(2);
                        camerasEntryList.add(camerasEntry);
                    }
                }
            } else
                PubLogUtil.writeToFile("", "getAllCameras获取外接相机==外接相机==null");
        }
        // May be empty when no cameras are counted and no devices are reported; it is never null
        // on this path.
        return camerasEntryList;
    }


    /**
     * 遍历相机列表
     *
     * @param context
     * @param iCameraPrestener
     */
    public void traverseCameraList(Context context, ICameraPrestener iCameraPrestener) {
        if (iCameraPrestener == null) {
            return;
        }
        try {
            // Goes through the singleton, which is the same instance as this one.
            List<CamerasEntry> camerasEntryList = CameraUtil.getInstance().getAllCameras(context, iCameraPrestener);
            // An empty or null list leaves the presenter untouched.
            if (camerasEntryList != null && camerasEntryList.size() > 0) {
                boolean isExist = false;
                int deviceId = iCameraPrestener.getCameraDeviceId();
                String cameraDeviceUniqueId = iCameraPrestener.getCameraUniqueId();
                // The SDK path matches the current camera by unique id; the other path matches by
                // device id.
                if (BaseAppConfigure.cameraCaptureSdk) {
                    for (CamerasEntry camerasEntry : camerasEntryList) {
                        if (camerasEntry != null) {
                            if (StringUtil.isEqual(camerasEntry.getUniqueId(), cameraDeviceUniqueId)) {
                                isExist = true;
                                break;
                            }
                        }
                    }
                    // No entry matched the presenter's unique id, so the presenter is switched to
                    // the first SDK device.
                    if (!isExist) {
                        if (camerasEntryList != null && camerasEntryList.size() > 0) {
                            iCameraPrestener.setSRCameraDevice(camerasEntryList.get(0).getSrCameraDevice());
                        }
                    }
                } else {
                    for (CamerasEntry camerasEntry : camerasEntryList) {
                        // A direct device id match keeps the current camera.
                        if (camerasEntry != null && camerasEntry.getDevceId() == deviceId) {
                            isExist = true;
                            break;
                        }
                        // on box platforms any non-default camera counts as a match
                        if (PlatFormTypeUtil.isBox()){
                            // On box platforms, if neither the current id nor the entry's device
                            // id is 2002 or 0, the entry counts as a match. Example: current 1005
                            // and an entry with 1003 give isExist true, so the camera is not
                            // switched.
                            if( deviceId != 2002 && deviceId != 0){
                                if( camerasEntry.getDevceId() != 2002 && camerasEntry.getDevceId() != 0){
                                    isExist = true;
                                    break;
                                }
                            }
                        }
                    }
                    // Falls back to the first entry's device id. Because built-in entries are
                    // listed first, that may be a built-in camera's id rather than a USB one.
                    if (!isExist) {
                        if (camerasEntryList != null && camerasEntryList.size() > 0) {
                            iCameraPrestener.setDeviceId(camerasEntryList.get(0).getDevceId());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is only printed, not rethrown. Steps already done, including
            // camera-type updates made while listing, are kept.
            e.printStackTrace();
        }
    }
}
