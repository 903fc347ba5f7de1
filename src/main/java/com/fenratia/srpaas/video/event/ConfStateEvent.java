/*
 * Broadcasts conference join, start and end states to observers through one shared
 * java.util.Observable. Each posting method sets the changed flag, wraps a NotifyType and its
 * payload in a new NotifyCmd, and hands it to notifyObservers. That call runs each registered
 * observer's update on the caller's thread and then clears the flag. An observer must call
 * addObserver on the instance from getInstance before a post to receive it, because earlier posts
 * are not kept.
 */
package com.fenratia.srpaas.video.event;

import java.util.Observable;

public class ConfStateEvent extends Observable {
    private static volatile ConfStateEvent instance;

    private ConfStateEvent() {
    }

    /**
     * The first call builds the instance under the class lock. The volatile field makes the
     * written reference visible to other threads, and later calls return it without locking.
     */
    public static ConfStateEvent getInstance() {
        if (instance == null) {
            synchronized (ConfStateEvent.class) {
                if (instance == null) {
                    instance = new ConfStateEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Fills a new NotifyCmd for each post and returns it, so delivery of one post is not
     * changed by another.
     */
    private NotifyCmd getNotifyCmd(NotifyType type, Object data) {
        NotifyCmd notifyCmd = new NotifyCmd();
        notifyCmd.setType(type);
        notifyCmd.setData(data);
        return notifyCmd;
    }

    /**
     * The int is boxed, so observers read data as an Integer. For example, joinUrlConfIdError(7)
     * delivers type JOIN_URL_CONF_ERROR with data Integer 7.
     */
    public void joinUrlConfIdError(int confId) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.JOIN_URL_CONF_ERROR, confId));
    }

    public void reTurnCurrentConf() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RETUNR_CORRENT_CONF, ""));
    }

    /**
     * The posts that carry a url (this one, joinUrlDifferentConf and endUrlConf) deliver the
     * String unchanged in data.
     */
    public void openJoinUrlConf(String url) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.OPEN_URL_JOIN_CONF, url));
    }

    public void joinUrlDifferentConf(String url) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.JOIN_URL_DIFFERENT_CONF, url));
    }

    public void joinUrlDifferentConfWait(int confId) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.JOIN_URL_DIFFERENT_WAIT, confId));
    }

    /**
     * errorCode reaches observers as an Integer under JOIN_OR_START_MEET_FAIL.
     */
    public void onMeetingFail(int errorCode) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.JOIN_OR_START_MEET_FAIL, errorCode));
    }

    public void startUrlDifferentConf() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.START_URL_DIFFERENT_CONF, ""));
    }

    public void startUrlDifferentConfWait() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.START_URL_DIFFERENT_WAIT, ""));
    }

    public void endUrlConf(String url) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.END_URL_CONF, url));
    }

    public void endUrlConfVideo() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.END_URL_CONF_VIDEO, ""));
    }

    public void imEndMeeting(String etraParam) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.END_IM_MEETING, etraParam));
    }

    public void imEndConfVideo() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.IM_END_CONF_VIDEO, ""));
    }

    public void sameMeetingMsg() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ENTER_SAME_MEETING, ""));
    }

    public void hideActionBar() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.HIDE_ACTION_BAR, ""));
    }

    public void reqApplyShare(String curName) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.REQ_APPLY_SHARE, curName));
    }

    /**
     * As a non-static inner class, each NotifyCmd keeps a reference to this ConfStateEvent. Its
     * fields are public, and one object goes to all observers of a post, so an observer that
     * changes it alters what later observers see.
     */
    public class NotifyCmd {
        public NotifyType type;
        public Object data;

        public void setType(NotifyType type) {
            this.type = type;
        }

        public void setData(Object arg) {
            data = arg;
        }
    }

    public enum NotifyType {
        JOIN_URL_CONF_ERROR, RETUNR_CORRENT_CONF, OPEN_URL_JOIN_CONF, JOIN_URL_DIFFERENT_CONF, JOIN_URL_DIFFERENT_WAIT, JOIN_OR_START_MEET_FAIL, START_URL_DIFFERENT_CONF, START_URL_DIFFERENT_WAIT,END_URL_CONF,END_URL_CONF_VIDEO,END_IM_MEETING,IM_END_CONF_VIDEO,ENTER_SAME_MEETING, HIDE_ACTION_BAR, REQ_APPLY_SHARE
    }

}
