package com.fenratia.srpaas.video.event;

import org.fenratia.srpaas.entry.ScreenLableAttr;

import java.util.Observable;

/**
 * Bus for the screen share service: annotations received, the screen turning, enabling the annotation tools while a share request is open, and removing the share float views.
 */
public class ScreenShareEvent extends Observable {
    private static volatile ScreenShareEvent instance;
    private NotifyCmd notifyCmd = new NotifyCmd();

    private ScreenShareEvent() {
    }

    public static ScreenShareEvent getInstance() {
        if (instance == null) {
            synchronized (ScreenShareEvent.class) {
                if (instance == null) {
                    instance = new ScreenShareEvent();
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

    public void acceptAddWatchLabel(ScreenLableAttr screenLableAttr) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ACCEPT_WATCH_LABEL, screenLableAttr));
    }

    public void destroyShareFloat() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.DESTROY_SHARE_FLOAT, ""));
    }

    public void updateScreen() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_SRCEEN_DIRECTION, ""));
    }

    public void isEnableLabel(boolean isEnable) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SHARE_ENABLE_LABEL, isEnable));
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
        ACCEPT_WATCH_LABEL, DESTROY_SHARE_FLOAT, UPDATE_SRCEEN_DIRECTION, SHARE_ENABLE_LABEL,
    }
}
