/*
 * Holds one roll-call command: the issuer type (sponsortype) and the terminal being called, with
 * plain accessors and a toString for logging.
 */
package org.fenratia.srpaas.entry;

public class SRConferenceCmdMCRollCallTer {

	private int sponsortype;
	private SRRollCallTerInfo currcterinfo; // 点名人员信息，该字段内容应与设置点名列表时一致

	public SRRollCallTerInfo getCurrcterinfo() {
		return currcterinfo;
	}

	public int getSponsortype() {
		return sponsortype;
	}

	public void setCurrcterinfo(SRRollCallTerInfo currcterinfo) {
		this.currcterinfo = currcterinfo;
	}

	public void setSponsortype(int sponsortype) {
		this.sponsortype = sponsortype;
	}

	@Override
	public String toString() {
		// The label printed for currcterinfo is the type name, not the field name.
		return "SRConferenceCmdMCRollCallTer:{ sponsortype:" + sponsortype
				+ ", SRRollCallTerInfo :" + currcterinfo + "}";
	}
}
