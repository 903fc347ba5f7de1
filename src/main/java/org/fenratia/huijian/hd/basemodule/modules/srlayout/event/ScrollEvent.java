/*
 * Broadcasts left-to-right and top-to-bottom scroll notifications to java.util.Observable
 * observers from a lazily created singleton. Both trigger methods pass the same reused NotifyCmd,
 * overwriting its type and setting its data to an empty string, so observers should read it during
 * the callback rather than keep a reference to it.
 */
package org.fenratia.huijian.hd.basemodule.modules.srlayout.event;

import java.util.Observable;

public class ScrollEvent extends Observable {
    /**
     * Volatile lets the double-checked locking in getInstance publish the instance only after its
     * construction has completed.
     */
    private static volatile ScrollEvent instance;
    private NotifyCmd notifyCmd;

    private ScrollEvent() {
        notifyCmd = new NotifyCmd();
    }

    public static ScrollEvent getInstance() {
        if (instance == null) {
            synchronized (ScrollEvent.class) {
                if (instance == null) {
                    instance = new ScrollEvent();
                }
            }
        }
        return instance;
    }

    /**
     * 复用同一个通知命令对象，更新其类型和数据
     */
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object object) {
        if (notifyCmd == null) {
            notifyCmd = new NotifyCmd();
        }
        notifyCmd.setType(type);
        notifyCmd.setData(object);
        return notifyCmd;
    }

    public void leftToRight() {
        // Without setChanged, Observable.notifyObservers returns without calling any observer.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LEFT_TO_RIGHT, ""));
    }

    public void topToBottom() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TOP_TO_BOTTOM, ""));
    }

    public enum NotifyType {
        LEFT_TO_RIGHT, TOP_TO_BOTTOM
    }

    public class NotifyCmd {
        public Object data;
        public NotifyType type;

        public void setData(Object data) {
            this.data = data;
        }

        public void setType(NotifyType type) {
            this.type = type;
        }
    }
}
