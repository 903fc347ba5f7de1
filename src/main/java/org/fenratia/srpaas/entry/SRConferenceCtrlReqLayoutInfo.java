/*
 * Requests layout information for one layout kind, normal or broadcast as the field comment gives,
 * together with the issuer type.
 */
package org.fenratia.srpaas.entry;

public class SRConferenceCtrlReqLayoutInfo {

	private int sponsortype;
	/**
	 * Left unset it is 0, which is neither of the two listed values.
	 */
	private int layouttype; // 正常为1 ，广播为2

	public int getLayouttype() {
		return layouttype;
	}

	public int getSponsortype() {
		return sponsortype;
	}

	public void setLayouttype(int layouttype) {
		this.layouttype = layouttype;
	}

	public void setSponsortype(int sponsortype) {
		this.sponsortype = sponsortype;
	}

	@Override
	public String toString() {
		return "SRConferenceCtrlReqLayoutInfo:{layouttype:" + layouttype
				+ ", sponsortype:" + sponsortype + "}";
	}

}
