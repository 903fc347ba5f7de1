package com.fenratia.srpaas.video.model.bean;

import java.util.List;

/**
 * A terminal with a list of its source ids and an on/off status (camera opened or closed, audio muted, video locked, ...).
 */
public class TermBean {
    private int termId;
    private List<Integer> srcids;
    private boolean status;

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public List<Integer> getSrcids() {
        return srcids;
    }

    public void setSrcids(List<Integer> srcids) {
        this.srcids = srcids;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "TermBean{termId=" + termId + ", srcids=" + srcids + ", status=" + status + "}";
    }
}
