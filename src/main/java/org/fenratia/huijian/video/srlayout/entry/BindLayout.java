/*
 * Holds one binding between a layout rectangle and a child view, together with lock, share and
 * speaker ids, a flag for pausing dual-video sending, and a list of local rect ids. Instances are
 * plain mutable holders. The constructor sets every field, and each field can be replaced through
 * its setter. The natural order comes from the rect id in the bound options, so a sorted list of
 * bindings runs from the lowest rect id upward.
 */
package org.fenratia.huijian.video.srlayout.entry;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.video.srlayout.SRLayoutBindChildView;

public class BindLayout implements Comparable<BindLayout>{
    private int lockId;
    private int shareId;//共享
    private int speakerId;//演讲者
    private boolean isPauseSendDualVideo;//暂停共享

    private List<Integer> localRects; //本地布局ID

    private SRLayoutBindChildView srLayoutBindChildView;//与之绑定的child view

    private RLayoutRectOptions options;

    public BindLayout(int lockId, int shareId, int speakerId, boolean isPauseSendDualVideo,
                      List<Integer> localRects,
                      SRLayoutBindChildView srLayoutBindChildView,
                      RLayoutRectOptions options) {
        this.lockId = lockId;
        this.shareId = shareId;
        this.speakerId = speakerId;
        this.isPauseSendDualVideo = isPauseSendDualVideo;
        this.srLayoutBindChildView = srLayoutBindChildView;
        this.options = options;
        // The list is kept by reference, not copied, so later changes to the caller's list show
        // through getLocalRects.
        this.localRects = localRects;
    }

    public List<Integer> getLocalRects() {
        return localRects;
    }

    public int  getLockId() {
        return lockId;
    }

    public RLayoutRectOptions getOptions() {
        return options;
    }

    public int  getShareId() {
        return shareId;
    }

    public int  getSpeakerId() {
        return speakerId;
    }

    public SRLayoutBindChildView getSrLayoutBindChildView() {
        return srLayoutBindChildView;
    }

    public boolean isPauseSendDualVideo() {
        return isPauseSendDualVideo;
    }

    public void setLocalRects(List<Integer> localRects) {
        this.localRects = localRects;
    }

    public void setLockId(int lockId) {
        this.lockId = lockId;
    }

    public void setOptions(RLayoutRectOptions options) {
        this.options = options;
    }

    public void setPauseSendDualVideo(boolean pauseSendDualVideo) {
        isPauseSendDualVideo = pauseSendDualVideo;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public void setSpeakerId(int speakerId) {
        this.speakerId = speakerId;
    }

    public void setSrLayoutBindChildView(SRLayoutBindChildView srLayoutBindChildView) {
        this.srLayoutBindChildView = srLayoutBindChildView;
    }

    @Override
    public String
    toString() {
        return "BindLayout{" +
                "lockId=" + lockId +
                ", shareId=" + shareId +
                ", speakerId=" + speakerId +
                ", isPauseSendDualVideo=" + isPauseSendDualVideo +
                ", localRects=" + localRects +
                ", srLayoutBindChildView=" + srLayoutBindChildView +
                ", options=" + options +
                '}';
    }

    /**
     * Orders by the rect id in the options. With rect ids 3 and 5 this returns 3 - 5 = -2, so the
     * binding for 3 sorts first.
     */
    @Override
    public int compareTo(BindLayout bindLayout) {
        // A null argument, or null options on either side, makes the two compare as equal (0) to
        // anything.
        if(bindLayout == null || bindLayout.getOptions() == null){
            return 0;
        }
        if(options == null){
            return 0;
        }
        return options.getRectid() - bindLayout.getOptions().getRectid();

    }
}
