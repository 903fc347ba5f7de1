/*
 * A plain holder with ten String fields, getters and setters, no checks and no toString override.
 * Logging an instance therefore prints only the class name and hash code, not the token.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

/**
 * The logged-in user as the server returns it.
 */
public class UserInfo {
    private String suid;
    private String account;
    private String nickname;
    private String email;
    private String phone;
    /**
     * token is kept as a String and returned unchanged by getToken, and nothing here clears it.
     */
    private String token;
    /**
     * timestamp is held as text rather than a number, so any time arithmetic needs parsing first.
     */
    private String timestamp;
    private String companyID;
    private String exclusiveConf;
    /**
     * stServer is one String, unlike the String array in LoginBean.data, so filling it from a
     * login reply needs one element or a joined value.
     */
    private String stServer;

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getExclusiveConf() {
        return exclusiveConf;
    }

    public void setExclusiveConf(String exclusiveConf) {
        this.exclusiveConf = exclusiveConf;
    }

    public String getStServer() {
        return stServer;
    }

    public void setStServer(String stServer) {
        this.stServer = stServer;
    }
}
