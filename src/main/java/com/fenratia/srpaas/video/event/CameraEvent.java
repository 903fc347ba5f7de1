/*
 * Broadcasts camera commands to registered observers through one shared java.util.Observable. Each
 * posting method marks the object changed, wraps a NotifyType and its data in a new NotifyCmd, and
 * calls notifyObservers. That call runs each observer's update on the calling thread before
 * returning and then clears the changed flag. Observers tell posts apart by NotifyCmd.type and
 * cast data to match it.
 */
package com.fenratia.srpaas.video.event;

import com.fenratia.srpaas.video.model.entry.CamerasEntry;

import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.entry.capture.PtzEntry;

public class CameraEvent extends Observable {
    private static volatile CameraEvent instance;

    private CameraEvent() {
    }

    /**
     * The volatile field and the second check inside the class lock mean one instance is built on
     * first use, and every thread sees it fully constructed.
     */
    public static CameraEvent getInstance() {
        if (instance == null) {
            synchronized (CameraEvent.class) {
                if (instance == null) {
                    instance = new CameraEvent();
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
     * setChanged must come first, because notifyObservers does nothing unless the changed flag is
     * set. The boolean arrives in data as a Boolean.
     */
    public void colseLocalCamera(boolean isChecked) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOCAL_CAMERA_CLOSE, isChecked));

    }

    public void openLocalCamera(boolean isChecked) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOCAL_CAMERA_OPEN, isChecked));
    }

    public void updateLocalCameraState(boolean isChecked) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_LOCAL_CAMERA_STATE, isChecked));
    }

    /**
     * Posts the CamerasEntry object itself, and the shown code makes no copy of it.
     */
    public void changeCamera(CamerasEntry model) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CAMERA_CHANGE, model));
    }

    public void pauseCamera(){
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.PAUSE_CAMERA, ""));
    }

    public void resumeCamera(){
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RESUME_CAMERA, ""));
    }

    public void uvcControlCamera(PtzEntry model) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CAMERA_UVC_CONTROL, model));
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
        CAMERA_CHANGE, LOCAL_CAMERA_CLOSE, LOCAL_CAMERA_OPEN, UPDATE_LOCAL_CAMERA_STATE, RESUME_CAMERA, PAUSE_CAMERA, CAMERA_UVC_CONTROL,
    }
}
