/*
 * A plain, mutable, Serializable record of one camera's identifiers and type, with getters and
 * setters and no checks. The other classes in this package hold a reference to one of these
 * objects.
 */
package org.fenratia.srpaas.entry.uvc;

import java.io.Serializable;

/**
 * <li>SDK 摄像头设备<li/>
 */
@SuppressWarnings("serial")
public class SRCameraDevice implements Serializable {
	/**
	 * This stays 0 until setSrcid is called, so an unset index looks the same as index 0.
	 */
	private int srcid;//摄像头的索引
	private int device_type;//摄像头的类型
	private String name;//摄像头的名称
	private String uniqueId;//摄像头唯一id
	private String hw_uniqueid;//硬件唯一id

	public int getDevice_type() {
		return device_type;
	}

	public String getHw_uniqueid() {
		return hw_uniqueid;
	}

	public String getName() {
		return name;
	}

	public int getSrcid() {
		return srcid;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}

	public void setHw_uniqueid(String hw_uniqueid) {
		this.hw_uniqueid = hw_uniqueid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSrcid(int srcid) {
		this.srcid = srcid;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	@Override
	public String toString() {
		// Null strings print inside the quotes as 'null', for example name='null'.
		return "SRCameraDevice{" +
				"srcid=" + srcid +
				", device_type=" + device_type +
				", name='" + name + '\'' +
				", uniqueId='" + uniqueId + '\'' +
				", hw_uniqueid='" + hw_uniqueid + '\'' +
				'}';
	}
}
