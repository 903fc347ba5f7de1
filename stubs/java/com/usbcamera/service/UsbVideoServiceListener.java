// Stand-in for the USB camera module's service callbacks (com.usbcamera.service).
package com.usbcamera.service;

import android.hardware.usb.UsbDevice;

public interface UsbVideoServiceListener {
    void onStopCaptureUsbCamera();

    /** isCameraFail true: the camera could not be opened; code says why. */
    void onUsbCameraCaptureListener(boolean isCameraFail, int code);

    void onOpenUsbCameraCallback(int type, int deviceId);

    void onUsbAttach(UsbDevice device);

    void onUsbDettach(UsbDevice device);
}
