/*
 * Keeps the video scene state in one lazily built singleton. The five view slots are final
 * holders, created once and changed in place through setSrcidMemeber, so a holder returned by a
 * getter reflects later changes. The gallery order is copied on set but returned directly, and
 * clearModelData swaps in a new empty list, so a list fetched before a reset keeps its old
 * entries. clearModelData leaves the scene mode and screen status alone; clear resets those as
 * well.
 */
package com.fenratia.srpaas.video.model.impl;

import com.fenratia.srpaas.video.model.IVideoSenceModel;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;

/**
 * Which terminal (and source) each part of the video scene shows: the large and small views,
 * the speaker, the browse page, the small view beside a watched share, the share itself, the
 * gallery order, the current scene mode (1 large, 2 gallery, 3 drive, 4 share) and whether the
 * screen is in landscape.
 */
public class VideoSenceModelImpl implements IVideoSenceModel {
    /**
     * volatile makes a fully built instance visible to threads that skip the lock in getInstance.
     */
    private static volatile VideoSenceModelImpl instance;

    /**
     * Each slot holds two ids passed in together; the fields never change, only the holders'
     * contents.
     */
    private final SrcidMemeber largeSpeakId = new SrcidMemeber();
    private final SrcidMemeber largeTermId = new SrcidMemeber();
    private final SrcidMemeber smallTermId = new SrcidMemeber();
    private final SrcidMemeber browseTermId = new SrcidMemeber();
    private final SrcidMemeber watchSmallTermId = new SrcidMemeber();
    /**
     * Starts in mode 1, the value clear also restores.
     */
    private int videoSenceMode = 1;
    private int watchShareTermId;
    private int ownShareTermId;
    private List<MemberInfo> galleryTermIdSortList = new ArrayList<>();
    private boolean screenStatus = false;

    private VideoSenceModelImpl() {
    }

    public static VideoSenceModelImpl getInstance() {
        // Double-checked creation: the inner test stops two threads that both saw null from
        // building two instances.
        if (instance == null) {
            synchronized (VideoSenceModelImpl.class) {
                if (instance == null) {
                    instance = new VideoSenceModelImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public SrcidMemeber getLargeSpeakId() {
        return largeSpeakId;
    }

    @Override
    public void setLargeSpeakId(int largeTermId, int secondTermId) {
        largeSpeakId.setSrcidMemeber(largeTermId, secondTermId);
    }

    @Override
    public SrcidMemeber getLargeTermId() {
        return largeTermId;
    }

    @Override
    public void setLarageTermId(int largeTermId, int secondTermId) {
        this.largeTermId.setSrcidMemeber(largeTermId, secondTermId);
    }

    @Override
    public SrcidMemeber getSmallTermId() {
        return smallTermId;
    }

    @Override
    public void setSmallTermId(int smallTermId, int secondId) {
        this.smallTermId.setSrcidMemeber(smallTermId, secondId);
    }

    @Override
    public SrcidMemeber getBrowseTermId() {
        return browseTermId;
    }

    @Override
    public void setBrowseTermId(int browseTermId, int secondTermId) {
        this.browseTermId.setSrcidMemeber(browseTermId, secondTermId);
    }

    @Override
    public SrcidMemeber getWatchSmallTermId() {
        return watchSmallTermId;
    }

    @Override
    public void setWatchSmallTermId(int watchId, int secondTermId) {
        watchSmallTermId.setSrcidMemeber(watchId, secondTermId);
    }

    @Override
    public int getVideoSenceMode() {
        return videoSenceMode;
    }

    @Override
    public void setVideoSenceMode(int videoSenceMode) {
        this.videoSenceMode = videoSenceMode;
    }

    @Override
    public int getWatchShareTermId() {
        return watchShareTermId;
    }

    @Override
    public void setWatchShareTermId(int watchShareTermId) {
        this.watchShareTermId = watchShareTermId;
    }

    @Override
    public int getOwnShareTermId() {
        return ownShareTermId;
    }

    @Override
    public void setOwnShareTermId(int ownShareTermId) {
        this.ownShareTermId = ownShareTermId;
    }

    @Override
    public List<MemberInfo> getGalleryTermIdSortList() {
        return galleryTermIdSortList;
    }

    @Override
    public void setGalleryTermIdSortList(List<MemberInfo> galleryTermIdSortList) {
        // Null becomes an empty list and any other list is copied, so later changes to the
        // caller's list do not reach the model.
        this.galleryTermIdSortList = galleryTermIdSortList == null ? new ArrayList<MemberInfo>() : new ArrayList<>(galleryTermIdSortList);
    }

    /**
     * Puts the member's new state in place of the entry of the same terminal; a terminal not in
     * the gallery is left out.
     */
    @Override
    public void updateGalleryTermIdSortList(MemberInfo memberInfo) {
        if (memberInfo == null) {
            return;
        }
        // Replaces the first entry with the same terminal id and stops; null entries are skipped.
        // For example, with entries for terminals 5 and 7, an update for 7 replaces index 1, while
        // an update for 9 changes nothing.
        for (int i = 0; i < galleryTermIdSortList.size(); i++) {
            MemberInfo info = galleryTermIdSortList.get(i);
            if (info != null && info.getTermid() == memberInfo.getTermid()) {
                galleryTermIdSortList.set(i, memberInfo);
                return;
            }
        }
    }

    @Override
    public void clearModelData() {
        // Each slot is set to 0, 0 in place, so holders fetched earlier also read zeros.
        largeSpeakId.setSrcidMemeber(0, 0);
        largeTermId.setSrcidMemeber(0, 0);
        smallTermId.setSrcidMemeber(0, 0);
        browseTermId.setSrcidMemeber(0, 0);
        watchSmallTermId.setSrcidMemeber(0, 0);
        watchShareTermId = 0;
        ownShareTermId = 0;
        // A new list is made rather than clearing the old one, so a list fetched earlier by
        // getGalleryTermIdSortList keeps its entries.
        galleryTermIdSortList = new ArrayList<>();
    }

    @Override
    public void clear() {
        // Runs the data reset first, then returns the mode to 1 and the screen status to false.
        clearModelData();
        videoSenceMode = 1;
        screenStatus = false;
    }

    @Override
    public boolean getScreenStatus() {
        return screenStatus;
    }

    @Override
    public void setScreenStatus(boolean screenStatus) {
        this.screenStatus = screenStatus;
    }
}
