// Stand-in for the USB camera module's service contract (com.usbcamera.service).
package com.usbcamera.service;

import android.hardware.usb.UsbDevice;

import java.util.List;

public interface IUsbVideoServeice {
    void addVideoServiceListener(UsbVideoServiceListener listener);

    void removeVideoServiceListener();

    int getUsbUsbDeviceCount();

    List<UsbDevice> getUsbDeviceList();

    void startCapture(int deviceId);

    void stopCapture();

    void closeCamera();

    void switchCamera(int cameraType, int deviceId);

    void destoryUsbCamera();

    void clearUsbVideoCameraData();
}
