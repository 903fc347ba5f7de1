/*
 * A mutable holder that pairs a camera with a rotation and a mirror flag; rotation is stored as
 * given.
 */
package org.fenratia.srpaas.entry.uvc;

/**
 * <li>SDK 摄像头视频属性设置<li/>
 */
public class SRCameraVideoAttributeCtrl {
	private SRCameraDevice camera; // 目前通道对应的那个摄像头设备
	private int rotation;// 旋转
	/**
	 * This starts false, so a new object means not mirrored until setMirror(true) is called.
	 */
	private boolean isMirror;// 是否镜像

	public SRCameraDevice getCamera() {
		return camera;
	}

	public int getRotation() {
		return rotation;
	}

	public boolean isMirror() {
		return isMirror;
	}

	public void setCamera(SRCameraDevice camera) {
		this.camera = camera;
	}

	public void setMirror(boolean isMirror) {
		this.isMirror = isMirror;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	@Override
	public String toString() {
		return "SRCameraVideoAttributeCtrl{" +
				"camera=" + camera +
				", rotation=" + rotation +
				", isMirror=" + isMirror +
				'}';
	}
}
