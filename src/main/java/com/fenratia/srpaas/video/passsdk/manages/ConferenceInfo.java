/*
 * Holds one meeting's id, password, subject, start and end times and a nickname as plain strings,
 * each read and written through its own getter and setter. Nothing is validated or converted, so
 * the times carry whatever text a caller sets, and each field stays null until it is set.
 */
package com.fenratia.srpaas.video.passsdk.manages;

/**
 * Description:会议实体类
 */
public class ConferenceInfo {
    private String confId;
    private String confPwd;
    private String confSubject;
    private String startTime;
    private String endTime;
    private String nikeName;

    public String getConfId() {
        return confId;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
    }

    public void setConfSubject(String confSubject) {
        this.confSubject = confSubject;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
