package org.fenratia.huijian.business.srmeeting.util;

/**
 * One item element of rList.xml: its level (the sort order) and its rect type.
 */
public class RLevel {

	private int level;
	private int type;

	public int getLevel() {
		return level;
	}

	public int getType() {
		return type;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "RLevel:{" + "  level:" + level + ", type:" + type + "}";
	}
}
