/*
 * Broadcasts screen-sharing and conference-layout events to observers through one shared
 * Observable instance. Each public method sets the changed flag, wraps a NotifyType and its
 * payload in a fresh NotifyCmd, and calls notifyObservers, which runs each registered observer's
 * update on the caller's thread before returning. Observers tell events apart by NotifyCmd.type
 * and must cast data to match it. Events with no payload carry an empty string rather than null.
 */
package com.fenratia.srpaas.video.event;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.List;
import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.srpaas.entry.SRLayoutInfo;
import org.fenratia.srpaas.entry.ScreenLableAttr;

public class ShareEvent extends Observable {
    SRLog log = new SRLog(ShareEvent.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Volatile so a thread reading this field outside the lock in getInstance sees a fully
     * constructed object, not a partly initialised one.
     */
    private static volatile ShareEvent instance = null;

    /**
     * Private so every caller reaches the same instance through getInstance, and observers added
     * to it receive every event posted here.
     */
    private ShareEvent() {
    }

    /**
     * Double-checked locking: the unsynchronised check keeps later calls cheap, and the second
     * check inside the lock stops two threads that both saw null from creating two instances.
     */
    public static ShareEvent getInstance() {
        if (instance == null) {
            synchronized (ShareEvent.class) {
                if (instance == null) {
                    instance = new ShareEvent();
                }
            }
        }
        return instance;
    }

    public enum NotifyType {
        SHARE_PICTURE,START_SHARE, STOP_SHARE, START_SCREEN_SHARE, SHARE_REQUEST, SURE_REQUEST_SHARE, ACCEPT_SHARE,
        CLOSE_SHARE, START_SHOT,STOP_SHOT,AGREE_REQUEST_SHARE,REQUEST_ADD_WATCH_LABEL,
        SHOW_OR_HIDE_SMALLVIDEO, RESET_CONFENCE_STATUS,SET_CHAIRMAN_MODE,UPDATE_FOCUS,UPDATE_SHARE_LIMIT_TIME,
        MASTER_STOP_SHARE
    };


    /**
     * Inner, non-static class, so instances are created only through an enclosing ShareEvent,
     * which getNotifyCmd does. The runtime type of data depends on type: Integer for ACCEPT_SHARE
     * and CLOSE_SHARE, Boolean for SHOW_OR_HIDE_SMALLVIDEO, and a List for SET_CHAIRMAN_MODE.
     */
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
     * Builds and returns a new command for each notification, so a later notification does not
     * change a command that observers are still reading.
     */
    private NotifyCmd getNotifyCmd(NotifyType type, Object data) {
        NotifyCmd cmd = new NotifyCmd();
        cmd.setType(type);
        cmd.setData(data);
        return cmd;
    }


    public void SharePicture() {
        // setChanged must come first, because Observable.notifyObservers does nothing unless the
        // changed flag is set. It clears the flag after notifying, so every post repeats this
        // pair.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SHARE_PICTURE, ""));

    }

    public void startShare() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.START_SHARE, ""));
    }

    public void stopShare() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.STOP_SHARE, ""));
    }

    public void startShotScreen() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.START_SHOT, ""));
    }

    public void stopShotScreen() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.STOP_SHOT, ""));
    }

    public void startScreenShare() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.START_SCREEN_SHARE, ""));
    }

    public void masterStopShare()
    {
        log.E("masterStopShare=====主持人停止共享");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.MASTER_STOP_SHARE,""));
    }


    public void AgreeRequestShare() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.AGREE_REQUEST_SHARE,""));
    }
    //申请观看标签
    public void requestAddWatchLabel(ScreenLableAttr screenLableAttr) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.REQUEST_ADD_WATCH_LABEL,screenLableAttr));
    }

    public void requestShare(MemberInfo memberInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SHARE_REQUEST, memberInfo));

    }

    public void requestSendShare() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SURE_REQUEST_SHARE, ""));
    }

    /**
     * The int is boxed to an Integer in data. For example, acceptShare(1) delivers type
     * ACCEPT_SHARE with data Integer 1, so observers cast to Integer.
     */
    public void acceptShare(int status) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ACCEPT_SHARE, status));
    }

    public void closeShare(int status) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CLOSE_SHARE, status));
    }


    public void hideOrShowSmallVideo(boolean isHide) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SHOW_OR_HIDE_SMALLVIDEO, isHide));
    }
    public void resetConfenceStatus()
    {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RESET_CONFENCE_STATUS,""));
    }
    public void setChairmanMode(List<SRLayoutInfo> layout)
    {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SET_CHAIRMAN_MODE,layout));
    }
    public void setFocusInfo(SrcidMemeber data)
    {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_FOCUS,data));
    }
    public void updateShareTime(int currTime)
    {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_SHARE_LIMIT_TIME,currTime));
    }



}
