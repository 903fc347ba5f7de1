/*
 * Carries a request that sets only the broadcast flag, with the issuer type. Unlike
 * SRConferenceCmdMCSetConfRollCallState, it has no roll-call flag.
 */
package org.fenratia.srpaas.entry;

public class SRConferenceCmdMCSetRollCallBroadcast {

	private int sponsortype;
	private boolean isbroadcast; // 是否广播

	public int getSponsortype() {
		return sponsortype;
	}

	public boolean isBroadcast() {
		return isbroadcast;
	}

	public void setIsBroadcast(boolean isbroadcast) {
		this.isbroadcast = isbroadcast;
	}

	public void setSponsortype(int sponsortype) {
		this.sponsortype = sponsortype;
	}

	@Override
	public String toString() {
		return "SRConferenceCmdMCRollCallTerResult:{ sponsortype:"
				+ sponsortype + ", isbroadcast :" + isbroadcast + "}";
	}
}
