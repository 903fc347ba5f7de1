/*
 * Pairs a terminal's integer uid with its name. Both are set through the constructor and can still
 * be changed by setters, and HuiJianSDKEvent builds these objects for its join and leave
 * callbacks.
 */
package com.fenratia.srpaas.video.passsdk.manages;

public class TermInfo {
    private int uid;
    private String tername;

    public TermInfo(int uid, String tername) {
        this.uid = uid;
        this.tername = tername;
    }

    public String getTername() {
        return tername;
    }

    public int getUid() {
        return uid;
    }

    public void setTername(String tername) {
        this.tername = tername;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
