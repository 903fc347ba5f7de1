/*
 * Serializable invitation built by setters: the meeting id, the inviting terminal's name and id,
 * the invited users and rooms, and a message type, token, call option and company id. msgType and
 * callOption can be set but have no getter. Nothing here checks that any field is filled in.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * An invitation into the meeting sent to users or rooms.
 */
public class InviteInfo implements Serializable {
    private String confId;
    private String termName;
    private int termId;
    /**
     * Users and rooms are each held as one string, not as lists.
     */
    private String participants;
    private String rooms;
    private String msgType;
    private String token;
    private String callOption;
    private String companyID;

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public String getParticipants() {
        return participants;
    }

    public void setParticipants(String participants) {
        this.participants = participants;
    }

    public String getRooms() {
        return rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCallOption(String callOption) {
        this.callOption = callOption;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }
}
