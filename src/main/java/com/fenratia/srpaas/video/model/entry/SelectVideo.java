package com.fenratia.srpaas.video.model.entry;

/**
 * A remote video this terminal has selected to receive: terminal, camera (video id), video type, delay type and the terminal it replaces.
 */
public class SelectVideo {
    private int termId;
    private int cameraVideoId;
    private int videoType;
    private int delayType;
    private int replaceterid;

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public int getCameraVideoId() {
        return cameraVideoId;
    }

    public void setCameraVideoId(int cameraVideoId) {
        this.cameraVideoId = cameraVideoId;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getDelayType() {
        return delayType;
    }

    public void setDelayType(int delayType) {
        this.delayType = delayType;
    }

    public int getReplaceterid() {
        return replaceterid;
    }

    public void setReplaceterid(int replaceterid) {
        this.replaceterid = replaceterid;
    }
}
