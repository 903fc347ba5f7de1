package com.fenratia.srpaas.video.model.entry;

import org.fenratia.srpaas.entry.SRError;

/**
 * A terminal that left the meeting, with the engine's error when it left because of one.
 */
public class TermLeave {
    private int leaveterid;
    private SRError srError;

    public int getLeaveterid() {
        return leaveterid;
    }

    public void setLeaveterid(int leaveterid) {
        this.leaveterid = leaveterid;
    }

    public SRError getSrError() {
        return srError;
    }

    public void setSrError(SRError srError) {
        this.srError = srError;
    }
}
