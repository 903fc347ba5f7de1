/*
 * Carries a request that sets the roll-call flag and the broadcast flag together, plus the issuer
 * type. Both flags default to false, so setting only one of them leaves the other reading as off.
 */
package org.fenratia.srpaas.entry;

public class SRConferenceCmdMCSetConfRollCallState {
	private int sponsortype;
	private boolean isrollcall; // 是否点名
	private boolean isbroadcast; // 是否广播

	public int getSponsortype() {
		return sponsortype;
	}

	public boolean isBroadcast() {
		return isbroadcast;
	}

	public boolean isRollcall() {
		return isrollcall;
	}

	public void setIsBroadcast(boolean isbroadcast) {
		this.isbroadcast = isbroadcast;
	}

	public void setIsRollcall(boolean isrollcall) {
		this.isrollcall = isrollcall;
	}

	public void setSponsortype(int sponsortype) {
		this.sponsortype = sponsortype;
	}

	@Override
	public String toString() {
		return "SRConferenceCmdMCSetConfRollCallState:{sponsortype:"
				+ sponsortype + ", isrollcall:" + isrollcall + ", isbroadcast:"
				+ isbroadcast + "}";
	}
}
