/*
 * Three strings set and read in pairs; suid is a String here while TermInfo keeps its suid as an
 * int, so comparing the two needs a conversion.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * The signed-in user the engine's login answers with.
 */
public class UserInfo implements Serializable {
    private String suid;
    private String nickname;
    private String token;

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
