/*
 * Groups the settings for an opened camera (preview, resolution, frame rate, sending, rotation and
 * mirror), each with a plain getter and setter. No field is checked or derived from another, so
 * callers must set every value they rely on. Unset fields keep Java defaults: null for camera, 0
 * for ints and false for flags.
 */
package org.fenratia.srpaas.entry.uvc;

/**
 * <li>SDK 设备打开状态<li/>
 */
public class SRDeviceStatusOpen {
	private SRCameraDevice camera; // 目前通道对应的那个摄像头设备
	private boolean isPreview;// 是否预览
	/**
	 * This is a single int code, not a width and height, and this class does not interpret it.
	 */
	private int resolution;// 分辨率
	private int captureFps;// 帧率
	private boolean isSendConferenceOn;// 是否发送
	private int rotation;// 旋转
	private boolean isMirror;// 是否镜像

	public SRCameraDevice getCamera() {
		return camera;
	}

	public int getCaptureFps() {
		return captureFps;
	}

	public int getResolution() {
		return resolution;
	}

	public int getRotation() {
		return rotation;
	}

	public boolean isMirror() {
		return isMirror;
	}

	public boolean isPreview() {
		return isPreview;
	}

	public boolean isSendConferenceOn() {
		return isSendConferenceOn;
	}

	public void setCamera(SRCameraDevice camera) {
		this.camera = camera;
	}

	public void setCaptureFps(int captureFps) {
		this.captureFps = captureFps;
	}

	public void setMirror(boolean isMirror) {
		this.isMirror = isMirror;
	}

	public void setPreview(boolean isPreview) {
		this.isPreview = isPreview;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public void setSendConferenceOn(boolean isSendConferenceOn) {
		this.isSendConferenceOn = isSendConferenceOn;
	}

	@Override
	public String toString() {
		// Prints every field, and expands the camera through its own toString.
		return "SRDeviceStatusOpen{" +
				"camera=" + camera +
				", isPreview=" + isPreview +
				", resolution=" + resolution +
				", captureFps=" + captureFps +
				", isSendConferenceOn=" + isSendConferenceOn +
				", rotation=" + rotation +
				", isMirror=" + isMirror +
				'}';
	}
}
