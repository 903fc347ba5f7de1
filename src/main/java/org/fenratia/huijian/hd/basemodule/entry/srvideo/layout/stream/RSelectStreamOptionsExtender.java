/*
 * Serializable bean for one screen's stream selection: ip and uid identify the screen, and
 * ext_params lists its RSelectOptionsExtender entries; the setters store values as given and
 * toString prints all three.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream;

import java.io.Serializable;
import java.util.List;

/**
 * The streams a screen (uid, ip) selects.
 */
public class RSelectStreamOptionsExtender implements Serializable {
    private String ip;
    private int uid;
    /**
     * Held by reference and null until set, so later changes to the list passed to setExt_params
     * show through here.
     */
    private List<RSelectOptionsExtender> ext_params;

    public RSelectStreamOptionsExtender() {
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public List<RSelectOptionsExtender> getExt_params() {
        return ext_params;
    }

    public void setExt_params(List<RSelectOptionsExtender> ext_params) {
        this.ext_params = ext_params;
    }

    @Override
    public String toString() {
        return "RSelectStreamOptionsExtender{" +
                "ip='" + ip + '\'' +
                ", uid=" + uid +
                ", ext_params=" + ext_params +
                '}';
    }
}
