/*
 * Carries the settings for polling one pane: which pane, the kind of content, the operation, the
 * interval, a terminal and source to show, and a list of ids for automatic polling. Which fields
 * matter depends on contenttype, per the field comments, but the setters store every value as
 * given without checks.
 */
package org.fenratia.srpaas.entry;

import java.util.ArrayList;

//轮询配置信息
public class SRPaneInfo implements Cloneable{

	// 轮询窗格如果是1那么自动轮询，后面的字段不要 2 下面的终端ID和视频源ID不要，三为自定义需要以下字段
	private int contenttype;

	// 窗格号
	private int paneindex;

	// 轮询的方式
	private int optype;// 1轮询开始、2轮询结束；3暂停；4继续轮询

	// 自定义轮询的时间
	private int polltime;

	// 自定义轮询的终端ID
	private int terid;

	//用于自绘轮询场景中的vsrcid
	private int vsrcid;

	// 自定义轮询的终端名
	private String tername;

	// 自动轮询的映射表
	private ArrayList<Integer> autopulltableIds;

	public ArrayList<Integer> getAutopulltableIds() {
		return autopulltableIds;
	}

	public int getContenttype() {
		return contenttype;
	}

	public int getOptype() {
		return optype;
	}

	public int getPaneindex() {
		return paneindex;
	}

	public int getPolltime() {
		return polltime;
	}

	public int getTerid() {
		return terid;
	}

	public String getTername() {
		return tername;
	}

	public int getVsrcid() {
		return vsrcid;
	}

	public void setAutopulltableIds(ArrayList<Integer> autopulltableIds) {
		this.autopulltableIds = autopulltableIds;
	}

	public void setContenttype(int contenttype) {
		this.contenttype = contenttype;
	}

	public void setOptype(int optype) {
		this.optype = optype;
	}

	public void setPaneindex(int paneindex) {
		this.paneindex = paneindex;
	}

	public void setPolltime(int polltime) {
		this.polltime = polltime;
	}

	public void setTerid(int terid) {
		this.terid = terid;
	}

	public void setTername(String tername) {
		this.tername = tername;
	}

	public void setVsrcid(int vsrcid) {
		this.vsrcid = vsrcid;
	}

	@Override
	public String toString() {
		// The leading newline puts each pane on its own line when a list of panes is logged
		// through ArrayList.toString.
		StringBuilder builder = new StringBuilder("\nSRPaneInfo:{");
		builder.append("paneindex:").append(paneindex).append(", contenttype:").append(contenttype).append(
				", optype:").append(optype).append(", polltime:").append(polltime).append(
				", terid:").append(terid).append(", vsrcid:").append(vsrcid).append(", tername:").append(tername).append(", autopulltableIds:")
				.append(autopulltableIds).append("}");
		return builder.toString();
	}

    @Override
    public Object clone() throws CloneNotSupportedException {
        SRPaneInfo paneInfo = (SRPaneInfo) super.clone();
        // The list is copied so the clone's table can be changed separately; Integer values are
        // immutable, so sharing the elements leaves the copy fully independent. A null list stays
        // null.
        paneInfo.autopulltableIds = this.autopulltableIds == null ?  null : (ArrayList<Integer>) this.autopulltableIds.clone();
        return paneInfo;
    }
}
