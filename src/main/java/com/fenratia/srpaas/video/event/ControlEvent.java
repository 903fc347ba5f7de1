/*
 * Serves as the meeting control bus: one shared java.util.Observable through which code posts
 * commands such as mute, hand raise, member changes, stream statistics, subtitles and screen
 * actions. Each posting method sets the changed flag, builds a new NotifyCmd from a NotifyType and
 * its payload, and calls notifyObservers. Each registered observer's update therefore runs on the
 * posting thread before the method returns. Some posts first write a trace line through
 * PubLogUtil.writeToFile. Observers must switch on NotifyCmd.type and cast data to the type that
 * post uses.
 */
package com.fenratia.srpaas.video.event;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.listener.GetSRAvtivityListener;
import com.fenratia.srpaas.video.model.bean.Term;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;
import com.fenratia.srpaas.video.model.entry.TermLeave;

import java.util.List;
import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRRecvStreamInfo;
import org.fenratia.srpaas.entry.SRSendStreamInfo;

public class ControlEvent extends Observable {

    private ControlEvent() {
    }

    /**
     * Checks the instance without locking, then checks again inside the class lock, so only the
     * first caller constructs it. The volatile field declared below makes the new object visible
     * to other threads.
     */
    public static ControlEvent getInstance() {

        if (instance == null) {
            synchronized (ControlEvent.class) {
                if (instance == null) {
                    instance = new ControlEvent();
                }
            }
        }
        return instance;
    }

    /**
     * The field has no initializer, so it is null until the first getInstance call, and placing it
     * below the method has no effect.
     */
    private static volatile ControlEvent instance;

    SRLog log = new SRLog(ControlEvent.class.getName(), BaseAppConfigure.LOG_LEVE);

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
     * The PubLogUtil trace is written before the post, so it appears in the log even when no
     * observer is registered. The boolean reaches observers as a Boolean.
     */
    public void refreshLoalVideo(boolean isCheck) {
        PubLogUtil.writeToFile("", "ControlEvent.....refreshLoalVideo() ....");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOCAL_VIDEO, isCheck));
    }

    public void refreshChangeName(Term term) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_TERM_NAME, term));
    }

    public void ThirdInvite() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.THIRD_INVITE, ""));
    }

    public void changeCameraEvent() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_CAMERA_EVENT, ""));
    }

    public void resetDriveSence() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.RESET_DRIVESENCE_MIC, ""));
    }

    public void changeLarageSmall() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_LARGE_SAMLL, ""));
    }

    public void participantLiat() {
        PubLogUtil.writeToFile("", "ControlEvent.....participantLiat() 参会人列表....");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.PARTICIPANT_LIST, ""));
    }

    /**
     * Posts the TermLeave object as given, and observers receive that same reference.
     */
    public void removeTerm(TermLeave trem) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.REMOVE_TERM, trem));
    }

    public void changeName(MemberInfo memberInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_NAME, memberInfo));
    }

    /**
     * localSpeakBack and localMuteBack use separate types but the same kind of Boolean payload, so
     * an observer must check type to know which state the flag describes.
     */
    public void localSpeakBack(boolean isMice) {
        PubLogUtil.writeToFile("", "ControlEvent.....localSpeakBack() ....");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOACL_SPEAK_CALLBACK, isMice));
    }

    public void localMuteBack(boolean isMice) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOACL_MUTE_CALLBACK, isMice));
    }


    public void startOrStopRecordingMeet() {
        PubLogUtil.writeToFile("", "ControlEvent.....startOrStopRecordingMeet() ....");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.START_OR_STOP_RECORDING, ""));
    }

    public void endOrLeaveMeeting() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.END_OR_LEAVEMEETING, ""));
    }

    public void setMaster() {
        PubLogUtil.writeToFile("", "ControlEvent.............setMaster......UPDATE_MASTER");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_MASTER, ""));
    }

    public void localHandUp(boolean isMice) {
        PubLogUtil.writeToFile("", "ControlEvent.....localHandUp() ....");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.LOCAL_HAND_UP, isMice));
    }

    public void onActiveVoice(MemberInfo memberInfo) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ACTIVE_VOICE, memberInfo));
    }

    /**
     * Posts the given list of received stream statistics under GET_RECV_STREAM_INFO. The list is
     * not copied, so changes made to it after the call are seen by any observer that kept it.
     */
    public void getRecvStreamInfo(List<SRRecvStreamInfo> streamInfos) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.GET_RECV_STREAM_INFO, streamInfos));
    }

    /**
     * Follows the same pattern for sent streams, with data holding the List of SRSendStreamInfo.
     */
    public void getSendStreamInfo(List<SRSendStreamInfo> streamInfos) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.GET_SEND_STREAM_INFO, streamInfos));
    }

    public void setTestPop() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SET_POP_VIEW, ""));
    }

    public void openMoreSetup() {
        PubLogUtil.writeToFile("", "ControlEvent.....openMoreSetup() 更多....");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.OPEN_MORE_SETUP, ""));
    }

    public void updateLockConfState(boolean isLock) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_LOCK_CONF_STATE, isLock));
    }

    public void updateSendMessage(ChatModel chatModel) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_SEND_MESSAGE, chatModel));
    }

    public void changeScence() {
        PubLogUtil.writeToFile("", "ControlEvent.....changeScence()布局....");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHANGE_SCENCE, ""));
    }

    /**
     * Posts the GetSRAvtivityListener object itself as data, for observers that handle
     * INVITE_JOIN_MEETING.
     */
    public void onInvite(GetSRAvtivityListener activerList) {
        PubLogUtil.writeToFile("", "ControlEvent.....onInvite() ....");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.INVITE_JOIN_MEETING, activerList));
    }

    public void onMicState() {
        PubLogUtil.writeToFile("", "ControlEvent.....onMicState() ....");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SHOW_MIC_STATE, ""));
    }

    public void updateShareStatus() {
        PubLogUtil.writeToFile("", "ControlEvent.....updateShareStatus() ....");
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_CUR_SHARE_STATUS, ""));
    }

    /**
     * Posts the MemberInfo under UPDATE_MEMBERINFO. changeName and onActiveVoice also carry a
     * MemberInfo, under CHANGE_NAME and ACTIVE_VOICE, so only the type tells observers which event
     * it is.
     */
    public void updateMemberInfo(MemberInfo info) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_MEMBERINFO, info));
    }

    /**
     * Sends the TerSubtitleBean under UPDATE_SUBTITLE_SHOW. updateHideSubtitle below sends the
     * matching UPDATE_SUBTITLE_HIDE.
     */
    public void updateSubtitle(TerSubtitleBean terSubtitleBean) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_SUBTITLE_SHOW, terSubtitleBean));
    }

    public void updateHideSubtitle() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_SUBTITLE_HIDE, ""));
    }

    public void updateMemberMicState(){
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_MEMBER_MIC_STATE, ""));
    }
    public void updateLocalMicState(){
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_LOCAL_MIC_STATE, ""));
    }

    /**
     * Each post gets a new instance, so an observer that alters type or data changes what later
     * observers of that same post see, but not other posts.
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

    /**
     * A constant reaches observers only when a method here posts it, because getNotifyCmd is the
     * only place a NotifyCmd is built. The ordinal() values follow this order, so inserting a
     * constant shifts the values of those after it.
     */
    public enum NotifyType {

        END_OR_LEAVEMEETING, LOACL_MUTE_CALLBACK, LOACL_SPEAK_CALLBACK, PARTICIPANT_LIST, LOCAL_HAND_UP, LOCAL_VIDEO, REMOVE_TERM, CHANGE_NAME, CHANGE_TERM_NAME, ACTIVE_VOICE, GET_STREAM_INFOS, GET_SEND_STREAM_INFO, GET_RECV_STREAM_INFO, SET_POP_VIEW,
        OPEN_MORE_SETUP, UPDATE_LOCK_CONF_STATE, START_OR_STOP_RECORDING, UPDATE_MASTER, MEET_NETWORK_STATE, UPDATE_SEND_MESSAGE, CHANGE_SCENCE, THIRD_INVITE, CHANGE_CAMERA_EVENT, RESET_DRIVESENCE_MIC, CHANGE_LARGE_SAMLL, SHOW_MIC_STATE, INVITE_JOIN_MEETING, UPDATE_CUR_SHARE_STATUS, UPDATE_MEMBERINFO, UPDATE_SUBTITLE_SHOW, UPDATE_SUBTITLE_HIDE, UPDATE_MEMBER_MIC_STATE, UPDATE_LOCAL_MIC_STATE,
    }
}
