/*
 * Keeps subtitle display settings behind getters; with no setters or constructor arguments the
 * values must come from outside the class, otherwise both strings are null, every int 0 and both
 * switches false.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

/**
 * How a subtitle is shown: colours (#rrggbb), font size, position, display time and roll speed.
 */
public class SubtitleInfo implements Serializable {
    /**
     * The colours stay strings; nothing here parses or checks them, so a malformed value reaches
     * whoever parses it.
     */
    private String msgcolor;
    private String msgbgcolor;
    private int msgfontsize;
    private int msgpos;
    private int displaytime;
    private int rollspeed;
    private boolean enableMsgBg;
    private boolean enablemsgroll;

    public String getMsgcolor() {
        return msgcolor;
    }

    public String getMsgbgcolor() {
        return msgbgcolor;
    }

    public int getMsgfontsize() {
        return msgfontsize;
    }

    public int getMsgpos() {
        return msgpos;
    }

    public int getDisplaytime() {
        return displaytime;
    }

    public int getRollspeed() {
        return rollspeed;
    }

    public boolean isEnableMsgBg() {
        return enableMsgBg;
    }

    public boolean isEnablemsgroll() {
        return enablemsgroll;
    }
}
