/*
 * A process-wide java.util.Observable singleton that turns calls from the video scene code into
 * typed posts. Each public method marks the object changed and then hands a freshly built
 * NotifyCmd to notifyObservers, which runs update on every registered observer synchronously on
 * the calling thread. Observers tell posts apart by NotifyCmd.type and cast data according to it.
 */
package com.fenratia.srpaas.video.event;

import org.fenratia.srpaas.entry.ScreenLableAttr;

import java.util.Observable;

/**
 * Bus for the video scene: scene and page changes, share page scrolling, local preview changes and annotations drawn on a watched share. VideoSceneMgrPrestenerImpl observes it.
 */
public class SceneModeEvent extends Observable {
    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see a
     * reference to a half-built instance.
     */
    private static volatile SceneModeEvent instance;

    private SceneModeEvent() {
    }

    public static SceneModeEvent getInstance() {
        // Lock-free path once the instance exists; the second check inside the lock stops two
        // racing first callers from each creating one.
        if (instance == null) {
            synchronized (SceneModeEvent.class) {
                if (instance == null) {
                    instance = new SceneModeEvent();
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

    public void changSenceMode() {
        // Observable.notifyObservers delivers nothing unless the changed flag is set, and it
        // clears the flag again, so every post sets it first.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_VIDEO_SENCE, ""));
    }

    public void changShareSenceMode(int position) {
        setChanged();
        // The int is boxed, so observers read data as an Integer; updatePageNum and
        // changeLocalPreview pass their ints the same way.
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_SHARE_SENCE, position));
    }

    public void changShareonPageScrolled() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_SHARE_ONPAGESSROOLED, ""));
    }

    public void updatePageNum(int page) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_PAGE_NUM, page));
    }

    public void refreshLockVideo() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOCK_VIDEO_SENCE, ""));
    }

    public void isMoveSenceMode(boolean isMove) {
        setChanged();
        // Boxed to Boolean, so observers cast data to Boolean.
        notifyObservers(getNotifyCmd(NotifyType.IS_MOVE_SENCE, isMove));
    }

    public void changeLocalPreview(int cameraMode) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_LOCAL_PERVIEW, cameraMode));
    }

    public void changeBrowsePage() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_BROWSE_PAGE, ""));
    }

    public void setWatchSmallVideo() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_WATCH_SMALL_VIDEO, ""));
    }

    public void onPaintLabel(ScreenLableAttr screenLableAttr) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.WATCH_ADD_LABEL, screenLableAttr));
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
        CHANGE_VIDEO_SENCE, CHANGE_SHARE_SENCE, CHANGE_SHARE_ONPAGESSROOLED, UPDATE_PAGE_NUM, LOCK_VIDEO_SENCE, IS_MOVE_SENCE, CHANGE_LOCAL_PERVIEW, CHANGE_BROWSE_PAGE, UPDATE_WATCH_SMALL_VIDEO, WATCH_ADD_LABEL, ROTATION_CHANGE_SCREEN, BACK_TO_FRONT,
    }
}
