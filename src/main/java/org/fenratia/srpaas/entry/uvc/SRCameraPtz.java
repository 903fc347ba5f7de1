/*
 * Holds one camera command: the target camera and three integers, which are stored as given with
 * no range checks.
 */
package org.fenratia.srpaas.entry.uvc;

/**
 * <li>SDK 发送的指令<li/>
 */
public class SRCameraPtz {
	private SRCameraDevice camera;// 目前通道对应的那个摄像头设备
	private int type;//类型
	private int value;//参数
	private int protocol_type;//协议类型

	public SRCameraDevice getCamera() {
		return camera;
	}

	public int getProtocol_type() {
		return protocol_type;
	}

	public int getType() {
		return type;
	}

	public int getValue() {
		return value;
	}

	public void setCamera(SRCameraDevice camera) {
		this.camera = camera;
	}

	public void setProtocol_type(int protocol_type) {
		this.protocol_type = protocol_type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// The camera is printed through its own toString, or as camera=null when none has been
		// set.
		return "SRCameraPtz{" +
				"camera=" + camera +
				", type=" + type +
				", value=" + value +
				", protocol_type=" + protocol_type +
				'}';
	}
}
