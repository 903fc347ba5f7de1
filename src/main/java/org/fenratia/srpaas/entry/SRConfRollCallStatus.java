/*
 * Holds one snapshot of a conference's roll-call and broadcast state. It keeps two on/off flags,
 * the roll-call list, the per-terminal answer details, the terminal currently called or
 * broadcasting, and the host's id. It is a plain holder with no logic: each setter stores the
 * given reference unchanged and each getter hands the same reference back.
 */
package org.fenratia.srpaas.entry;

import java.util.ArrayList;

public class SRConfRollCallStatus {

	private boolean isrollcall; // 是否处在点名状态 0:没有在点名 1:正在点名
	private boolean isbroadcast; // 是否处在广播状态 0:没有开广播 1:正在开广播
	/**
	 * The getters return these same list objects and no copy is made anywhere in the class, so a
	 * caller that edits a returned list also edits this status.
	 */
	private ArrayList<SRRollCallInfo> rollcalllist; // 点名列表不包含答复点名功能
	private ArrayList<SRRollCallPassDetail> rcpdetails; // 答复点名详情
	private SRRollCallTerInfo currcterinfo; // 当前点名但服务器没有答复点名功能时，为当前点名人信息；为广播时，为当前广播人信息
	private int maintermid;// 主持人id

	public SRRollCallTerInfo getCurrcterinfo() {
		return currcterinfo;
	}

	public int getMaintermid() {
		return maintermid;
	}

	public ArrayList<SRRollCallPassDetail> getRcpdetails() {
		return rcpdetails;
	}

	public ArrayList<SRRollCallInfo> getRollcalllist() {
		return rollcalllist;
	}

	public boolean isBroadcast() {
		return isbroadcast;
	}

	public boolean isIsrollcall() {
		return isrollcall;
	}

	public void setCurrcterinfo(SRRollCallTerInfo currcterinfo) {
		this.currcterinfo = currcterinfo;
	}

	public void setIsBroadcast(boolean isbroadcast) {
		this.isbroadcast = isbroadcast;
	}

	public void setIsrollcall(boolean isrollcall) {
		this.isrollcall = isrollcall;
	}

	public void setMaintermid(int maintermid) {
		this.maintermid = maintermid;
	}

	public void setRcpdetails(ArrayList<SRRollCallPassDetail> rcpdetails) {
		this.rcpdetails = rcpdetails;
	}

	public void setRollcalllist(ArrayList<SRRollCallInfo> rollcalllist) {
		this.rollcalllist = rollcalllist;
	}

	@Override
	public String toString() {
		return "SRConfRollCallStatus:{ isrollcall:" + isrollcall
				+ ", rollcalllist :" + rollcalllist + ", currcterinfo :"
				+ currcterinfo + ", rcpdetails :" + rcpdetails
				+ ", isbroadcast :" + isbroadcast + ", maintermid :"
				+ maintermid + "}";
	}
}
