/*
 * Holds the description of one camera for video: an int type code, an int device id and the
 * SRCameraDevice object. It is a plain holder, and nothing here checks the values or links them to
 * each other.
 */
package com.fenratia.srpaas.video.entry;

import org.fenratia.srpaas.entry.uvc.SRCameraDevice;

/**
 * USB摄像头视频实体
 */

public class CameraVideoEntry {
    private int cameraType;
    private int cameraDeviceId;
    private SRCameraDevice srCameraDevice;


    /**
     * Leaves both ints at 0 and the device null until the setters run, so readers must expect a
     * null device.
     */
    public CameraVideoEntry() {
    }

    public int getCameraDeviceId() {
        return cameraDeviceId;
    }

    public int getCameraType() {
        return cameraType;
    }

    public SRCameraDevice getSrCameraDevice() {
        return srCameraDevice;
    }

    public void setCameraDeviceId(int cameraDeviceId) {
        this.cameraDeviceId = cameraDeviceId;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setSrCameraDevice(SRCameraDevice srCameraDevice) {
        this.srCameraDevice = srCameraDevice;
    }

    public CameraVideoEntry(int cameraType, int cameraDeviceId, SRCameraDevice srCameraDevice) {
        this.cameraType = cameraType;
        this.cameraDeviceId = cameraDeviceId;
        this.srCameraDevice = srCameraDevice;
    }

}
