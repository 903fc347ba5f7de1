/*
 * Sets out the video scene layout state. It holds the large, speaker, small, browse and watch
 * slots, which are set as a pair of term ids and read back as a SrcidMemeber. It also holds the
 * scene mode, the share term ids, the sorted gallery list and a screen status flag.
 */
package com.fenratia.srpaas.video.model;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;

/**
 * 视频现簇数据方法
 */

public interface IVideoSenceModel {

    SrcidMemeber getLargeSpeakId();
     /**
      * Each slot setter takes a main id and a second id, which the getter returns together as one
      * SrcidMemeber.
      */
     void setLargeSpeakId(int largeTermId,int secondTermId);

    SrcidMemeber getLargeTermId();
     void setLarageTermId(int largeTermId,int secondTermId);

    SrcidMemeber getSmallTermId();

    public void setSmallTermId(int smallTermId,int secondId);

    SrcidMemeber getBrowseTermId();

    void setBrowseTermId(int browseTermId,int secondTermId);

    SrcidMemeber getWatchSmallTermId();

    void setWatchSmallTermId(int watchId,int secondTermId);

    int getVideoSenceMode();

    void setVideoSenceMode(int videoSenceMode);

    /**
     * Two share ids are kept: the one being watched, and this terminal's own share.
     */
    int getWatchShareTermId() ;

    void setWatchShareTermId(int watchShareTermId) ;

    int getOwnShareTermId() ;

    void setOwnShareTermId(int ownShareTermId) ;

    List<MemberInfo> getGalleryTermIdSortList();

    /**
     * Replaces the whole sorted list, while updateGalleryTermIdSortList updates a single
     * MemberInfo.
     */
    void setGalleryTermIdSortList(List<MemberInfo> galleryTermIdSortList);

    //更新本地当前最新的圖庫數據
    void updateGalleryTermIdSortList(MemberInfo memberInfo);

    void clearModelData();

    void clear();

    boolean getScreenStatus();

    void setScreenStatus(boolean screenStatus);
}
