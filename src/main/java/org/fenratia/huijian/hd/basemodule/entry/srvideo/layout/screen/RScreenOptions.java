/*
 * Holds a screen's name, mode id, hidden flag, network options and resolution rectangle, all set
 * through setters after the no-argument constructor. Unset fields read null, 0 or false. The
 * nested objects are stored by reference, so changing an RIPScreenOptions after setting it also
 * changes this screen. toString prints each nested object through its own toString.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

import java.io.Serializable;

/**
 * A screen: its name, layout mode, address and area.
 */
public class RScreenOptions implements Serializable {
    private String name;
    private int modeid;
    private boolean is_hidden;
    private RIPScreenOptions ip_options;
    /**
     * resolution is an RRect, not the RResolution used by the initialize messages.
     */
    private RRect resolution;

    public RScreenOptions() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getModeid() {
        return modeid;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public boolean isIs_hidden() {
        return is_hidden;
    }

    public void setIs_hidden(boolean is_hidden) {
        this.is_hidden = is_hidden;
    }

    public RIPScreenOptions getIp_options() {
        return ip_options;
    }

    public void setIp_options(RIPScreenOptions ip_options) {
        this.ip_options = ip_options;
    }

    public RRect getResolution() {
        return resolution;
    }

    public void setResolution(RRect resolution) {
        this.resolution = resolution;
    }

    @Override
    public String toString() {
        return "RScreenOptions{" +
                "name='" + name + '\'' +
                ", modeid=" + modeid +
                ", is_hidden=" + is_hidden +
                ", ip_options=" + ip_options +
                ", resolution=" + resolution +
                '}';
    }
}
