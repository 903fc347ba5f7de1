package com.fenratia.srpaas.video.event;

import java.util.Observable;

/**
 * Bus for the annotation mode of a share: showLabelSence when the annotation palette opens, stopLabelSence when it closes; the meeting screen hides or restores its bars.
 */
public class LabelEvent extends Observable {
    private static volatile LabelEvent instance;
    private NotifyCmd notifyCmd = new NotifyCmd();

    private LabelEvent() {
    }

    public static LabelEvent getInstance() {
        if (instance == null) {
            synchronized (LabelEvent.class) {
                if (instance == null) {
                    instance = new LabelEvent();
                }
            }
        }
        return instance;
    }

    /**
     * One NotifyCmd carries every post, so observers read type and data only inside update.
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {
        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }
        notifyCmd.setType(type);
        notifyCmd.setData(data);
        return notifyCmd;
    }

    public void showLabelSence() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SHOW_LABEL_SENCE, ""));
    }

    public void stopLabelSence() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.STOP_LABEL_SENCE, ""));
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
        SHOW_LABEL_SENCE, STOP_LABEL_SENCE,
    }
}
