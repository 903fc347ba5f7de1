/*
 * Groups a tag, a list of bound RLayoutOptions and one of two stream-selection lists. The code's
 * own comment says tag 1 is the main stream and 2 the auxiliary stream, but any int is stored.
 * Constructors and setters keep the lists passed in as they are.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideo;

public class SRBindLayoutSelect  implements Serializable {
    /**tag 1 是主流 2是辅流**/
    private int tag;
    /**
     * Shared with the caller: changes to the list passed in show here too.
     */
    private List<RLayoutOptions> rLayoutOptions;
    private List<RSelectOptionsExtender> selectOptionsExtenderList;
    /**
     * The capitalised field name makes the bean accessor getRSelectStreamOptionVideoList.
     */
    private List<RSelectStreamOptionVideo> RSelectStreamOptionVideoList;

    public List<RSelectStreamOptionVideo> getRSelectStreamOptionVideoList() {
        return RSelectStreamOptionVideoList;
    }

    public void setRSelectStreamOptionVideoList(List<RSelectStreamOptionVideo> RSelectStreamOptionVideoList) {
        this.RSelectStreamOptionVideoList = RSelectStreamOptionVideoList;
    }
    /**
     * Fills the video stream option list and leaves selectOptionsExtenderList null, so a reader
     * has to check which of the two lists is set.
     */
    public SRBindLayoutSelect(int tag, List<RLayoutOptions> rLayoutOptions, List<RSelectStreamOptionVideo> RSelectStreamOptionVideoList,boolean isMain) {
        this.rLayoutOptions = rLayoutOptions;
        this.RSelectStreamOptionVideoList = RSelectStreamOptionVideoList;
        this.tag = tag;
    }
    /**
     * Fills the extender list and leaves RSelectStreamOptionVideoList null.
     */
    public SRBindLayoutSelect(int tag, List<RLayoutOptions> rLayoutOptions, List<RSelectOptionsExtender> selectOptionsExtenderList) {
        this.rLayoutOptions = rLayoutOptions;
        this.selectOptionsExtenderList = selectOptionsExtenderList;
        this.tag = tag;
    }

    public List<RSelectOptionsExtender> getSelectOptionsExtenderList() {
        return selectOptionsExtenderList;
    }

    public int getTag() {
        return tag;
    }

    public List<RLayoutOptions> getrLayoutOptions() {
        return rLayoutOptions;
    }

    public void setSelectOptionsExtenderList(List<RSelectOptionsExtender> selectOptionsExtenderList) {
        this.selectOptionsExtenderList = selectOptionsExtenderList;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setrLayoutOptions(List<RLayoutOptions> rLayoutOptions) {
        this.rLayoutOptions = rLayoutOptions;
    }

}
