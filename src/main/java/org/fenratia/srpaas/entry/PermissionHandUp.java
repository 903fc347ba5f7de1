package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * The chair's answer to a raised hand: the terminal and whether it may speak.
 */
public class PermissionHandUp implements Serializable {
    private int termid;
    private boolean ispermission;

    public PermissionHandUp(int termid, boolean ispermission) {
        this.termid = termid;
        this.ispermission = ispermission;
    }

    public int getTermid() {
        return termid;
    }

    public boolean isIspermission() {
        return ispermission;
    }
}
