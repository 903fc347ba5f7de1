/*
 * Holds the outcome of calling one terminal: the issuer type, the called terminal and whether it
 * passed, as a plain bean with a logging toString.
 */
package org.fenratia.srpaas.entry;

public class SRConferenceCmdMCRollCallTerResult {

	private int sponsortype;
	private SRRollCallTerInfo currcterinfo; // 点名人员信息，该字段内容应与设置点名列表时一致
	/**
	 * Defaults to false, so a result whose flag was never set reads as not passed.
	 */
	private boolean ispass; // 是否通过点名

	public SRRollCallTerInfo getCurrcterinfo() {
		return currcterinfo;
	}

	public boolean isPass() {
		return ispass;
	}

	public int getSponsortype() {
		return sponsortype;
	}

	public void setCurrcterinfo(SRRollCallTerInfo currcterinfo) {
		this.currcterinfo = currcterinfo;
	}

	public void setIspass(boolean ispass) {
		this.ispass = ispass;
	}

	public void setSponsortype(int sponsortype) {
		this.sponsortype = sponsortype;
	}

	@Override
	public String toString() {
		return "SRConferenceCmdMCRollCallTerResult:{ sponsortype:"
				+ sponsortype + ", SRRollCallTerInfo :" + currcterinfo
				+ ", ispass :" + ispass + "}";
	}
}
