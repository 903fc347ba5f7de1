/*
 * Holds one send-side snapshot as flat fields rather than nested objects: an audio set, an h239
 * set, the H, M and L video sets, plus network_state and up_qos_kbps. Only getters exist and
 * nothing in the class assigns a field, so without outside filling each number is 0 and each codec
 * name null. Unlike SRRecvStreamInfo, which keeps a list per kind, this class has room for exactly
 * three video sets.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * Statistics of the streams a terminal sends.
 */
public class SRSendStreamInfo implements Serializable {
    /**
     * Audio has bitrate, codec name and sample rate only; it has no size or frame rate.
     */
    private int audioBitrate;
    private String audioCodecName;
    private int audioSampleRate;
    /**
     * The h239 set has its own codec name, separate from videoCodecName.
     */
    private int h239Bitrate;
    private String h239CodecName;
    private int h239Fps;
    private int h239Height;
    private int h239Width;
    private int network_state;
    private int up_qos_kbps;
    /**
     * One codec name covers all three video sets below; the H, M and L sets differ only in their
     * bitrate, fps, height and width figures.
     */
    private String videoCodecName;
    private int videoHBitrate;
    private int videoHFps;
    private int videoHHeight;
    private int videoHWidth;
    private int videoLBitrate;
    private int videoLFps;
    private int videoLHeight;
    private int videoLWidth;
    private int videoMBitrate;
    private int videoMFps;
    private int videoMHeight;
    private int videoMWidth;

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public String getAudioCodecName() {
        return audioCodecName;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public int getH239Bitrate() {
        return h239Bitrate;
    }

    public String getH239CodecName() {
        return h239CodecName;
    }

    public int getH239Fps() {
        return h239Fps;
    }

    public int getH239Height() {
        return h239Height;
    }

    public int getH239Width() {
        return h239Width;
    }

    public int getNetwork_state() {
        return network_state;
    }

    public int getUp_qos_kbps() {
        return up_qos_kbps;
    }

    public String getVideoCodecName() {
        return videoCodecName;
    }

    public int getVideoHBitrate() {
        return videoHBitrate;
    }

    public int getVideoHFps() {
        return videoHFps;
    }

    public int getVideoHHeight() {
        return videoHHeight;
    }

    public int getVideoHWidth() {
        return videoHWidth;
    }

    public int getVideoLBitrate() {
        return videoLBitrate;
    }

    public int getVideoLFps() {
        return videoLFps;
    }

    public int getVideoLHeight() {
        return videoLHeight;
    }

    public int getVideoLWidth() {
        return videoLWidth;
    }

    public int getVideoMBitrate() {
        return videoMBitrate;
    }

    public int getVideoMFps() {
        return videoMFps;
    }

    public int getVideoMHeight() {
        return videoMHeight;
    }

    public int getVideoMWidth() {
        return videoMWidth;
    }
}
