/*
 * Serializable snapshot of a meeting's state. Lock, forced mute, sharer, recording, live and
 * subtitle state have setters so the app can update them locally. confmode, recfailreason,
 * liveplayurl, subtitlemsg and subtitle have only getters, so they are never changed through this
 * class. Nothing here checks or links one field to another.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * The state of a meeting: mode, lock, forced mute, sharer, recording, live stream and subtitle.
 */
public class ConfInfoStatus implements Serializable {
    private int confmode;
    private boolean conflocked;
    private boolean forcemute;
    /**
     * The sharer's terminal id; its sharing settings sit in dual_video_config.
     */
    private int duovideoterid;
    private SRConfigureDualVideo dual_video_config;
    /**
     * Recording state as an int; recfailreason holds text for it and can only be read here.
     */
    private int recstate;
    private String recfailreason;
    private int livestate;
    private String liveplayurl;
    /**
     * subtitlestart tells whether subtitles are running; subtitlemsg and subtitle hold their
     * content and have no setters.
     */
    private boolean subtitlestart;
    private String subtitlemsg;
    private SubtitleInfo subtitle;

    public int getConfmode() {
        return confmode;
    }

    /**
     * The boolean getters keep the lowercase field name, as in isconflocked and isforcemute, while
     * the setters capitalise it.
     */
    public boolean isconflocked() {
        return conflocked;
    }

    public void setConflocked(boolean conflocked) {
        this.conflocked = conflocked;
    }

    public boolean isforcemute() {
        return forcemute;
    }

    public void setForcemute(boolean forcemute) {
        this.forcemute = forcemute;
    }

    public int getDuovideoterid() {
        return duovideoterid;
    }

    public void setDuovideoterid(int duovideoterid) {
        this.duovideoterid = duovideoterid;
    }

    public SRConfigureDualVideo getDual_video_config() {
        return dual_video_config;
    }

    public void setDual_video_config(SRConfigureDualVideo dual_video_config) {
        this.dual_video_config = dual_video_config;
    }

    public int getRecstate() {
        return recstate;
    }

    public void setRecstate(int recstate) {
        this.recstate = recstate;
    }

    public String getRecfailreason() {
        return recfailreason;
    }

    public int getLivestate() {
        return livestate;
    }

    public void setLivestate(int livestate) {
        this.livestate = livestate;
    }

    public String getLiveplayurl() {
        return liveplayurl;
    }

    public boolean issubtitlestart() {
        return subtitlestart;
    }

    public void setSubtitlestart(boolean subtitlestart) {
        this.subtitlestart = subtitlestart;
    }

    public String getSubtitlemsg() {
        return subtitlemsg;
    }

    public SubtitleInfo getSubtitle() {
        return subtitle;
    }
}
