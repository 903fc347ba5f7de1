/*
 * Groups receive-side figures: down_qos_kbps and network_status for the link, one
 * RecvAudioStreamInfo per received audio stream, one RecvVideoStreamInfo per video stream, and a
 * separate RecvVideoStreamInfo for the h239 stream.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Statistics of the streams a terminal receives.
 */
public class SRRecvStreamInfo implements Serializable {
    private int down_qos_kbps;
    private int network_status;
    /**
     * Both lists start empty rather than null, and their getters return the lists themselves, so
     * callers can loop without a null check and any change they make shows in this object.
     */
    private List<RecvAudioStreamInfo> recvAudioStreamInfoList = new ArrayList<>();
    private List<RecvVideoStreamInfo> recvVideoStreamInfoList = new ArrayList<>();
    /**
     * No initializer, so this stays null when absent; check it before reading.
     */
    private RecvVideoStreamInfo recvH239StreamInfo;

    public int getDown_qos_kbps() {
        return down_qos_kbps;
    }

    public int getNetwork_status() {
        return network_status;
    }

    public List<RecvAudioStreamInfo> getRecvAudioStreamInfoList() {
        return recvAudioStreamInfoList;
    }

    public List<RecvVideoStreamInfo> getRecvVideoStreamInfoList() {
        return recvVideoStreamInfoList;
    }

    public RecvVideoStreamInfo getRecvH239StreamInfo() {
        return recvH239StreamInfo;
    }
}
