/*
 * Holds dual-stream sharing settings as public fields with matching accessors. The class
 * implements Serializable, so an instance can be passed or written out as one Serializable object.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * 双流配置信息
 */
public class SRConfigureDualVideo implements Serializable {

	/**
	 * The fields are public and the accessors only read or write them, so a write through either
	 * path lands on the same field.
	 */
	public boolean isAllowMark;//默认的批注状态

	public boolean isWaterMark;//是否显示水印
	public boolean isPauseSendDualVideo;//是否自动暂停发送双流
	public int allow_share_actor;//共享发言
	public int shareLimitTimes;//双流限制次数
	public int sharedaudio;//是否共享双流音频
	public int avtype;
	
	public boolean isAllowMark() {
		return isAllowMark;
	}
	public boolean isWaterMark() {
		return isWaterMark;
	}
	
	public boolean isPauseSendDualVideo() {
		return isPauseSendDualVideo;
	}
	
	public int getAllow_share_actor() {
		return allow_share_actor;
	}
	public int getAvtype() {
		return avtype;
	}
	public int getShareLimitTimes() {
		return shareLimitTimes;
	}
	
	public int getSharedaudio() {
		return sharedaudio;
	}
	/**
	 * The boolean setters drop the "is" prefix of their field names: setAllowMark writes
	 * isAllowMark, and setWaterMark writes isWaterMark.
	 */
	public void setAllowMark(boolean isAllowMark) {
		this.isAllowMark = isAllowMark;
	}
	
	public void setAllow_share_actor(int allow_share_actor) {
		this.allow_share_actor = allow_share_actor;
	}
	public void setAvtype(int avtype) {
		this.avtype = avtype;
	}
	
	public void setPauseSendDualVideo(boolean isPauseSendDualVideo) {
		this.isPauseSendDualVideo = isPauseSendDualVideo;
	}
	public void setShareLimitTimes(int shareLimitTimes) {
		this.shareLimitTimes = shareLimitTimes;
	}

	public void setSharedaudio(int sharedaudio) {
		this.sharedaudio = sharedaudio;
	}
	public void setWaterMark(boolean isWaterMark) {
		this.isWaterMark = isWaterMark;
	}
}
