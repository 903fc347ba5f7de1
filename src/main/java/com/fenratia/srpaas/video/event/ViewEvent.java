/*
 * Signals UI-side events, mostly finish-activity and finish-dialog events plus share-percentage
 * and roll-call changes, to observers of one shared Observable. Each method sets the changed flag
 * and posts a fresh NotifyCmd. Observers run synchronously on the caller's thread and cast data by
 * type.
 */
package com.fenratia.srpaas.video.event;

import java.util.Observable;

public class ViewEvent extends Observable {
    private static volatile ViewEvent instance = null;

    private ViewEvent() {
    }

    /**
     * Double-checked locking over the volatile field gives one instance even when first calls
     * race, so all posts reach the same observer list.
     */
    public static ViewEvent getInstance() {
        if (instance == null) {
            synchronized (ViewEvent.class) {
                if (instance == null) {
                    instance = new ViewEvent();
                }
            }
        }
        return instance;
    }

    public enum NotifyType {
        FINISH_ACTIVITY, FINISH_ONLIVE_ACTIVITY, FINISH_INVITE_ACTIVITY, FINISH_RECORD_DIALOG, CHANGE_SHARE_PER,FINISH_SHARE_SET_ACTIVITY,
        CHANGE_ROLL_CALL_STATE
    };


    public class NotifyCmd {
        public NotifyType type;
        public Object data;

        public void setType(NotifyType type) {
            this.type = type;
        }

        public void setData(Object data) {
            this.data = data;
        }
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

    public void finishActivity() {
        // notifyObservers only acts while the changed flag is set, so setChanged comes first on
        // every post.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.FINISH_ACTIVITY, ""));
    }

    public void finishOnliveActivity() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.FINISH_ONLIVE_ACTIVITY, ""));
    }

    public void finishInviteActivity() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.FINISH_INVITE_ACTIVITY, ""));
    }

    public void finishRecordDialog() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.FINISH_RECORD_DIALOG, ""));
    }

    /**
     * per arrives in data as a boxed Integer. For example, changeSharePer(50) posts
     * CHANGE_SHARE_PER with Integer 50.
     */
    public void changeSharePer(int per) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_SHARE_PER, per));
    }

    public void finishShareSetActivity() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.FINISH_SHARE_SET_ACTIVITY, ""));
    }

    public void changeRollCall(boolean enable) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_ROLL_CALL_STATE, enable));
    }
}
