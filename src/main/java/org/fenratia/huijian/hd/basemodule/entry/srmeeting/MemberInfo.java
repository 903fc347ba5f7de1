/*
 * Holds one conference participant's state: the terminal name and ids, microphone, camera,
 * hand-raise, chair, speaking and sharing flags, several integer type codes, and a list of
 * SRDeviceInfo entries. Apart from toString, only compareTo and clone do more than read or write a
 * field. compareTo orders members by their optional order value. clone gives the copy its own
 * device list, so that list can be changed without touching the original.
 */
package org.fenratia.huijian.hd.basemodule.entry.srmeeting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.fenratia.srpaas.entry.SRDeviceInfo;

/**
 * Serializable covers every non-transient field, devinfos included, so writing a member succeeds
 * only if its SRDeviceInfo entries can be serialized too.
 */
public class MemberInfo implements Serializable, Comparable<MemberInfo>,Cloneable{
	/**
	 * Fixed stream version; changing it makes previously serialized MemberInfo data unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private int termid;
	/** 会议用名 */
	private String tername;
	/** 麦克风状态：true为开麦 ,false为关麦 */
	private boolean ismuted;
	/** 视频状态：true为开摄像头 ,false为关摄像头 */
	private boolean iscamera_on;
	/** 举手状态：true为举手,false为未举手 */
	private boolean ishandup;
	/** 主席状态：true为主席,false为非主席 */
	private boolean isPreside = false;
	/** 发言状态：true为说话,false为未说话 */
	private boolean isSpeaking = false;
	/** 共享状态 true为共享, false 为未共享 */
	private boolean isShare = false;
	// 入会时的状态
	private int state;
	/** 音频设备状态 */
	private int audioDeviceState;
	/** 自己 */
	private boolean isSelf;
	/** 排序 */
	private Integer order;
	private int suid;
	private boolean isOnline;
	/** 与会人员类型 1为与会人员，2为列席人员，3为旁听人员，4为录播人员 */
	private int usertype;
	/** 特别关注：0：正常成员，1：特别关注 2.手动指定讲话者 */
	private int specialtype;
	/** 是否查看 */
	private boolean isRead = false;
	/**
	 * Kept as free text; no format is enforced here, and toString prints it quoted.
	 */
	private String chatTime;
	/** 0: 手机终端，1: PC终端，2: IPAD终端， 3:平板终端，4:TV终端 */
	private int deviceType;
	/** 0:录播服务器终端 , 1:会议终端 */
	private int termType;
	/** 设备信息列表 **/
	public List<SRDeviceInfo> devinfos;
	/** Android 平板摄像头显示标识 **/
	private int cameraVideoId = 0;
	/** Android 平板摄像头显示标识 **/
	private boolean isCameraDevice = false;
	private int producttype;
	/*** 1=互动,2=直播，3=点播 ***/
	private int fromtype;
	/*** 1=互动终端,0=非互动终端 ***/
	private int std_termtype;

	/**
	 * A null argument counts as equal. A member with no order sorts after every member that has
	 * one, two members without an order are equal, and two members that both have an order are
	 * ranked by it.
	 */
	@Override
	public int compareTo(MemberInfo another) {
		if (another != null) {
			if (getOrder() == null) {
				return another.getOrder() == null ? 0 : 1;
			}
			if (another.getOrder() == null) {
				return -1;
			}
			// Integer.compareTo ranks the two orders, e.g. orders 2 and 7 give a negative result,
			// so the member with 2 sorts first; order 7 against a null order gives -1.
			return getOrder().compareTo(another.getOrder());
		}
		return 0;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies every field shallowly, so without the steps below the copy would
		// share the same devinfos list object with this member.
		MemberInfo memberInfo = (MemberInfo) super.clone();
		// A fresh list is built even when devinfos is null, so a clone always has a non-null,
		// possibly empty, device list.
		List<SRDeviceInfo> list = new ArrayList<SRDeviceInfo>();
		if (devinfos != null) {
			for (int i = 0; i < devinfos.size(); i++) {
				SRDeviceInfo info = devinfos.get(i);
				// Null entries are dropped, so the copy can be shorter: [a, null, b] becomes [a',
				// b'].
				if (info != null) {
					// How deep each entry is copied depends on SRDeviceInfo.clone; an exception
					// thrown there ends this method with no clone returned.
					SRDeviceInfo deviceInfo = (SRDeviceInfo) info.clone();
					list.add(deviceInfo);
				}
			}
		}
		// Replacing the shared reference means adding or removing entries on the clone's list
		// leaves this member's list unchanged.
		memberInfo.devinfos = list;
		return memberInfo;
	}

	public int getAudioDeviceState() {
		return audioDeviceState;
	}

	public int getCameraVideoId() {
		return cameraVideoId;
	}

	public String getChatTime() {
		return chatTime;
	}

	public int getDeviceType() {
		return deviceType;
	}

	/**
	 * Returns the field itself, not a copy, so changes made through the result change this member.
	 */
	public List<SRDeviceInfo> getDevinfos() {
		return devinfos;
	}

	public int getFromtype() {
		return fromtype;
	}

	/**
	 * May return null; compareTo sorts a null order after every order that is set.
	 */
	public Integer getOrder() {
		return order;
	}

	public int getProducttype() {
		return producttype;
	}

	public int getSpecialtype() {
		return specialtype;
	}

	public int getState() {
		return state;
	}

	public int getStd_termtype() {
		return std_termtype;
	}

	public int getSuid() {
		return suid;
	}

	public int getTermType() {
		return termType;
	}

	public int getTermid() {
		return termid;
	}

	public String getTername() {
		return tername;
	}

	public int getUsertype() {
		return usertype;
	}

	public boolean isCameraDevice() {
		return isCameraDevice;
	}

	public boolean isIscamera_on() {
		return iscamera_on;
	}

	public boolean isIshandup() {
		return ishandup;
	}

	public boolean isIsmuted() {
		return ismuted;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public boolean isPreside() {
		return isPreside;
	}

	public boolean isRead() {
		return isRead;
	}

	public boolean isSelf() {
		return isSelf;
	}

	public boolean isShare() {
		return isShare;
	}

	public boolean isSpeaking() {
		return isSpeaking;
	}

	public void setAudioDeviceState(int audioDeviceState) {
		this.audioDeviceState = audioDeviceState;
	}

	public void setCameraDevice(boolean isCameraDevice) {
		this.isCameraDevice = isCameraDevice;
	}

	public void setCameraVideoId(int cameraVideoId) {
		this.cameraVideoId = cameraVideoId;
	}

	public void setChatTime(String chatTime) {
		this.chatTime = chatTime;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * Stores the given list as is, null included; a later clone turns null into an empty list.
	 */
	public void setDevinfos(List<SRDeviceInfo> devinfos) {
		this.devinfos = devinfos;
	}

	public void setFromtype(int fromtype) {
		this.fromtype = fromtype;
	}

	public void setIscamera_on(boolean iscamera_on) {
		this.iscamera_on = iscamera_on;
	}

	public void setIshandup(boolean ishandup) {
		this.ishandup = ishandup;
	}

	public void setIsmuted(boolean ismuted) {
		this.ismuted = ismuted;
	}

	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	/**
	 * Null is accepted and sorts after every member with an order set.
	 */
	public void setOrder(Integer order) {
		this.order = order;
	}

	public void setPreside(boolean isPreside) {
		this.isPreside = isPreside;
	}

	public void setProducttype(int producttype) {
		this.producttype = producttype;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public void setSelf(boolean isSelf) {
		this.isSelf = isSelf;
	}

	public void setShare(boolean isShare) {
		this.isShare = isShare;
	}

	public void setSpeaking(boolean isSpeaking) {
		this.isSpeaking = isSpeaking;
	}

	public void setSpecialtype(int specialtype) {
		this.specialtype = specialtype;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStd_termtype(int std_termtype) {
		this.std_termtype = std_termtype;
	}

	public void setSuid(int suid) {
		this.suid = suid;
	}

	public void setTermType(int termType) {
		this.termType = termType;
	}

	public void setTermid(int termid) {
		this.termid = termid;
	}

	public void setTername(String tername) {
		this.tername = tername;
	}

	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}

	@Override
	public String toString() {
		// The leading newline and marker start each member on its own line when a whole list is
		// printed; devinfos appears through the list's own toString.
		return "\n>>>MemberInfo{" + "termid=" + termid + ", tername='" + tername + '\''
				+ ", ismuted=" + ismuted + ", iscamera_on=" + iscamera_on
				+ ", ishandup=" + ishandup + ", isPreside=" + isPreside
				+ ", isSpeaking=" + isSpeaking + ", isShare=" + isShare
				+ ", state=" + state + ", audioDeviceState=" + audioDeviceState
				+ ", isSelf=" + isSelf + ", order=" + order + ", suid=" + suid
				+ ", isOnline=" + isOnline + ", usertype=" + usertype
				+ ", specialtype=" + specialtype + ", isRead=" + isRead
				+ ", chatTime='" + chatTime + '\'' + ", deviceType="
				+ deviceType + ", termType=" + termType + ", devinfos="
				+ devinfos + ", cameraVideoId=" + cameraVideoId
				+ ", isCameraDevice=" + isCameraDevice + ", producttype="
				+ producttype + ", fromtype=" + fromtype + ", std_termtype="
				+ std_termtype + '}';
	}
}
