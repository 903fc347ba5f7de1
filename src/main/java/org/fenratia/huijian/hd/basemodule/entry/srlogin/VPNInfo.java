/*
 * Holds a server address, a port and an account. The no-argument constructor leaves port at 0 and
 * the strings null, while the four-argument one sets all four at once. toString is not overridden,
 * so default logging does not print the password.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

/**
 * The VPN server and account.
 */
public class VPNInfo {
    private String ip;
    private int port;
    private String user;
    private String pwd;

    public VPNInfo() {
    }

    public VPNInfo(String ip, int port, String user, String pwd) {
        this.ip = ip;
        this.port = port;
        this.user = user;
        this.pwd = pwd;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
