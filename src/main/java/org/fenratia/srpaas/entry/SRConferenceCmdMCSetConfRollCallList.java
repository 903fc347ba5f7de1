/*
 * Describes one edit to the conference roll-call list: an operation code, the issuer type and the
 * entry the operation acts on.
 */
package org.fenratia.srpaas.entry;

public class SRConferenceCmdMCSetConfRollCallList {

	private int sponsortype;
	private int optype; // 1 增加点名人信息 2 减少点名人信息 3
						// 打乱点名人信息列表位置(不需要SRRollCallInfo结构信息)
	private SRRollCallInfo rollcallinfo;

	public int getOptype() {
		return optype;
	}

	public SRRollCallInfo getRollcallinfo() {
		return rollcallinfo;
	}

	public int getSponsortype() {
		return sponsortype;
	}

	public void setOptype(int optype) {
		this.optype = optype;
	}

	public void setRollcallinfo(SRRollCallInfo rollcallinfo) {
		this.rollcallinfo = rollcallinfo;
	}

	public void setSponsortype(int sponsortype) {
		this.sponsortype = sponsortype;
	}

	@Override
	public String toString() {
		return "SRConferenceCmdMCSetConfRollCallList:{sponsortype:"
				+ sponsortype + ", optype:" + optype + ", SRRollCallInfo:"
				+ rollcallinfo + "}";
	}
}
