package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * A participant to remove from the meeting's list.
 */
public class DelParticipant implements Serializable {
    private int suid;

    public int getSuid() {
        return suid;
    }

    public void setSuid(int suid) {
        this.suid = suid;
    }
}
