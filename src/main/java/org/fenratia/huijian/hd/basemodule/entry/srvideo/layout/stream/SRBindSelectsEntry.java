/*
 * Serializable bundle of a stream selection (RSelectStreamOptionVideos), a layout option list
 * (RLayoutOptionsList) and an int tag. Together they travel as one object. Every field has a
 * setter, so a receiver can swap the selection, layout or tag before passing the entry on.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream;

import java.io.Serializable;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptionsList;

public class SRBindSelectsEntry implements Serializable{
    private RSelectStreamOptionVideos rSelectStreamOptionVideos;
    private RLayoutOptionsList rLayoutOptionsList;
    private int tag;

    /**
     * This is the only constructor, so all three values must be supplied at creation. Null
     * references are accepted. Note that the tag comes first here but is listed last in toString.
     */
    public SRBindSelectsEntry(int tag, RSelectStreamOptionVideos rSelectStreamOptionVideos, RLayoutOptionsList rLayoutOptionsList) {
        this.rSelectStreamOptionVideos = rSelectStreamOptionVideos;
        this.rLayoutOptionsList = rLayoutOptionsList;
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public RLayoutOptionsList getrLayoutOptionsList() {
        return rLayoutOptionsList;
    }

    public RSelectStreamOptionVideos getrSelectStreamOptionVideos() {
        return rSelectStreamOptionVideos;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setrLayoutOptionsList(RLayoutOptionsList rLayoutOptionsList) {
        this.rLayoutOptionsList = rLayoutOptionsList;
    }

    public void setrSelectStreamOptionVideos(RSelectStreamOptionVideos rSelectStreamOptionVideos) {
        this.rSelectStreamOptionVideos = rSelectStreamOptionVideos;
    }

    @Override
    public String toString() {
        return "SRBindSelectsEntry{" +
                "rSelectStreamOptionVideos=" + rSelectStreamOptionVideos +
                ", rLayoutOptionsList=" + rLayoutOptionsList +
                ", tag=" + tag +
                '}';
    }
}
