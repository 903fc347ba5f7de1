/*
 * Serializable wrapper around one list of RSelectStreamOptionVideo entries. It is carried as a
 * single unit inside SRBindSelectsEntry. It adds no behaviour beyond get, set and toString.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream;

import java.io.Serializable;
import java.util.List;

public class RSelectStreamOptionVideos implements Serializable{
    private List<RSelectStreamOptionVideo> selectStreamOptionVideos;

    public RSelectStreamOptionVideos() {
    }

    public RSelectStreamOptionVideos(List<RSelectStreamOptionVideo> selectStreamOptionVideos) {
        this.selectStreamOptionVideos = selectStreamOptionVideos;
    }

    public List<RSelectStreamOptionVideo> getSelectStreamOptionVideos() {
        return selectStreamOptionVideos;
    }

    /**
     * Replaces the reference only. The list is not copied, and null is accepted.
     */
    public void setSelectStreamOptionVideos(List<RSelectStreamOptionVideo> selectStreamOptionVideos) {
        this.selectStreamOptionVideos = selectStreamOptionVideos;
    }

    @Override
    public String toString() {
        return "RSelectStreamOptionVideos{" +
                "selectStreamOptionVideos=" + selectStreamOptionVideos +
                '}';
    }
}
