/*
 * A setter-only holder: each of its four fields can be written but none read back through this
 * class, so it only carries values outward. m_userGroup keeps the very GroupMeetingRoomInfo
 * reference passed in.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * A terminal leaving a room: its user id, name, domain and group.
 */
public class TermGroupInfo implements Serializable {
    private int m_usersuid;
    private String m_tername;
    private String m_userDomain;
    private GroupMeetingRoomInfo m_userGroup;

    public void setM_usersuid(int m_usersuid) {
        this.m_usersuid = m_usersuid;
    }

    public void setM_tername(String m_tername) {
        this.m_tername = m_tername;
    }

    public void setM_userDomain(String m_userDomain) {
        this.m_userDomain = m_userDomain;
    }

    public void setM_userGroup(GroupMeetingRoomInfo m_userGroup) {
        this.m_userGroup = m_userGroup;
    }
}
