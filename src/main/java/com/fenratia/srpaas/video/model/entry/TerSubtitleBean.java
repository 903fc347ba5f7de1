package com.fenratia.srpaas.video.model.entry;

import org.fenratia.srpaas.entry.SubtitleInfo;

/**
 * A subtitle to show: its text and how to show it.
 */
public class TerSubtitleBean {
    private String subtitle;
    private SubtitleInfo subtitleInfo;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public SubtitleInfo getSubtitleInfo() {
        return subtitleInfo;
    }

    public void setSubtitleInfo(SubtitleInfo subtitleInfo) {
        this.subtitleInfo = subtitleInfo;
    }
}
