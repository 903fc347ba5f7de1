/*
 * Serializable holder for one set of extension options on a video stream selection. It has two
 * RTermVideoOptionsExtender references, an int video type and a delay flag. Values are stored and
 * returned exactly as given, with no validation. Instances are collected into the ext_params list
 * of RSelectStreamOptionVideo.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream;

import java.io.Serializable;

public class  RSelectOptionsExtender implements Serializable {
    private RTermVideoOptionsExtender termsrcid;
    private int videotype;
    /**
     * Bean-style accessors for this field are isDelay and setDelay, so its property name is delay.
     */
    private boolean isDelay;
    private RTermVideoOptionsExtender replaceid;

    public RSelectOptionsExtender() {
    }

    /**
     * Either extender reference may be null. Java serialization of a non-null instance fails
     * unless RTermVideoOptionsExtender is itself Serializable.
     */
    public RSelectOptionsExtender(RTermVideoOptionsExtender termsrcid, int videotype, boolean isDelay, RTermVideoOptionsExtender replaceid) {
        this.termsrcid = termsrcid;
        this.videotype = videotype;
        this.isDelay = isDelay;
        this.replaceid = replaceid;
    }

    public RTermVideoOptionsExtender getReplaceid() {
        return replaceid;
    }

    public RTermVideoOptionsExtender getTermsrcid() {
        return termsrcid;
    }

    public int getVideotype() {
        return videotype;
    }

    public boolean isDelay() {
        return isDelay;
    }

    public void setDelay(boolean delay) {
        isDelay = delay;
    }

    public void setReplaceid(RTermVideoOptionsExtender replaceid) {
        this.replaceid = replaceid;
    }

    public void setTermsrcid(RTermVideoOptionsExtender termsrcid) {
        this.termsrcid = termsrcid;
    }

    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }

    @Override
    public String toString() {
        return "\nRSelectOptionsExtender{" +
                "termsrcid=" + termsrcid +
                ", videotype=" + videotype +
                ", isDelay=" + isDelay +
                ", replaceid=" + replaceid +
                '}';
    }
}
