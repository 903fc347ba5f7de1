/*
 * Publishes conference member events, such as the member list, joins, leaves, camera and mute
 * changes, to observers through one shared Observable. Every public method sets the changed flag
 * and posts a new NotifyCmd of a fixed NotifyType with that event's payload. Observers run
 * synchronously on the posting thread and must cast data by type. Methods with no payload send an
 * empty string, and the two mute methods choose between two types from a boolean rather than
 * sending it.
 */
package com.fenratia.srpaas.video.event;

import com.fenratia.srpaas.video.model.bean.TermBean;

import java.util.List;
import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;

public class TermEvent extends Observable {
    static String TAG = TermEvent.class.getName();
    /**
     * Volatile so the unlocked read in getInstance never returns a reference to an object whose
     * construction another thread has not finished.
     */
    private static volatile TermEvent instance = null;

    private TermEvent() {
    }

    /**
     * The first null check skips locking once the instance exists. The check repeated under the
     * class lock keeps a single instance when two threads race on the first call.
     */
    public static TermEvent getInstance() {
        if (instance == null) {
            synchronized (TermEvent.class) {
                if (instance == null) {
                    instance = new TermEvent();
                }
            }
        }
        return instance;
    }

    public enum NotifyType {
        TERM_LIST_FIRST_SUCCESS, NEW_TERM_JOIN_REFRESH, TERM_LEAVE_REFRESH, TERM_JOIN_TIPS, TERM_LEAVE_TIPS, OPEN_CAMERA, CLOSE_CAMERA,
        ON_TERM_LIST_REFRESH, ON_FORCE_MUTE_TIPS,
        JOIN_MEETING_SUCCESS_PRESTER, UPDATE_HANDUP_COUNTS, MEETING_WAITING,
        UPDATE_EXCLUSIVE_CONFID, UPDATE_CAMERA_SRCID, UPDATE_ADD_CAMERA_SRCID,UPDATE_REMOVE_CAMERA_SRCID,UPDATE_LOCK_MEMBER,
        CHANGE_VIDEOINFO,TERM_UNMUTE,TERM_MUTE,TERM_ALL_OR_MUTE,LOCAL_TERM_MUTE,LOCAL_TERM_UNMUTE,UPADTE_BIND_LAYOUT_TERM_NAME,UPADTE_AUDIO_DEVICES_STATUS
    };


    /**
     * Non-static inner class, so each command keeps a reference to this TermEvent and is built
     * only through getNotifyCmd. data is typed Object: MemberInfo for join, leave-tip and
     * camera-srcid events, TermBean for camera open or close, Integer for ids, Boolean for
     * TERM_ALL_OR_MUTE and String for the exclusive conference id.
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
     * Returns a new command holding type and data, so a notification from another thread cannot
     * change what observers of this one receive.
     */
    private NotifyCmd getNotifyCmd(NotifyType type, Object data) {
        NotifyCmd cmd = new NotifyCmd();
        cmd.setType(type);
        cmd.setData(data);
        return cmd;
    }

    public void onTermList(
            List<MemberInfo> members) {
        // Without setChanged, notifyObservers returns without calling anyone. notifyObservers
        // clears the flag again, so each post needs its own setChanged.
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TERM_LIST_FIRST_SUCCESS, members));
    }

    public void termListRefresh() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ON_TERM_LIST_REFRESH, ""));
    }

    public void onNewTermTips(MemberInfo memberInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TERM_JOIN_TIPS, memberInfo));
    }

    public void onNewTermRefresh(MemberInfo memberInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.NEW_TERM_JOIN_REFRESH, memberInfo));

    }

    public void onLeaveTermTips(MemberInfo memberInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TERM_LEAVE_TIPS, memberInfo));
    }

    /**
     * Unlike the join and leave-tip events, this one carries only the conference id, boxed as an
     * Integer, not a MemberInfo.
     */
    public void onTermLeaveRefresh(int confId) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TERM_LEAVE_REFRESH, confId));

    }

    public void openCamera(TermBean termBean) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.OPEN_CAMERA, termBean));
    }

    public void closeCamera(TermBean termBean) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CLOSE_CAMERA, termBean));
    }

    /**
     * The mute state is carried in the type, not the data. unOrMute(true, 5) posts TERM_MUTE with
     * Integer 5, and unOrMute(false, 5) posts TERM_UNMUTE with Integer 5.
     */
    public void unOrMute(boolean mute, int termiId) {
        if (mute) {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.TERM_MUTE, termiId));
        } else {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.TERM_UNMUTE, termiId));
        }
    }
    /**
     * Same split as unOrMute but onto the LOCAL_TERM_MUTE and LOCAL_TERM_UNMUTE types, so
     * observers can handle these separately from the other two mute types.
     */
    public void unOrLocalMute(boolean mute, int termiId) {
        if (mute) {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.LOCAL_TERM_MUTE, termiId));
        } else {
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.LOCAL_TERM_UNMUTE, termiId));
        }
    }

    /**
     * Here the flag itself is the payload, a Boolean under the single type TERM_ALL_OR_MUTE, so
     * observers must read data to tell the two cases apart.
     */
    public void termListAllOrMute(boolean mute) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.TERM_ALL_OR_MUTE, mute));
    }
    public void changeVideoDevice(MemberInfo mMemberInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_VIDEOINFO, mMemberInfo));
    }

    /**
     * 普通与会者进入会议成功
     */
    public void OnRspJoinConfSuccessPrester() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.JOIN_MEETING_SUCCESS_PRESTER, ""));
    }

    /**
     * 更新举手人数
     */
    public void updateHandUpCount() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_HANDUP_COUNTS, ""));
    }

    /**
     * 普通与会者进入会议 进入等待室
     */
    public void OnRspJoinConfWaitingPrester() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.MEETING_WAITING, ""));
    }

    public void updateAddCameraSrcid(MemberInfo memberInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_ADD_CAMERA_SRCID, memberInfo));
    }
    public void onUpdateBindLayoutForTermChangeName(MemberInfo memberInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPADTE_BIND_LAYOUT_TERM_NAME, memberInfo));
    }


    public void updateRemoveCameraSrcid(MemberInfo memberInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_REMOVE_CAMERA_SRCID, memberInfo));
    }

    public void updateCameraSrcid(MemberInfo memberInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_CAMERA_SRCID, memberInfo));
    }

    /**
     * The id is posted as a String, unlike the Integer ids sent by the mute and leave events.
     */
    public void updateExclusiveConfId(String ConfId) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_EXCLUSIVE_CONFID, ConfId));
    }
    public void setLockVideo(SrcidMemeber memeber) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_LOCK_MEMBER, memeber));
    }
    public void updateTermAudioDevicesStatus(MemberInfo memberInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPADTE_AUDIO_DEVICES_STATUS, memberInfo));
    }
}
