/*
 * Names the dual-stream source to stop and the issuer type. The fields are public, so callers can
 * set them directly as well as through the setters.
 */
package org.fenratia.srpaas.entry;

public class SRConferenceCmdStopShareDualVideo {
	public int duovideoterid;  //双流源id
	public int sponsortype;
	
	public int getDuovideoterid() {
		return duovideoterid;
	}
	public int getSponsortype() {
		return sponsortype;
	}
	
	public void setDuovideoterid(int duovideoterid) {
		this.duovideoterid = duovideoterid;
	}
	public void setSponsortype(int sponsortype) {
		this.sponsortype = sponsortype;
	}
}
