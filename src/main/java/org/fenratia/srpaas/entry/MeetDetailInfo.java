package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * A meeting's details as the server answers them.
 */
public class MeetDetailInfo implements Serializable {
    private String confName;
    private String subject;

    public String getConfName() {
        return confName;
    }

    public String getSubject() {
        return subject;
    }
}
