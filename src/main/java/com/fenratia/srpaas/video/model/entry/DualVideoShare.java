package com.fenratia.srpaas.video.model.entry;

import org.fenratia.srpaas.entry.SRConfigureDualVideo;

/**
 * A share (dual video) opened by the terminal sendId, with its share configuration.
 */
public class DualVideoShare {
    private int sendId;
    private SRConfigureDualVideo dualVideo;

    public int getSendId() {
        return sendId;
    }

    public void setSendId(int sendId) {
        this.sendId = sendId;
    }

    public SRConfigureDualVideo getDualVideo() {
        return dualVideo;
    }

    public void setDualVideo(SRConfigureDualVideo dualVideo) {
        this.dualVideo = dualVideo;
    }
}
