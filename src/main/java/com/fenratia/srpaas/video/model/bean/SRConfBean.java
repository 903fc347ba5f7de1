/*
 * A plain holder with one getter and one setter per field and no checks, so any field stays null
 * or zero until it is set. Implementing Serializable lets the bean travel in an Intent or Bundle.
 * Java serialization writes the whole object graph, so the nested property type must be
 * serializable as well.
 */
package com.fenratia.srpaas.video.model.bean;

import java.io.Serializable;

/**
 * A meeting to join or start, handed to ConfServer as "SRConfInfo": the server settings and
 * user it is joined with, the meeting number and password, the join type (2 join, 3 start video,
 * 4 start audio, 10/11/13/14 link conferences) and the mic and camera state.
 */
public class SRConfBean implements Serializable {
    private String pass_url_root;
    private String appId;
    private String secretKey;
    private String doMain;
    private String invite_url;
    private String uid;
    private String nickName;
    private String confid;
    private String pwd;
    /**
     * Stored as given, with no check that it is one of the listed join codes.
     */
    private int joinType;
    /**
     * May be null; SRConfProperty implements Serializable, so it is written along with the bean.
     */
    private SRConfProperty property;

    public String getPass_url_root() {
        return pass_url_root;
    }

    public void setPass_url_root(String pass_url_root) {
        this.pass_url_root = pass_url_root;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getDoMain() {
        return doMain;
    }

    public void setDoMain(String doMain) {
        this.doMain = doMain;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getConfid() {
        return confid;
    }

    public void setConfid(String confid) {
        this.confid = confid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    /**
     * Returns the held object itself, so changes made through it show in this bean.
     */
    public SRConfProperty getProperty() {
        return property;
    }

    public void setProperty(SRConfProperty property) {
        this.property = property;
    }
}
