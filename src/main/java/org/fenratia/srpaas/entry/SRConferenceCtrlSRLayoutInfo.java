/*
 * Wraps a layout to apply, the issuer type and a step length. It is a plain holder whose toString
 * prints the nested layout's own toString.
 */
package org.fenratia.srpaas.entry;

/**
 * 设置分屏方式
 */
public class SRConferenceCtrlSRLayoutInfo {

	private SRLayoutInfo layout;

	private int sponsortype;

	/**
	 * Stored and returned exactly as given; nothing here checks its range.
	 */
	private int steplength; // 步长

	public SRLayoutInfo getSRLayoutInfo() {
		return layout;
	}

	public int getSponsortype() {
		return sponsortype;
	}

	public int getSteplength() {
		return steplength;
	}

	public void setSRLayoutInfo(SRLayoutInfo layout) {
		this.layout = layout;
	}

	public void setSponsortype(int sponsortype) {
		this.sponsortype = sponsortype;
	}

	public void setSteplength(int steplength) {
		this.steplength = steplength;
	}

	@Override
	public String toString() {
		return "SRConferenceCtrlSRLayoutInfo:{layout:" + layout
				+ ", sponsortype:" + sponsortype + ", steplength:" + steplength
				+ "}";
	}
}
