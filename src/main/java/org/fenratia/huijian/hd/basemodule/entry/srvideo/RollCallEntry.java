/*
 * Mutable result holder for roll-call state: whether roll call and broadcast are on, the host's
 * terminal id and an SRError. Fields start false, false, 0 and null, so srError stays null unless
 * a setter fills it.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo;

import org.fenratia.srpaas.entry.SRError;

public class RollCallEntry {
    private boolean isrollcall;//是否点名
    private boolean isbroadcast;//是否广播
    private int maintermid;//主持人id
    private SRError srError;//错误信息

    public int getMaintermid() {
        return maintermid;
    }

    public SRError getSrError() {
        return srError;
    }

    public boolean isIsbroadcast() {
        return isbroadcast;
    }

    public boolean isIsrollcall() {
        return isrollcall;
    }

    public void setIsbroadcast(boolean isbroadcast) {
        this.isbroadcast = isbroadcast;
    }

    public void setIsrollcall(boolean isrollcall) {
        this.isrollcall = isrollcall;
    }

    public void setMaintermid(int maintermid) {
        this.maintermid = maintermid;
    }

    public void setSrError(SRError srError) {
        this.srError = srError;
    }

    @Override
    public String toString() {
        // String concatenation prints SRError through its own toString, or "null" when no error is
        // set.
        return "RollCallEntry{" +
                "isrollcall=" + isrollcall +
                ", isbroadcast=" + isbroadcast +
                ", maintermid=" + maintermid +
                ", srError=" + srError +
                '}';
    }
}
