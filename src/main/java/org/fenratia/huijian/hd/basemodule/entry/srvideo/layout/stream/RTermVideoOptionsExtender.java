/*
 * Serializable, cloneable pair of a terminal id and a video id, both 0 unless given through the
 * two-argument constructor or the setters.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream;

import java.io.Serializable;

/**
 * One video of one terminal: the terminal id and its video (source) id.
 */
public class RTermVideoOptionsExtender implements Serializable, Cloneable {
    private int termid = 0;
    private int videoid = 0;

    public RTermVideoOptionsExtender() {
    }

    public RTermVideoOptionsExtender(int termid, int videoid) {
        this.termid = termid;
        this.videoid = videoid;
    }

    /**
     * A field-by-field copy from Object.clone; with only two int fields the copy shares no state
     * with the original. Callers still have to handle the declared CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int getTermid() {
        return termid;
    }

    public void setTermid(int termid) {
        this.termid = termid;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    @Override
    public String toString() {
        return "RTermVideoOptionsExtender{" +
                "termid=" + termid +
                ", videoid=" + videoid +
                '}';
    }
}
