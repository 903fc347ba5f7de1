/*
 * Holds a screen layout: type and mode codes, a pane list, the confpollTeridlist integer list, a
 * chairfollow value and media info. It can copy itself so that the copy can be edited separately.
 */
package org.fenratia.srpaas.entry;

import java.util.ArrayList;

public class SRLayoutInfo implements Cloneable {

	private int layouttype; // 布局类型，0 is monitor|discuss auto 1 is changescreen 2 is
							// broadcast only
	private int layoutmode; // 布局模式，
	private ArrayList<SRPaneInfo> panes; // 分屏信息
	private ArrayList<Integer> confpollTeridlist;
	private int chairfollow;
	private SRMediaPInfo mpinfo;

	/**
	 * Copies field by field. super.clone supplies the primitives, each list is copied with
	 * ArrayList.clone, which copies the list but not its elements, and mpinfo gets its own clone.
	 * Adding or removing panes on the copy leaves the original alone, but changing an SRPaneInfo
	 * inside the copy changes the original's pane too. Null lists and a null mpinfo stay null in
	 * the copy.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		SRLayoutInfo srLayoutInfo = (SRLayoutInfo) super.clone();
		srLayoutInfo.panes = this.panes == null ? null : (ArrayList<SRPaneInfo>) this.panes
				.clone();
		// Integer 不可变，列表浅拷贝即可
		srLayoutInfo.confpollTeridlist = this.confpollTeridlist == null ? null
				: (ArrayList) this.confpollTeridlist.clone();
		srLayoutInfo.mpinfo = this.mpinfo == null ? null : (SRMediaPInfo) this.mpinfo
				.clone();
		return srLayoutInfo;
	}

	public int getChairfollow() {
		return chairfollow;
	}

	public ArrayList<Integer> getConfpollTeridlist() {
		return confpollTeridlist;
	}

	public int getLayoutmode() {
		return layoutmode;
	}

	public int getLayouttype() {
		return layouttype;
	}

	public SRMediaPInfo getMpinfo() {
		return mpinfo;
	}

	/**
	 * Returns the live list, not a copy, so edits through it change this layout.
	 */
	public ArrayList<SRPaneInfo> getPanes() {
		return panes;
	}

	public void setChairfollow(int chairfollow) {
		this.chairfollow = chairfollow;
	}

	public void setConfpollTeridlist(ArrayList<Integer> confpollTeridlist) {
		this.confpollTeridlist = confpollTeridlist;
	}

	public void setLayoutmode(int layoutmode) {
		this.layoutmode = layoutmode;
	}

	public void setLayouttype(int layouttype) {
		this.layouttype = layouttype;
	}

	public void setMpinfo(SRMediaPInfo mpinfo) {
		this.mpinfo = mpinfo;
	}

	public void setPanes(ArrayList<SRPaneInfo> panes) {
		this.panes = panes;
	}

	@Override
	public String toString() {
		return "SRLayoutInfo:{layouttype:" + layouttype + ", layoutmode:"
				+ layoutmode + ", panes:" + panes + ", confpollTeridlist:"
				+ confpollTeridlist + ", chairfollow:" + chairfollow
				+ ", mpinfo:" + mpinfo + "}";
	}
}
