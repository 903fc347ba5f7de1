/*
 * Holds one <list> entry parsed from rList.xml: its rType attribute and its RLevel items, which
 * RListUtil stores already sorted by level.
 */
package org.fenratia.huijian.business.srmeeting.util;

import java.util.ArrayList;
import java.util.List;

public class RList {

	List<RLevel> rLevelList = new ArrayList<RLevel>();
	private int rType;

	public List<RLevel> getRList() {
		return rLevelList;
	}

	public int getRType() {
		return rType;
	}

	public void setRList(List<RLevel> rLevelList) {
		this.rLevelList = rLevelList;
	}

	public void setRType(int rType) {
		this.rType = rType;
	}

	@Override
	public String toString() {
		return "RList:{" + "  rType:" + rType + ", rLevelList:" + rLevelList + "}";
	}
}
