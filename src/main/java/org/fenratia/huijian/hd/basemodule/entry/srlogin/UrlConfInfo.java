/*
 * Holds one meeting request in private fields, with three constructors for different amounts of
 * data: all nine core values, only the id and type, or the id, password and type. Fields that a
 * constructor skips stay null. confName and confCategory are set only through setters. There is no
 * no-argument constructor, so creating an instance always supplies thirdConfId and thType.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

/**
 * A meeting that a start link names: thType 10 start, 11 join, 12 end, 13 join by link.
 */
public class UrlConfInfo {
    private String thirdConfId;
    private String confPwd;
    private String appId;
    private String nickName;
    private String uid;
    private String domain;
    private String secretKey;
    private String token;
    /**
     * thType is an int with no check, so a value outside 10 to 13 is stored as is.
     */
    private int thType;
    private String confName;
    private String confCategory;

    /**
     * Sets all nine values in one call, while confName and confCategory stay null until they are
     * set.
     */
    public UrlConfInfo(String thirdConfId, String confPwd, String appId, String nickName, String uid, String domain,
                       String secretKey, String token, int thType) {
        this.thirdConfId = thirdConfId;
        this.confPwd = confPwd;
        this.appId = appId;
        this.nickName = nickName;
        this.uid = uid;
        this.domain = domain;
        this.secretKey = secretKey;
        this.token = token;
        this.thType = thType;
    }

    /**
     * The shortest form leaves confPwd, appId, nickName, uid, domain, secretKey and token null,
     * e.g. new UrlConfInfo("123", 12) to end meeting 123 without a password.
     */
    public UrlConfInfo(String thirdConfId, int thType) {
        this.thirdConfId = thirdConfId;
        this.thType = thType;
    }

    /**
     * Like the short form but also sets confPwd, e.g. new UrlConfInfo("123", "pw", 11) to join
     * with a password while the account and key fields stay null.
     */
    public UrlConfInfo(String thirdConfId, String confPwd, int thType) {
        this.thirdConfId = thirdConfId;
        this.confPwd = confPwd;
        this.thType = thType;
    }

    public String getThirdConfId() {
        return thirdConfId;
    }

    public void setThirdConfId(String thirdConfId) {
        this.thirdConfId = thirdConfId;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getThType() {
        return thType;
    }

    public void setThType(int thType) {
        this.thType = thType;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getConfCategory() {
        return confCategory;
    }

    public void setConfCategory(String confCategory) {
        this.confCategory = confCategory;
    }
}
