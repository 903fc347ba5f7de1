/*
 * Describes one channel's stream as a channel id and a list of per-screen entries, with a clone
 * that copies that list.
 */
package org.fenratia.srpaas.entry;

import java.util.ArrayList;

public class SRMediaPInfo implements Cloneable{
	private int channelid;
	// SRMediaPScreenInfo
	// 码流多屏的Info
	private ArrayList<SRMediaPScreenInfo> screens;

	public int getChannelid() {
		return channelid;
	}

	public ArrayList<SRMediaPScreenInfo> getScreens() {
		return screens;
	}

	public void setChannelid(int channelid) {
		this.channelid = channelid;
	}

	public void setScreens(ArrayList<SRMediaPScreenInfo> screens) {
		this.screens = screens;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("SRMediaPInfo:{");
		builder.append("channelid:").append(channelid).append(", ").append("screens:").append(screens).append(
				"}");
		return builder.toString();
	}

    @Override
    public Object clone() throws CloneNotSupportedException {
        SRMediaPInfo mediaPInfo = (SRMediaPInfo) super.clone();
        // The clone gets its own list but shares the SRMediaPScreenInfo elements, so adding or
        // removing screens leaves the original alone, while editing a shared element shows in
        // both. A null list stays null.
        mediaPInfo.screens = this.screens == null ? null : (ArrayList<SRMediaPScreenInfo>) this.screens.clone();
        return mediaPInfo;
    }
}
