package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * Options of a meeting being started (start type).
 */
public class MeetingOptions implements Serializable {
    private String m_startType;

    public void setM_startType(String m_startType) {
        this.m_startType = m_startType;
    }
}
