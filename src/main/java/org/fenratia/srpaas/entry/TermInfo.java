/*
 * A mutable bean for one terminal, with a getter per field and setters for all but std_termtype
 * and devicetype. It mixes identity (termid, suid, tername), several int type codes, the device
 * list, three booleans for hand-up, mute and online, a stream selection of videoType,
 * cameraVideoId and delayflag, and replaceterid. The class stores what it is given and checks
 * nothing; unset ints are 0, booleans false, tername and devinfos null.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;
import java.util.List;

/**
 * A terminal in a meeting as the engine reports it: ids, name, types, its video devices and its
 * hand-up, mute and online state; also a stream selection (video type, source, delay flag).
 */
public class TermInfo implements Serializable {
    private int termid;
    private int suid;
    private String tername;
    private int termtype;
    /**
     * std_termtype and devicetype have no setter; within this class they keep 0 unless assigned
     * from outside.
     */
    private int std_termtype;
    private int usertype;
    private int devicetype;
    private int producttype;
    private int specialtype;
    /**
     * setDevinfos keeps the caller's list itself, so later changes to that list show through
     * getDevinfos, which returns null when the list was never set.
     */
    private List<SRDeviceInfo> devinfos;
    private boolean ishandup;
    private boolean ismuted;
    private boolean isonline;
    private int videoType;
    private int cameraVideoId;
    private int delayflag;
    private int replaceterid;

    public int getTermid() {
        return termid;
    }

    public void setTermid(int termid) {
        this.termid = termid;
    }

    public int getSuid() {
        return suid;
    }

    public void setSuid(int suid) {
        this.suid = suid;
    }

    public String getTername() {
        return tername;
    }

    public void setTername(String tername) {
        this.tername = tername;
    }

    public int getTermtype() {
        return termtype;
    }

    public void setTermtype(int termtype) {
        this.termtype = termtype;
    }

    public int getStd_termtype() {
        return std_termtype;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public int getProducttype() {
        return producttype;
    }

    public void setProducttype(int producttype) {
        this.producttype = producttype;
    }

    public int getSpecialtype() {
        return specialtype;
    }

    public void setSpecialtype(int specialtype) {
        this.specialtype = specialtype;
    }

    public List<SRDeviceInfo> getDevinfos() {
        return devinfos;
    }

    public void setDevinfos(List<SRDeviceInfo> devinfos) {
        this.devinfos = devinfos;
    }

    public boolean isIshandup() {
        return ishandup;
    }

    public void setIshandup(boolean ishandup) {
        this.ishandup = ishandup;
    }

    public boolean isIsmuted() {
        return ismuted;
    }

    public void setIsmuted(boolean ismuted) {
        this.ismuted = ismuted;
    }

    /**
     * The online getter is named isonline(), not isIsonline like the other two boolean getters, so
     * look for it under that name.
     */
    public boolean isonline() {
        return isonline;
    }

    public void setIsonline(boolean isonline) {
        this.isonline = isonline;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getCameraVideoId() {
        return cameraVideoId;
    }

    public void setCameraVideoId(int cameraVideoId) {
        this.cameraVideoId = cameraVideoId;
    }

    public int getDelayflag() {
        return delayflag;
    }

    public void setDelayflag(int delayflag) {
        this.delayflag = delayflag;
    }

    public int getReplaceterid() {
        return replaceterid;
    }

    public void setReplaceterid(int replaceterid) {
        this.replaceterid = replaceterid;
    }
}
