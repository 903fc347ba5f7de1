package com.fenratia.srpaas.video.prestener;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.capture.PtzEntry;
import org.fenratia.srpaas.entry.uvc.SRCameraDevice;

/**
 * usb摄像接口
 */
public interface ICameraPrestener {
    /**
     * 获取缓存的usb摄像头
     *
     * @param termId
     * @param iseard 是否是rd摄像头
     * @return
     */
    TermBean getLocalCamera(int termId, boolean iseard);

    /**
     * 获取真正的摄像头
     *
     * @return
     */
    SRCameraDevice getCurrentSRCameraDevice();

    /**
     * 设置SR摄像头
     *
     * @param device
     */
    void setSRCameraDevice(SRCameraDevice device);

    /**
     * 获取设备id号
     *
     * @return
     */
    int getCameraDeviceId();

    /**
     * Write counterpart of getCameraDeviceId. The two names do not match, so rename or search for
     * them together.
     */
    void setDeviceId(int deviceId);

    /**
     * 获取queradLw 设备多个摄像头  第一个为usb
     *
     * @return
     */
    List<Integer> getLocalCameraList();

    /**
     * 获取usb摄像头
     *
     * @return
     */
    List<SRCameraDevice> getSRSdkCameraDevices();

    /**
     * 设置摄像头类型
     *
     * @param type
     */
    void setCameraType(int type);

    /**
     * 获取摄像头类型
     *
     * @return
     */
    int getCameraDeviceType();

    /**
     * 获取当前摄像头的个数
     *
     * @return
     */
    int getCameraCountList();

    /**
     * 缓存摄像头的状态
     *
     * @param state true 是开启的，false 是关闭的
     */
    void setCacheCameraState(boolean state);

    /**
     * 获取缓存摄像头的状态
     *
     * @return 返回true 是开启的，false 是关闭的
     */
    boolean getCacheCameraState();

    /**
     * 获取打开的usb摄像头
     *
     * @return
     */
    List<UsbDevice> getCameraUsbDeviceList();

    /**
     * 打开和关闭摄像头标识
     *
     * @param isOpen
     */
    void setOpenOrCloseCamera(boolean isOpen);

    /**
     * 返回摄像头打开和关闭标识
     *
     * @return
     */
    boolean getOpenOrCloseCamera();

    /**
     * 更换摄像头
     *
     * @param context
     * @param camerasEntry
     */
    void changeCamera(Context context, CamerasEntry camerasEntry);

    /**
     * 开启捕获
     *
     * @param context
     * @param width
     * @param height
     * @param fps
     */
    void startCapture(Context context, int width, int height, int fps);

    /**
     * 停止捕获
     */
    void stopCapture();

    boolean isCameraFail();

    void noCamera();

    /**
     * 设置摄像头模式
     *
     * @param mode
     */
    void setCameraMode(int mode);

    /**
     * Read counterpart of setCameraMode.
     */
    int getCameraMode();

    /**
     * This and clearCameraData are separate calls, so a caller wanting both must invoke each one.
     */
    void destoryUsbCameraPretener();

    void clearCameraData();

    void resetCameraRender(boolean switchScaleType);

    String getCameraUniqueId();

    /**
     * Unlike startCapture and stopCapture, PTZ control returns an int result the caller can check.
     */
    int ctrlUsbCameraPTZ(PtzEntry ptzEntry);
}
