/*
 * Holds one chat message as plain fields with no checks or logic: every setter stores its argument
 * as given, so nulls, empty text and any int pass through unchanged, and each getter returns what
 * was last stored.
 */
package com.fenratia.srpaas.video.model.entry;

import org.fenratia.srpaas.entry.SendMessageTerm;

import java.util.List;

/**
 * One chat message of the meeting: sender and receivers (terminal and user ids), text, time of day, whether this terminal sent it, whether it was read, and its type (0 to everyone, 1 private).
 */
public class ChatModel {
    /**
     * The ids are 0 until set, since no constructor fills them.
     */
    private int from_termid;
    private int form_suid;
    private int to_termid;
    private int to_suid;
    /**
     * Receivers of the message; the list is kept by reference, so later changes to the caller's
     * list show here too.
     */
    private List<SendMessageTerm> toTermIdList;
    private String name;
    private String content;
    /**
     * The time of day is kept as text and never parsed here.
     */
    private String time;
    private int type;
    /**
     * Both flags start false until set.
     */
    private boolean send;
    private boolean read;

    public int getFrom_termid() {
        return from_termid;
    }

    public void setFrom_termid(int from_termid) {
        this.from_termid = from_termid;
    }

    public int getForm_suid() {
        return form_suid;
    }

    public void setForm_suid(int form_suid) {
        this.form_suid = form_suid;
    }

    public void setTo_termid(int to_termid) {
        this.to_termid = to_termid;
    }

    public int getTo_suid() {
        return to_suid;
    }

    public void setTo_suid(int to_suid) {
        this.to_suid = to_suid;
    }

    public List<SendMessageTerm> getToTermIdList() {
        return toTermIdList;
    }

    public void setToTermIdList(List<SendMessageTerm> toTermIdList) {
        this.toTermIdList = toTermIdList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
