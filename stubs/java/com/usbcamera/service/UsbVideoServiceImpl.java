// Stand-in for the USB camera module's service (com.usbcamera.service): lists USB video devices, drives none.
package com.usbcamera.service;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.serenegiant.usb.widget.CameraViewInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the attached USB video-class devices through UsbManager. It has no UVC driver, so a
 * capture never starts: startCapture reports a failed open to the listener.
 */
public class UsbVideoServiceImpl implements IUsbVideoServeice {
    private static final String TAG = "UsbVideoServiceImpl";
    /** The code passed with a failed open: no UVC driver here. */
    public static final int CODE_NO_DRIVER = -1;

    private final Context context;
    private UsbVideoServiceListener listener;

    public UsbVideoServiceImpl(Context context, CameraViewInterface view, int deviceId, int cameraMode, boolean isInitLoad) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void addVideoServiceListener(UsbVideoServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeVideoServiceListener() {
        listener = null;
    }

    @Override
    public int getUsbUsbDeviceCount() {
        return getUsbDeviceList().size();
    }

    @Override
    public List<UsbDevice> getUsbDeviceList() {
        List<UsbDevice> cameras = new ArrayList<>();
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            return cameras;
        }
        for (UsbDevice device : manager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_VIDEO) {
                    cameras.add(device);
                    break;
                }
            }
        }
        return cameras;
    }

    @Override
    public void startCapture(int deviceId) {
        Log.i(TAG, "startCapture " + deviceId + ": no UVC driver");
        if (listener != null) {
            listener.onUsbCameraCaptureListener(true, CODE_NO_DRIVER);
        }
    }

    @Override
    public void stopCapture() {
        if (listener != null) {
            listener.onStopCaptureUsbCamera();
        }
    }

    @Override
    public void closeCamera() {
        stopCapture();
    }

    @Override
    public void switchCamera(int cameraType, int deviceId) {
        startCapture(deviceId);
    }

    @Override
    public void destoryUsbCamera() {
        listener = null;
    }

    @Override
    public void clearUsbVideoCameraData() {
    }
}
