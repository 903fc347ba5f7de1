/*
 * Describes one device by a type code and its list of video sources. Its clone does not share the
 * source list, or the non-null elements in it, with the original.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 端信息
 */
public class SRDeviceInfo implements Serializable, Cloneable {

	public int type; // 代表设备的类型
	public List<SRSourceInfo> srSourceInfos;//视频源列表

	public List<SRSourceInfo> getSrSourceInfos() {
		return srSourceInfos;
	}

	public int getType() {
		return type;
	}

	public void setSrSourceInfos(List<SRSourceInfo> srSourceInfos) {
		this.srSourceInfos = srSourceInfos;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "SRDeviceInfo:{" + "type:" + type + ", srSourceInfos:"
				+ srSourceInfos + '}';
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// 复制类的对象
		SRDeviceInfo srvideo = (SRDeviceInfo) super.clone();
		// The copy always gets a new ArrayList, even when srSourceInfos is null, so cloning a
		// device with no list yields an empty list rather than null.
		List<SRSourceInfo> sourceInfoList = new ArrayList<SRSourceInfo>();
		if (srSourceInfos != null) {
			for (int i = 0; i < srSourceInfos.size(); i++) {
				SRSourceInfo srvideosource = srSourceInfos.get(i);
				// Null entries are skipped, so [a, null, b] clones to a two-element list of copies
				// of a and b, and the indexes after a null shift down by one.
				if (srvideosource != null) {
					sourceInfoList.add((SRSourceInfo) srvideosource.clone());
				}
			}
		}
		srvideo.srSourceInfos = sourceInfoList;
		return srvideo;
	}
}
