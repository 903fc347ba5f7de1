/*
 * Built through its two setters; exitTerm has no getter, so within this class only exitreason can
 * be read back.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * A request to leave a room of a meeting.
 */
public class TermExitGroupInfo implements Serializable {
    private TermGroupInfo exitTerm;
    private String exitreason;

    public void setExitTerm(TermGroupInfo exitTerm) {
        this.exitTerm = exitTerm;
    }

    public String getExitreason() {
        return exitreason;
    }

    public void setExitreason(String exitreason) {
        this.exitreason = exitreason;
    }
}
