package com.fenratia.srpaas.video.model.bean;

import org.fenratia.srpaas.entry.SRSourceInfo;

import java.util.List;

/**
 * Video sources of one terminal that were added, removed, renamed or re-prioritised (sourceList), with all its sources after the change; update tells whether the change needs a new video selection.
 */
public class SourceBean {
    private int termId;
    private List<SRSourceInfo> sourceList;
    private List<SRSourceInfo> allSourceList;
    private boolean update;

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public List<SRSourceInfo> getSourceList() {
        return sourceList;
    }

    public void setSourceList(List<SRSourceInfo> sourceList) {
        this.sourceList = sourceList;
    }

    public List<SRSourceInfo> getAllSourceList() {
        return allSourceList;
    }

    public void setAllSourceList(List<SRSourceInfo> allSourceList) {
        this.allSourceList = allSourceList;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
