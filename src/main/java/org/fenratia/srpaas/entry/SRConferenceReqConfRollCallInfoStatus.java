/*
 * Requests the conference roll-call status and carries nothing but the issuer type, which is 0
 * when unset.
 */
package org.fenratia.srpaas.entry;

public class SRConferenceReqConfRollCallInfoStatus {

	private int sponsortype;

	public int getSponsortype() {
		return sponsortype;
	}

	public void setSponsortype(int sponsortype) {
		this.sponsortype = sponsortype;
	}

	@Override
	public String toString() {
		return "SRConferenceReqConfRollCallInfoStatus:{sponsortype:"
				+ sponsortype + "}";
	}
}
