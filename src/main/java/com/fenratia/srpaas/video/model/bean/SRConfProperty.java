package com.fenratia.srpaas.video.model.bean;

import java.io.Serializable;

/**
 * The mic, camera and speaker state a meeting is joined with (speaker 1 = on). mSetting says
 * whether these local choices take priority over the meeting's defaults.
 */
public class SRConfProperty implements Serializable {
    private int speakerOn;
    private boolean micOn;
    private boolean cameraOn;
    private boolean mSetting;

    public SRConfProperty() {
    }

    public SRConfProperty(int speakerOn, boolean micOn, boolean cameraOn, boolean mSetting) {
        this.speakerOn = speakerOn;
        this.micOn = micOn;
        this.cameraOn = cameraOn;
        this.mSetting = mSetting;
    }

    public int isSpeakerOn() {
        return speakerOn;
    }

    public void setSpeakerOn(int speakerOn) {
        this.speakerOn = speakerOn;
    }

    public boolean isMicOn() {
        return micOn;
    }

    public void setMicOn(boolean micOn) {
        this.micOn = micOn;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    public boolean ismSetting() {
        return mSetting;
    }

    public void setmSetting(boolean mSetting) {
        this.mSetting = mSetting;
    }
}
