/*
 * Serializable grouping of an int modid with the list of RSelectOptionsExtender entries that apply
 * to it. A list of these is wrapped by RSelectStreamOptionVideos.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream;

import java.io.Serializable;
import java.util.List;

public class RSelectStreamOptionVideo implements Serializable{
    private int modid;
    /**
     * Stored and returned as the same list reference. Changes made by callers through the getter
     * are seen by every other holder of that list.
     */
    private List<RSelectOptionsExtender> ext_params;

    public RSelectStreamOptionVideo() {
    }

    public RSelectStreamOptionVideo(int modid, List<RSelectOptionsExtender> ext_params) {
        this.modid = modid;
        this.ext_params = ext_params;
    }

    public List<RSelectOptionsExtender> getExt_params() {
        return ext_params;
    }

    public int getModid() {
        return modid;
    }

    public void setExt_params(List<RSelectOptionsExtender> ext_params) {
        this.ext_params = ext_params;
    }

    public void setModid(int modid) {
        this.modid = modid;
    }

    @Override
    public String toString() {
        return "ESelectStreamOptionVideo{" +
                "modid=" + modid +
                ", ext_params=" + ext_params +
                '}';
    }
}
