/*
 * Collects every field a login or register request may need as private strings and ints with plain
 * getters and setters. A caller sets only the fields its request uses, and the rest stay null or
 * 0. getAuthInfoString builds a log line from most string fields and replaces the password with
 * three asterisks. secretKey, token, verifyCode, useIM, vc and verifyType are left out of that
 * line, so a log of it never shows them.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

/**
 * What a login or register request carries: the account, the app keys and, for a TV box, its hardware ids.
 */
public class AuthInfo {
    private String account;
    /**
     * pwd is stored as the caller passes it. The log string masks it, while getPwd returns it as
     * stored.
     */
    private String pwd;
    private String nickname;
    private String phone;
    private String email;
    private String appid;
    /**
     * secretKey and token are left out of getAuthInfoString, so adding them there would put them
     * into logs.
     */
    private String secretKey;
    private String token;
    private String type;
    private String loginType;
    private String adDomain;
    private String companyID;
    private String corporationCode;
    /**
     * useIM, vc and verifyType are ints, so an unset value reads as 0, and a reader cannot tell it
     * from an explicit 0.
     */
    private int useIM;
    private String uuid;
    /**
     * The hardware id fields do appear in the log string, printed as null when unset.
     */
    private String macAddr;
    private String cpuNo;
    private String diskNo;
    private int vc;
    private int verifyType;
    /**
     * verifyCode is held beside verifyType, with no check that ties the two together.
     */
    private String verifyCode;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getAdDomain() {
        return adDomain;
    }

    public void setAdDomain(String adDomain) {
        this.adDomain = adDomain;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getCorporationCode() {
        return corporationCode;
    }

    public void setCorporationCode(String corporationCode) {
        this.corporationCode = corporationCode;
    }

    public int getUseIM() {
        return useIM;
    }

    public void setUseIM(int useIM) {
        this.useIM = useIM;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public String getCpuNo() {
        return cpuNo;
    }

    public void setCpuNo(String cpuNo) {
        this.cpuNo = cpuNo;
    }

    public String getDiskNo() {
        return diskNo;
    }

    public void setDiskNo(String diskNo) {
        this.diskNo = diskNo;
    }

    public int getVc() {
        return vc;
    }

    public void setVc(int vc) {
        this.vc = vc;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * The request's fields for the log, the password masked.
     */
    public String getAuthInfoString() {
        // Each value is quoted and concatenated directly, so a null field shows as account='null',
        // and quotes inside values are not escaped. pwd=*** is fixed text, printed whether or not
        // a password was set.
        return "AuthInfo{account='" + account + "', pwd=***, nickname='" + nickname + "', phone='" + phone
                + "', email='" + email + "', appid='" + appid + "', type='" + type + "', loginType='" + loginType
                + "', adDomain='" + adDomain + "', companyID='" + companyID + "', corporationCode='" + corporationCode
                + "', uuid='" + uuid + "', macAddr='" + macAddr + "', cpuNo='" + cpuNo + "', diskNo='" + diskNo + "'}";
    }
}
