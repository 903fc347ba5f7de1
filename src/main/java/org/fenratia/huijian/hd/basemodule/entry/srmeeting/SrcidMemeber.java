/*
 * Pairs a terminal id with the srcid it is sharing, filled by either constructor or by
 * setSrcidMemeber.
 */
package org.fenratia.huijian.hd.basemodule.entry.srmeeting;

public class SrcidMemeber {

    /** 共享的srcid */
    private int srcid;
    private int termId;


    public int getSrcid() {
        return srcid;
    }

    public int getTermId() {
        return termId;
    }

    public void setSrcid(int srcid) {
        this.srcid = srcid;
    }

    /**
     * Returns this, so both values can be set inside one expression, e.g. new
     * SrcidMemeber().setSrcidMemeber(5, 12) yields termId 5, srcid 12.
     */
    public SrcidMemeber setSrcidMemeber(int termId,int srcid) {
        this.termId = termId;
        this.srcid = srcid;
        return this;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public SrcidMemeber() {}

    public SrcidMemeber(int termId,int srcid) {
        this.termId = termId;
        this.srcid = srcid;
    }
}
