package com.fenratia.srpaas.video.event;

import org.fenratia.srpaas.entry.MeetingInfo;

import java.util.Observable;

/**
 * Bus for meeting data the host app keeps: a meeting joined (for the history), the meeting state as it changes, and dropping the temporary join conference id.
 */
public class DataEvent extends Observable {
    private static volatile DataEvent instance;

    private DataEvent() {
    }

    public static DataEvent getInstance() {
        if (instance == null) {
            synchronized (DataEvent.class) {
                if (instance == null) {
                    instance = new DataEvent();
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

    public void addHistoryMeet(MeetingInfo meetingInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ADD_HISTORY_MEET, meetingInfo));
    }

    public void getMeetingState(int meetingState) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.MEETING_STATE, meetingState));
    }

    public void clearTempJoinConfid() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CLEAR_TEMP_JOIN_CONFID, ""));
    }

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
        ADD_HISTORY_MEET, MEETING_STATE, CLEAR_TEMP_JOIN_CONFID,
    }
}
