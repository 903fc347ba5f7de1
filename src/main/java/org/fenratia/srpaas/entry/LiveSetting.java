/*
 * Serializable settings for a meeting's live stream: chairman, subject, digest, whether the stream
 * is public, its password, and the play and pull address prefixes. Every field has a getter and a
 * setter, and nothing checks or links the fields.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * Settings of a meeting's live stream.
 */
public class LiveSetting implements Serializable {
    private String chairman;
    private String subject;
    private String digest;
    /**
     * The public flag is stored as an int, not as a boolean.
     */
    private int ispublic;
    private String livepwd;
    /**
     * Only prefixes of the play and pull addresses are kept here, not whole addresses.
     */
    private String playaddrprefix;
    private String pulladdrprefix;

    public String getChairman() {
        return chairman;
    }

    public void setChairman(String chairman) {
        this.chairman = chairman;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public int getIspublic() {
        return ispublic;
    }

    public void setIspublic(int ispublic) {
        this.ispublic = ispublic;
    }

    public String getLivepwd() {
        return livepwd;
    }

    public void setLivepwd(String livepwd) {
        this.livepwd = livepwd;
    }

    public String getPlayaddrprefix() {
        return playaddrprefix;
    }

    public void setPlayaddrprefix(String playaddrprefix) {
        this.playaddrprefix = playaddrprefix;
    }

    public String getPulladdrprefix() {
        return pulladdrprefix;
    }

    public void setPulladdrprefix(String pulladdrprefix) {
        this.pulladdrprefix = pulladdrprefix;
    }
}
