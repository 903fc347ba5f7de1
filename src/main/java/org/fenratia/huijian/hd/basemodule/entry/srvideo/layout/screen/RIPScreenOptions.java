/*
 * Holds a screen's ip text and a validity flag, which are null and false until set. Nothing here
 * checks the ip format, so is_valid is whatever the setter was given.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

import java.io.Serializable;

/**
 * The network address of a screen.
 */
public class RIPScreenOptions implements Serializable {
    private String ip;
    private boolean is_valid;

    public RIPScreenOptions() {
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isIs_valid() {
        return is_valid;
    }

    public void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }

    @Override
    public String toString() {
        return "RIPScreenOptions{" +
                "ip='" + ip + '\'' +
                ", is_valid=" + is_valid +
                '}';
    }
}
