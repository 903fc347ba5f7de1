/*
 * Serializable record of the meeting a terminal has joined, filled one field at a time through
 * setters. The enable and auto-start flags are strings rather than booleans, and like the other
 * string fields they start as null. playAddrPrefix and pullAddrPrefix have getters but no setters,
 * so nothing in this class ever assigns them. joinMeet is the only boolean and starts false.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * The meeting a terminal has joined, as the engine reports it: number, name, password, the
 * terminal's user id and nickname, whether audio and video are enabled and whether camera and
 * microphone start on ("1"/"0").
 */
public class MeetingInfo implements Serializable {
    /**
     * The meeting id is kept apart from the meeting number in m_subject; both are strings.
     */
    private String m_confId;
    private String m_subject;
    private String confPwd;
    private String confName;
    /**
     * The terminal's user id and nickname in the meeting, held separately from userName.
     */
    private String paasUid;
    private String paasNickname;
    private String userName;
    private String audioenable;
    private String videoenable;
    private String camaraautoenable;
    private String micautoenable;
    /**
     * Auto-record setting, stored as a string like the other flags.
     */
    private String autoRec;
    private String exclusiveConfId;
    /**
     * These have only getters, so they stay null on an object filled only through its setters.
     */
    private String playAddrPrefix;
    private String pullAddrPrefix;
    /**
     * False until setJoinMeet(true) is called, so a new object reports that it has not joined.
     */
    private boolean joinMeet;

    public String getM_confId() {
        return m_confId;
    }

    public void setM_confId(String m_confId) {
        this.m_confId = m_confId;
    }

    public String getM_subject() {
        return m_subject;
    }

    public void setM_subject(String m_subject) {
        this.m_subject = m_subject;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getPaasUid() {
        return paasUid;
    }

    public void setPaasUid(String paasUid) {
        this.paasUid = paasUid;
    }

    public String getPaasNickname() {
        return paasNickname;
    }

    public void setPaasNickname(String paasNickname) {
        this.paasNickname = paasNickname;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAudioenable() {
        return audioenable;
    }

    public void setAudioenable(String audioenable) {
        this.audioenable = audioenable;
    }

    public String getVideoenable() {
        return videoenable;
    }

    public void setVideoenable(String videoenable) {
        this.videoenable = videoenable;
    }

    public String getCamaraautoenable() {
        return camaraautoenable;
    }

    public void setCamaraautoenable(String camaraautoenable) {
        this.camaraautoenable = camaraautoenable;
    }

    public String getMicautoenable() {
        return micautoenable;
    }

    public void setMicautoenable(String micautoenable) {
        this.micautoenable = micautoenable;
    }

    public String getAutoRec() {
        return autoRec;
    }

    public void setAutoRec(String autoRec) {
        this.autoRec = autoRec;
    }

    public String getExclusiveConfId() {
        return exclusiveConfId;
    }

    public void setExclusiveConfId(String exclusiveConfId) {
        this.exclusiveConfId = exclusiveConfId;
    }

    public String getPlayAddrPrefix() {
        return playAddrPrefix;
    }

    public String getPullAddrPrefix() {
        return pullAddrPrefix;
    }

    public boolean isJoinMeet() {
        return joinMeet;
    }

    public void setJoinMeet(boolean joinMeet) {
        this.joinMeet = joinMeet;
    }
}
