/*
 * Holds a description with the state before and after a change. The three-argument constructor
 * fills all three, while the empty one leaves des null and both states at 0.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.conference;

/**
 * A conference state change: the reason and the old and new state.
 */
public class RejoiningInfo {
    private String des;
    /**
     * oldstate and newstate are plain ints with no range check. Nothing here checks that they
     * differ, so a change to the same state is stored as given.
     */
    private int oldstate;
    private int newstate;

    public RejoiningInfo() {
    }

    public RejoiningInfo(String des, int oldstate, int newstate) {
        this.des = des;
        this.oldstate = oldstate;
        this.newstate = newstate;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getOldstate() {
        return oldstate;
    }

    public void setOldstate(int oldstate) {
        this.oldstate = oldstate;
    }

    public int getNewstate() {
        return newstate;
    }

    public void setNewstate(int newstate) {
        this.newstate = newstate;
    }

    @Override
    public String toString() {
        return "RejoiningInfo{" +
                "des='" + des + '\'' +
                ", oldstate=" + oldstate +
                ", newstate=" + newstate +
                '}';
    }
}
