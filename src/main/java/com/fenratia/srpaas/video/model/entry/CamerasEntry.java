package com.fenratia.srpaas.video.model.entry;

import org.fenratia.srpaas.entry.uvc.SRCameraDevice;

/**
 * A camera the user can pick: its type (built-in index or source id), device id, name, mode
 * (1 built-in or USB, 2 UVC through the engine) and, for engine cameras, the engine's device.
 */
public class CamerasEntry {
    private int cameraType;
    private int devceId;
    private String cameraName;
    private int cameraMode;
    private SRCameraDevice srCameraDevice;

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public int getDevceId() {
        return devceId;
    }

    public void setDevceId(int devceId) {
        this.devceId = devceId;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }

    public SRCameraDevice getSrCameraDevice() {
        return srCameraDevice;
    }

    public void setSrCameraDevice(SRCameraDevice srCameraDevice) {
        this.srCameraDevice = srCameraDevice;
    }

    /**
     * The engine device's unique id; null for a camera without an engine device.
     */
    public String getUniqueId() {
        return srCameraDevice == null ? null : srCameraDevice.getUniqueId();
    }

    @Override
    public String toString() {
        return "CamerasEntry{cameraType=" + cameraType + ", devceId=" + devceId + ", cameraName='" + cameraName
                + "', cameraMode=" + cameraMode + ", srCameraDevice=" + srCameraDevice + "}";
    }
}
