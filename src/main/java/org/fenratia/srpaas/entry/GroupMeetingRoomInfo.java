/*
 * Serializable value naming the room within a meeting that a terminal is in: the meeting's domain
 * and id, and the room's id, name and type. According to the class comment, room id 1 is the
 * waiting room. Every field has a plain getter and setter.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * The room of a meeting a terminal is in (gmrid 1 = waiting room).
 */
public class GroupMeetingRoomInfo implements Serializable {
    private String m_conf_domain;
    /**
     * The meeting id is a long, while the room id below is an int.
     */
    private long m_confid;
    /**
     * Compare this value with 1 to tell whether the terminal is in the waiting room.
     */
    private int m_gmrid;
    private String m_gmrname;
    private int m_gmrtype;

    public String getM_conf_domain() {
        return m_conf_domain;
    }

    public void setM_conf_domain(String m_conf_domain) {
        this.m_conf_domain = m_conf_domain;
    }

    public long getM_confid() {
        return m_confid;
    }

    public void setM_confid(long m_confid) {
        this.m_confid = m_confid;
    }

    public int getM_gmrid() {
        return m_gmrid;
    }

    public void setM_gmrid(int m_gmrid) {
        this.m_gmrid = m_gmrid;
    }

    public String getM_gmrname() {
        return m_gmrname;
    }

    public void setM_gmrname(String m_gmrname) {
        this.m_gmrname = m_gmrname;
    }

    public int getM_gmrtype() {
        return m_gmrtype;
    }

    public void setM_gmrtype(int m_gmrtype) {
        this.m_gmrtype = m_gmrtype;
    }
}
