/*
 * Serializable request for joining or starting a meeting, filled by setters before it is passed
 * on. audioenable and videoenable start as "1", so audio and video are asked for unless a caller
 * changes them. Every other field starts with Java's default: null, false or 0. thirdAudioVersion
 * and m_options can be set but have no getter.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * What a terminal asks for when it joins or starts a meeting: the meeting number (subject), password,
 * nickname, token, and the camera and microphone choices it joins with.
 */
public class MeetInfo implements Serializable {
    /**
     * The meeting number is kept in the field named m_subject.
     */
    private String m_subject;
    private String nickName;
    private String m_confPwd;
    private String token;
    /**
     * cameraOn and mute are booleans, whereas the two enable flags below are strings.
     */
    private boolean cameraOn;
    private boolean mute;
    private boolean m_setting;
    /**
     * Default "1": an object built without a call to setAudioenable or setVideoenable still asks
     * for both.
     */
    private String audioenable = "1";
    private String videoenable = "1";
    private int producttype;
    private int termtype;
    private String thirdAudioVersion;
    private String companyID;
    /**
     * Start options, such as the start type in MeetingOptions; null unless set.
     */
    private MeetingOptions m_options;

    public String getM_subject() {
        return m_subject;
    }

    public void setM_subject(String m_subject) {
        this.m_subject = m_subject;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getM_confPwd() {
        return m_confPwd;
    }

    public void setM_confPwd(String m_confPwd) {
        this.m_confPwd = m_confPwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isM_setting() {
        return m_setting;
    }

    public void setM_setting(boolean m_setting) {
        this.m_setting = m_setting;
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

    public int getProducttype() {
        return producttype;
    }

    public void setProducttype(int producttype) {
        this.producttype = producttype;
    }

    public int getTermtype() {
        return termtype;
    }

    public void setTermtype(int termtype) {
        this.termtype = termtype;
    }

    public void setThirdAudioVersion(String thirdAudioVersion) {
        this.thirdAudioVersion = thirdAudioVersion;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setM_options(MeetingOptions m_options) {
        this.m_options = m_options;
    }
}
