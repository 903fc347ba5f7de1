/*
 * Turns every meeting-service callback from the SRPaas SDK into a NotifyCmd, which pairs a
 * NotifyType with a payload, and broadcasts it through java.util.Observable. Most callbacks first
 * repackage their arguments into a bean or map, then call setChanged and notifyObservers on the
 * SDK's calling thread. Decoded video frames skip the observers and go straight to a single
 * ISRVideoRenderListener. Shared state links the callbacks: OnMeetPort records confId for later
 * join, exit and new-terminal events, a successful terminal list enables active-voice events, and
 * stopJoinMeeting turns a later join success into a leave. The class is one instance that
 * registers itself with the meeting service when built, and clear unregisters it and drops the
 * instance so the next getInstance builds a fresh one.
 */
package com.fenratia.srpaas.video.event;

import com.fenratia.srpaas.base.error.AppError;
import com.fenratia.srpaas.base.error.ErrConfigure;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.model.bean.RunningBean;
import com.fenratia.srpaas.video.model.bean.SourceBean;
import com.fenratia.srpaas.video.model.bean.Term;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.bean.TermListBean;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.DualVideoShare;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;
import com.fenratia.srpaas.video.model.entry.TermLeave;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.RollCallEntry;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.util.EnContext;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareUtil;
import org.fenratia.srpaas.entry.ConfInfoStatus;
import org.fenratia.srpaas.entry.GroupMeetingRoomInfo;
import org.fenratia.srpaas.entry.LiveSetting;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.SRConfRollCallStatus;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRError;
import org.fenratia.srpaas.entry.SRLayoutInfo;
import org.fenratia.srpaas.entry.SRMediaPInfo;
import org.fenratia.srpaas.entry.SRRecvStreamInfo;
import org.fenratia.srpaas.entry.SRRollCallInfo;
import org.fenratia.srpaas.entry.SRRollCallTerInfo;
import org.fenratia.srpaas.entry.SRSendStreamInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.SameTermChangeInfo;
import org.fenratia.srpaas.entry.SameTermChangeVideoDeviceInfo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpaas.entry.SubtitleInfo;
import org.fenratia.srpaas.entry.TermInfo;
import org.fenratia.srpaas.entry.VoiceActiveInfo;
import org.fenratia.srpaas.sdk.MeetingServiceListener;
import org.fenratia.srpaas.sdk.SRPaas;
import org.fenratia.srpaas.sdk.SRPaasSDK;

/**
 * 会议服务回调实现类
 */

public class SDKBackEvent extends Observable implements
        MeetingServiceListener {

    /**
     * The tag names every log line written by this class, both through the SRLog instance below
     * and through PubLogUtil file logging.
     */
    static String TAG = SDKBackEvent.class.getName();
    static SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * The single command object reused for active-voice events; the constructor creates it and
     * getNotifyCmd refills it.
     */
    private NotifyCmd notifyCmd;

    /**
     * The SDK handle is static and built lazily by the constructor. clear nulls it, so the next
     * instance fetches SRPaasSDK.getInstance again.
     */
    private static SRPaasSDK srpaasSdk;

    /**
     * Each constant labels one kind of broadcast, and observers switch on it to know how to cast
     * NotifyCmd.data. The payload type depends on the callback: a bean, a Map, a list, a boxed int
     * or boolean, an error object or an empty string.
     */
    public enum NotifyType {
        TERM_LIST, // 终端列表
        NEW_TERM_JOIN, // 新终端加入
        TERM_LEAVE, // 终端离开
        MUTE, // 静音
        UN_MUTE, // 取消静音
        EXIT_CONFIG, // 离开会议
        CHAIR_END_MEETING, // 主持人结束会议
        MEETING_ERROR, // 会议错误
        OPEN_CAMERA,
        CLOSE_CAMERA,
        DUAL_VIDEO_FAILER,
        DUAL_VIDEO_SUCCESS,
        OTHER_DUAL_VIDEO_CLOSE,//关闭双流
        OTHER_DUAL_VIDEO_OPEN,
        REQUEST_SHARE, // 请求共享(单流)
        ALL_MUTE_OR_UNMUTE,//全员静音或不静音
        LOCK_CONF_STATUS,//锁会议状态
        CHANGE_TERM_NAME,//修改终端昵称
        HAND_UP,//举手
        SET_MASTER,//主持人身份切换
        ON_MEET_PORT,//会议网络端口（错误信息或端口号）即将入会成功
        JOIN_MEETING_SUCCESS, //入会成功
        LOCK_OR_UNLOCK, //是否焦点视频
        ON_ACTIVIE_VOICE,//活动声音终端列表
        SEND_STREAM_INFO,//发流信息
        RECV_STREAM_INFO,//收流信息
        TERM_LIST_ERROR,
        SR_SERVER_ERROR_CODE,
        RUNNING_STATUS_TERM,
        JNI_EXCEPTION,
        FORCE_MUTE_OR_UNMUTE, //强制静音不静音
        GET_CONFINFO_STATE_SUCCESS,
        GET_CONFINFO_STATE_FAILE,
        MEETING_RECORD_STATE,
        GET_ALL_MPINFO,
        GET_MPSCREEN_INFO,
        UPDATE_ADD_PATICIPANTS,
        UPDATA_DEL_PATICIPANTS,
        INVITE_SUCCESS,
        INVITE_FAILER,
        SPECIAL_TYPE_TRANSFER, //特殊终端变更
        MEETING_RECORD_ERROR,  //录制错误信息
        ONLIVE_ERROR,  //视频直播
        ONLIVE_SUCCESS,  //视频直播
        RECVCONFMESSAGE_CALLBACK,//接收会议消息回调
        ON_SERVER_OK_CALLBACK,//与服务器连通回调
        PERMISSION_HANDUP_CALLBACK,//授权举一手
        ALL_HANDDOWN_CALLBACK,//全员放下
        JOIN_GROUP_MEETING_ROOM,//加入了小组会议房间
        WATCH_SCREEN_LABEL, //观看方添加标记
        ADD_VIDEO_SOURCE,//添加视频源
        CHANGE_VIDEO_SOURCE_NAME,//修改视频源名称
        REMOVE_VIDEO_SOURCE,//关闭视频源
        CHANGE_VIDEO_SOURCE_PRIORITY,//修改优先级
        SAMETERM_CHANGEVIDEO_DEVICEINFO,//视频设备添加或删除
        SHARE_STATUS_DUAL_INFO, //双流广播信息
        TER_SUBTITLE_START,//弹幕开始
        TER_SUBTITLE_STOP,//弹幕停止
        CHANGE_CONFMODE_CALLBACK,//会议模式修改
        SCREEN_LAYOUT_CALLBACK,
        STOP_SHARE_TO_MASTER,//停止共享
        CHANGE_SHARE_PROPERTIES,
        ROLL_CALL_MODIFY_LIST,
        ROLL_CALL_INFO_STATUS,
        ROLL_CALL_CONF_STATUS,
        ROLL_CALL_TERM,
        ROLL_CALL_TERM_RESULT,
        ROLL_CALL_BROADCAST_STATUS
    }

    /**
     * This inner class is not static, so every command is tied to this SDKBackEvent instance. Its
     * public type and data fields are what observers read in update.
     */
    public class NotifyCmd {

        public NotifyType type;
        public Object data;

        /**
         * The no-argument constructor is used only for the reusable active-voice command, whose
         * fields are set later through the setters.
         */
        NotifyCmd() {
        }

        public void setData(Object data) {
            this.data = data;
        }

        public void setType(NotifyType type) {
            this.type = type;
        }

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    private ISRVideoRenderListener isrVideoRenderListener = null;

    // 活动声音回调频繁，复用同一个NotifyCmd对象
    private synchronized NotifyCmd getNotifyCmd(NotifyType type, Object data) {
        // Active-voice commands share one object, so an observer that keeps the command past
        // update will see its type and data replaced by the next voice callback. Every other type
        // gets a new object on each call.
        if (type == NotifyType.ON_ACTIVIE_VOICE) {
            if (notifyCmd == null) {
                notifyCmd = new NotifyCmd();
            }
            notifyCmd.setType(type);
            notifyCmd.setData(data);
            return notifyCmd;
        }
        return new NotifyCmd(type, data);
    }

    /**
     * Static, so it survives clear's reset of instance. It is true only after a constructor has
     * found a non-null meeting service and registered with it. getInstance reads it to decide
     * whether to enter the locked block.
     */
    private static boolean isAddMesstingListener = false;
    /**
     * Starts empty and is set from the meeting subject in OnMeetPort. The join-success map, the
     * exit state and new-terminal forwarding all read it, so before OnMeetPort those carry an
     * empty string.
     */
    private String confId = "";
    /**
     * Volatile so the unlocked null check in getInstance sees a fully built instance that another
     * thread published.
     */
    private static volatile SDKBackEvent instance;

    /**
     * Field initializers run before this body, so the log prints false and the reset is a no-op
     * for a new object. Registration happens only when getMeetingService returns non-null;
     * otherwise this instance gets no SDK callbacks and isAddMesstingListener stays false.
     */
    private SDKBackEvent() {
        PubLogUtil.writeToFile(TAG,"SDKBackEvent....init...isStopJoinMeeting:"+ isStopJoinMeeting);
        isStopJoinMeeting = false;
        notifyCmd = new NotifyCmd();
        if (srpaasSdk == null)
            srpaasSdk = SRPaasSDK.getInstance();
        if (srpaasSdk.getMeetingService() != null){
            PubLogUtil.writeToFile(TAG,"SDKBackEvent....init...addMeetingServiceListener");
            srpaasSdk.getMeetingService().addMeetingServiceListener(this);
            isAddMesstingListener = true;
        }
    }

    /**
     * Double-checked creation: the fast path returns the existing instance without locking. The
     * second null check inside the lock stops two threads racing after clear from both building an
     * instance and registering it twice.
     */
    public static SDKBackEvent getInstance() {
        PubLogUtil.writeToFile(TAG,"SDKBackEvent...isAddMesstingListener："+ isAddMesstingListener +"  instance:"+ instance);
        if (instance == null || !isAddMesstingListener) {
            synchronized (SDKBackEvent.class) {
                if (instance == null)
                    instance = new SDKBackEvent();
            }
        }
        return instance;
    }

    /**
     * The leave bean always carries the terminal id. The error is attached only when the SDK
     * supplies one, so observers must allow getSrError to be null.
     */
    @Override
    public void onTermLeaveCallBack(int termId, SRError srError) {
        PubLogUtil.writeToFile(TAG,"SDKBackEvent......onTermLeaveCallBack.......leaveterid:" + termId);
        TermLeave termLeave = new TermLeave();
        termLeave.setLeaveterid(termId);
        if (srError != null) {
            termLeave.setSrError(srError);
        }
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.TERM_LEAVE, termLeave));
    }

    /**
     * Sets a flag that OnRspJoinConfSuccess reads when the join reply arrives. A join that was
     * abandoned while pending is then left at once instead of reported.
     */
    public void stopJoinMeeting(){
        isStopJoinMeeting = true;
        PubLogUtil.writeToFile(TAG,"stopJoinMeeting................");
    }
    /**
     * Reset to false by the constructor and by clear. Nothing else clears it, so once set on an
     * instance, every later join success on that instance is turned into a leave.
     */
    private boolean isStopJoinMeeting = false;
    /**
     * When stopJoinMeeting was called, the meeting is left with the default leave command and no
     * JOIN_MEETING_SUCCESS is sent. If the meeting service is null at that moment, nothing is sent
     * or left. Otherwise observers receive a map with keys term_id, confid (the subject saved by
     * OnMeetPort) and GroupMeetingRoomInfo.
     */
    @Override
    public void OnRspJoinConfSuccess(int termId, String confId, GroupMeetingRoomInfo roomInfo) {
        PubLogUtil.writeToFile(TAG,"SDKBackEvent....OnRspJoinConfSuccess....加入会议成功....isStopJoinMeeting:"+ isStopJoinMeeting+"   this.confId:"+this.confId+"  roomInfo:"+GsonUtil.gsonString(roomInfo));
        if(isStopJoinMeeting){
            if(srpaasSdk.getMeetingService() != null){
                PubLogUtil.writeToFile(TAG,"SDKBackEvent....OnRspJoinConfSuccess....异常退会了.......");
                srpaasSdk.getMeetingService().leaveMeetingWithCmd(SRPaas.eLeaveMeetingCmd.eLeaveDefault,"正常退出");
            }
        }else{
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("term_id", termId);
            map.put("confid", this.confId);
            map.put("GroupMeetingRoomInfo",roomInfo);
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.JOIN_MEETING_SUCCESS, map));
        }
    }

    /**
     * Publishes the new nickname as a Term holding only the id and the name. Other Term fields
     * stay at their defaults, so observers should read only those two.
     */
    @Override
    public void onTermChangeNameCallBack(int termId, String termname) {
        log.E("SDKBackEvent==onTermHandUpCallBack...改名. changeterid:" + termId + "  term_name:" + termname);
        Term showTerm = new Term();
        showTerm.setTermId(termId);
        showTerm.setTermName(termname);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.CHANGE_TERM_NAME, showTerm));
    }

    /**
     * The new conference mode is sent as a boxed Integer, without any checking or mapping.
     */
    @Override
    public void OnChangeConfModeCallBack(int newconfmode) {
        log.E("SDKBackEvent....OnChangeConfModeCallBack......newconfmode:"+newconfmode);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.CHANGE_CONFMODE_CALLBACK,newconfmode));
    }

    /**
     * The hand state goes into a Term through setHandupterid and setHandUp. A true ishandup means
     * the hand was raised and false means it was put down.
     */
    @Override
    public void onTermHandUpCallBack(int handupterid, boolean ishandup) {
        log.E("SDKBackEvent==onTermHandUpCallBack...举手放下..");
        // 设置举手信息
        Term showTerm = new Term();
        showTerm.setHandUp(ishandup);
        showTerm.setHandupterid(handupterid);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.HAND_UP, showTerm));
    }

    /**
     * Before observers hear about the exit, this sets the persisted meet-exit flag and reports the
     * exit state to HuiJianSDKEvent with the saved confId. The exit reason string is the payload.
     */
    @Override
    public void OnExitConfCallBack(String exit_reason) {
        PubLogUtil.writeToFile(TAG,"SDKBackEvent....OnExitConfCallBack....exit_reason:"+exit_reason);
        PubShareUtil.setMeetExit(EnContext.get(), true);
        HuiJianSDKEvent.getInstance().onMeetingState(confId, 10022, "离开会议");
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.EXIT_CONFIG, exit_reason));
    }

    /**
     * setChanged runs once before the branch because exactly one notify follows. A true
     * enableaudio is sent as MUTE and false as UN_MUTE, each with the terminal id as a boxed
     * Integer.
     */
    @Override
    public void onTermAudioRecUnOrMuteCallBack(int audiomute_stermid, boolean enableaudio) {
        PubLogUtil.writeToFile(TAG,"SDKBackEvent..onTermAudioRecUnOrMuteCallBack.... muteterid:" + audiomute_stermid + "  isMute:" + enableaudio);
        setChanged();
        if (enableaudio) {
            this.notifyObservers(getNotifyCmd(NotifyType.MUTE, audiomute_stermid));
        } else {
            this.notifyObservers(getNotifyCmd(NotifyType.UN_MUTE, audiomute_stermid));
        }

    }

    /**
     * The success payload is not given by the SDK; it is built by ErrConfigure.onError from fixed
     * codes.
     */
    @Override
    public void onInviteSuccess() {
        log.E("SDKBackEvent.....onInviteSuccess......邀请成功...");
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.INVITE_SUCCESS, ErrConfigure.onError(200, 107)));
    }

    /**
     * The failure payload is the AppError exactly as the SDK gave it.
     */
    @Override
    public void onInviteError(AppError appError) {
        log.E("SDKBackEvent.....onInviteSuccess......邀请失败...");
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.INVITE_FAILER, appError));
    }

    /**
     * Observers are notified even for a null TermInfo, so they must handle null data.
     * HuiJianSDKEvent is told, with the saved confId, the terminal's suid and name, only when the
     * info is present.
     */
    @Override
    public void onNewTermJoinCallBack(TermInfo termInfo) {
        if (termInfo != null) {
            PubLogUtil.writeToFile(TAG,"新终端入会： SDKBackEvent..onNewTermJoinCallBack.....getTermid:" + termInfo.getTermid() + "   getTername:" + termInfo.getTername());
        }
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.NEW_TERM_JOIN, termInfo));
        if (termInfo != null) {
            HuiJianSDKEvent.getInstance().onNewTermJoinCallBack(confId, termInfo.getSuid(), termInfo.getTername());
        }
    }

    /**
     * The list of media-processor info passes through unchanged; it may be null or empty.
     */
    @Override
    public void onAllMPInfoCallBack(List<SRMediaPInfo> allMPInfo) {
        log.E("SDKBackEvent.....onAllMPInfoCallBack...MP信息...");
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.GET_ALL_MPINFO, allMPInfo));
    }

    /**
     * The four screen values are boxed into a map keyed by their parameter names, so observers
     * must read them back by those exact keys.
     */
    @Override
    public void onMPScreenInfoCallback(int channelid, int screenid, int screentype, int addordel) {
        log.E("SDKBackEvent.....onMPScreenInfoCallback...MPScreen信息...channelid：" + channelid + " screenid:" + screenid + " screentype:" + screentype + " addordel:" + addordel);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("channelid", channelid);
        map.put("screenid", screenid);
        map.put("screentype", screentype);
        map.put("addordel", addordel);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.GET_MPSCREEN_INFO, map));
    }

    /**
     * On success the master id and own serial id go into a TermListBean, which gets the terminal
     * list only if one was sent. The per-terminal log runs only when BaseAppConfigure.isOtherLog
     * is set. isActiveVoice is switched on after this first successful list, so voice events sent
     * earlier are dropped. On failure only TERM_LIST_ERROR is sent with the error, which may be
     * null.
     */
    @Override
    public void onRspConfTermList(boolean result, int masterId, int my_serial_id, List<TermInfo> termInfoList,
                                   SRError srError) {
        if (result) {
            log.E("SDKBackEvent..onRspConfTermList.....master_id:" + masterId + "  duo_term_id：" + my_serial_id);
            TermListBean termListBean = new TermListBean();
            termListBean.setMaster_id(masterId);
            termListBean.setDuo_term_id(my_serial_id);
            if (termInfoList != null) {
                termListBean.setTermInfoList(termInfoList);
                if (BaseAppConfigure.isOtherLog) {
                    int size = termInfoList.size();
                    for (int i = 0; i < size; i++) {
                        TermInfo termInfo = termInfoList.get(i);
                        if (termInfo != null) {
                            PubLogUtil.writeToFile(TAG,"SDKBackEvent....onRspConfTermList....getTermid:" + termInfo.getTermid()
                                            + "   getTername:" + termInfo.getTername() + "  size:" + size);
                        }
                    }
                }
            }
            setChanged();
            this.notifyObservers(getNotifyCmd(NotifyType.TERM_LIST, termListBean));
            isActiveVoice = true;
        } else {
            setChanged();
            this.notifyObservers(getNotifyCmd(NotifyType.TERM_LIST_ERROR, srError));
        }
    }

    /**
     * The closed camera goes out as a TermBean with status false. srcids names the affected video
     * sources and may be null.
     */
    @Override
    public void onCloseCameraCallBack(int close_id, List<Integer> srcids) {
        log.E("SDKBackEvent..onCloseCameraCallBack.....close_id:" + close_id);
        TermBean termBean = new TermBean();
        termBean.setTermId(close_id);
        termBean.setSrcids(srcids);
        termBean.setStatus(false);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.CLOSE_CAMERA, termBean));
    }

    /**
     * Mirrors onCloseCameraCallBack but sets status true, so observers can handle both events with
     * one TermBean handler.
     */
    @Override
    public void onOpenCameraCallBack(int open_id, List<Integer> srcids) {
        log.E("SDKBackEvent..onOpenCameraCallBack.....open_id:" + open_id + "  srcids:" + srcids);
        TermBean termBean = new TermBean();
        termBean.setTermId(open_id);
        termBean.setSrcids(srcids);
        termBean.setStatus(true);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.OPEN_CAMERA, termBean));
    }

    /**
     * The SDK meet state is marked as ended by the chair before observers run, so a handler that
     * queries HuiJianSDKEvent already sees the end state.
     */
    @Override
    public void onChairEndConfCallBack(int endtermid, String end_term_name, SRError srError) {
        PubLogUtil.writeToFile(TAG,"SDKBackEvent....onChairEndConfCallBack.....endTermid:" + endtermid + "     endName:" + end_term_name);
        HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_be_end);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.CHAIR_END_MEETING, srError));
    }

    /**
     * A non-null MeetingInfo replaces confId with its subject, while a null one keeps the earlier
     * value. The camera, mute and setting flags are written to the static ConfigureModelImpl
     * fields before notifying, so observers reading those statics see the new values. The
     * MeetingInfo itself is the payload and may be null.
     */
    @Override
    public void OnMeetPort(MeetingInfo meetingInfo, boolean isCameraOn, boolean isMute, boolean mSetting) {
        if (meetingInfo != null) {
            confId = meetingInfo.getM_subject();
           PubLogUtil.writeToFile(TAG,"SDKBackEvent..OnMeetPort.....meetingInfo:"+ GsonUtil.gsonString(meetingInfo));
        }
        ConfigureModelImpl.isCameraOn = isCameraOn;
        ConfigureModelImpl.isMute = isMute;
        ConfigureModelImpl.mSetting = mSetting;
        PubLogUtil.writeToFile(TAG,"SDKBackEvent..OnMeetPort...isCameraOn:" + isCameraOn + "   isMute:" + isMute
                + "   mSetting:" + mSetting);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.ON_MEET_PORT, meetingInfo));
    }

    /**
     * Observers hear of the error first, and only then is it forwarded to HuiJianSDKEvent. An
     * observer that throws would stop that forwarding.
     */
    @Override
    public void onMeetingError(AppError appError) {
        log.E("SDKBackEvent..appError.....");
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.MEETING_ERROR, appError));
        HuiJianSDKEvent.getInstance().onMeetingState(appError);
    }

    /**
     * A successful share reply carries an empty string, since there is no data to pass. A failed
     * one carries the SRError.
     */
    @Override
    public void onRspSendDualVideoCallBack(boolean result, SRError srError) {
        log.E("SDKBackEvent..onRspSendDualVideoCallBack...共享.. isOk:" + result);
        PubLogUtil.writeToFile(TAG,"SDKBackEvent..onRspSendDualVideoCallBack...共享.. isOk:" + result);
        if (result) {
            setChanged();
            this.notifyObservers(getNotifyCmd(NotifyType.DUAL_VIDEO_SUCCESS, ""));
        } else {
            setChanged();
            this.notifyObservers(getNotifyCmd(NotifyType.DUAL_VIDEO_FAILER, srError));
        }
    }

    /**
     * The id of the terminal asking to share is the payload, as a boxed Integer.
     */
    @Override
    public void OnReqAssistVideoProxyCallBack(int stermid) {
        log.E("SDKBackEvent..OnReqAssistVideoProxyCallBack收到共享请求.....termId:" + stermid);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.REQUEST_SHARE, stermid));
    }

    /**
     * The sender id is always set. The dual-video configuration is attached only when present, so
     * getDualVideo may return null for observers.
     */
    @Override
    public void OnRecvDualVideoOpenCallBack(int send_termid, SRConfigureDualVideo srConfigureDualVideo) {
        PubLogUtil.writeToFile(TAG,"SDKBackEvent...OnRecvDualVideoOpenCallBack...updateVideoModeSence...isNewJoin...false..send_id:" + send_termid + "   dualVideo:" + GsonUtil.gsonString(srConfigureDualVideo));
        DualVideoShare dualVideoShare = new DualVideoShare();
        dualVideoShare.setSendId(send_termid);
        if (srConfigureDualVideo != null) {
            dualVideoShare.setDualVideo(srConfigureDualVideo);
        }
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.OTHER_DUAL_VIDEO_OPEN, dualVideoShare));
    }

    /**
     * Only the id of the terminal that closed its dual stream is sent.
     */
    @Override
    public void OnRecvDualVideoCloseCallBack(int close_term_id) {
        log.E("SDKBackEvent..OnRecvDualVideoCloseCallBack关闭双流..updateVideoModeSence...isNewJoin...false...close_term_id:" + close_term_id);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.OTHER_DUAL_VIDEO_CLOSE, close_term_id));
    }

    /**
     * Pause and resume of a dual stream are only logged; no NotifyType exists for them and
     * observers are not told.
     */
    @Override
    public void OnRecvDualVideoPauseCallBack(int pause_term_id) {
        log.E("SDKBackEvent....OnRecvDualVideoPauseCallBack....pause_term_id:" + pause_term_id);

    }

    @Override
    public void OnRecvDualVideoResumeCallBack(int resumeTermId) {
        log.E("SDKBackEvent.....OnRecvDualVideoResumeCallBack.....resumeTermId:" + resumeTermId);
    }

    @Override
    public void OnIndLiveSettingChangedCallBack(LiveSetting liveSetting) {
        log.E("SDKBackEvent....OnIndLiveSettingChangedCallBack..");
        if (liveSetting != null) {
            log.E("SDKBackEvent....OnIndLiveSettingChangedCallBack..getChairman=" + liveSetting.getChairman()
                    + " getSubject:" + liveSetting.getSubject() + " getDigest:" + liveSetting.getDigest()
                    + " getIspublic:" + liveSetting.getIspublic() + " getLivepwd:" + liveSetting.getLivepwd());
        }
    }

    /**
     * The error path needs all four conditions: an SRError, livestate 0, a non-empty brief reason,
     * and a reason other than "default". Example: livestate 0 with reason "default" falls through
     * to ONLIVE_SUCCESS with livestate 0 in the map. Any non-zero livestate, even with an error
     * attached, is also reported as success with its state and play URL.
     */
    @Override
    public void OnIndTerCRSLiveStateCallBack(int livestate, String liveplayurl, LiveSetting livesetting,
                                             SRError srError) {
        log.E("SDKBackEvent....OnIndTerCRSLiveStateCallBack...livestate:" + livestate + " liveplayurl:" + liveplayurl);
        if (srError != null && livestate == 0 && !StringUtil.isEmptyOrNull(srError.getBrief_reason())
                && !srError.getBrief_reason().equals("default")) {
            setChanged();
            this.notifyObservers(getNotifyCmd(NotifyType.ONLIVE_ERROR, srError));
        } else {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("livestate", livestate);
            map.put("liveplayurl", liveplayurl);
            setChanged();
            this.notifyObservers(getNotifyCmd(NotifyType.ONLIVE_SUCCESS, map));
        }
    }

    /**
     * The same four-part test as the live callback picks the error path. Example: recordstate 1
     * with an error attached still sends MEETING_RECORD_STATE with 1, while recordstate 0 with the
     * reason "default" sends MEETING_RECORD_STATE with 0.
     */
    @Override
    public void onIndTerCRSRecStateCallBack(int recordstate, SRError srError) {
        log.E("SDKBackEvent.....onIndTerCRSRecStateCallBack...是否录制...recordstate:" + recordstate + "  error:"
                + GsonUtil.gsonString(srError));
        if (srError != null && recordstate == 0 && !StringUtil.isEmptyOrNull(srError.getBrief_reason())
                && !srError.getBrief_reason().equals("default")) {
            setChanged();
            this.notifyObservers(getNotifyCmd(NotifyType.MEETING_RECORD_ERROR, srError));
        } else {
            setChanged();
            this.notifyObservers(getNotifyCmd(NotifyType.MEETING_RECORD_STATE, recordstate));
        }
    }

    /**
     * The flag argument is only logged; observers get just the new share configuration, which may
     * be null.
     */
    @Override
    public void OnRecvConfSharePropertiesChangeCallBack(int flag, SRConfigureDualVideo srConfigureDualVideo) {
        PubLogUtil.writeToFile(TAG,"SDKBackEvent....OnRecvConfSharePropertiesChangeCallBack......flags:"+flag+"  dualVideo:"+ GsonUtil.gsonString(srConfigureDualVideo));
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.CHANGE_SHARE_PROPERTIES,srConfigureDualVideo));
    }

    /**
     * The terminal id and type are stored under the key constants from ConfigureModelImpl.Special,
     * so readers must use those same constants to fetch them.
     */
    @Override
    public void OnIndTerSpecialtypeTransferCallBack(int nspclterid, int nspcltype) {
        log.E("SDKBackEvent....updateTermInfoSpecialtypeTransfer...nspclterid:" + nspclterid + " nspcltype:" + nspcltype);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(ConfigureModelImpl.Special.nspclterid, nspclterid);
        map.put(ConfigureModelImpl.Special.nspcltype, nspcltype);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.SPECIAL_TYPE_TRANSFER, map));
    }

    /**
     * A null configuration is ignored without any event, so SHARE_STATUS_DUAL_INFO data is never
     * null.
     */
    @Override
    public void OnRecvDualVideoStatusChangeCallBack(SRConfigureDualVideo srConfigureDualVideo) {
        if (srConfigureDualVideo != null) {
            PubLogUtil.writeToFile(TAG,"SDKBackEvent...OnRecvDualVideoStatusChangeCallBack...." + GsonUtil.gsonString(srConfigureDualVideo));
            setChanged();
            this.notifyObservers(getNotifyCmd(NotifyType.SHARE_STATUS_DUAL_INFO, srConfigureDualVideo));
        }
    }

    /**
     * Stack connection errors and network status codes are only logged here and never reach
     * observers.
     */
    @Override
    public void OnStackConnErrorCallBack(int type) {
        log.E("SDKBackEvent..OnStackConnErrorCallBack.....type:" + type);
    }

    @Override
    public void OnNetwrokNotify(int status) {
        log.E("SDKBackEvent..OnNetwrokNotify.....status:" + status);
    }

    /**
     * Frames are passed straight to the render listener on the SDK's thread and are never
     * broadcast to observers. With no listener set, each frame is dropped and a line is written to
     * the log file.
     */
    @Override
    public void onRenderCallBackCallBack(int id, int srcid, int flag, int type, byte[] y_plan_data,
                                         byte[] u_plan_data, byte[] v_plan_data, int width, int height, int extra) {
        if (isrVideoRenderListener != null) {
            isrVideoRenderListener.onRenderCallBackCallBack(id, srcid, flag, type, y_plan_data, u_plan_data, v_plan_data, width, height, extra);
        } else {
            PubLogUtil.writeToFile(TAG,"newlayout..SDKBackEvent..onRenderCallBackCallBack....listener  is null....flag:" + flag + "  id:" + id + "  srcid:" + srcid + "    width:" + width
                            + "    height:" + height);
        }
    }

    /**
     * All four status values are copied unchanged into a RunningBean; the class and subclass
     * numbers are not interpreted here.
     */
    @Override
    public void SREngineRunningStatusNotifyCallBack(int stautsTermid, int staClass, int staSubCls, String staStr) {
        log.E("SDKBackEvent..SREngineRunningStatusNotifyCallBack.....stautsTermid:" + stautsTermid + "  staClass:" + staClass + " staSubCls:" + staSubCls + " staStr:" + staStr);
        RunningBean runningBean = new RunningBean();
        runningBean.setStautsTermid(stautsTermid);
        runningBean.setStaClass(staClass);
        runningBean.setStaSubCls(staSubCls);
        runningBean.setStaStr(staStr);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.RUNNING_STATUS_TERM, runningBean));
    }

    /**
     * The payload is an empty string, since only the fact that the JNI layer failed is reported.
     */
    @Override
    public void getJNIExcaption() {
        log.E("SDKBackEvent.SRSdkJni.getJNIExcaption");
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.JNI_EXCEPTION, ""));
        log.E("SDKBackEvent.SRSdkJni.getJNIExcaption。。。2");
    }

    /**
     * The force-mute state goes out as a boxed Boolean; true means forced mute was turned on.
     */
    @Override
    public void onConfForceMuteAllTermCallBack(boolean isForceMute) {
        PubLogUtil.writeToFile(TAG,"SDKBackEvent.....onConfForceMuteAllTermCallBack...强制静音..isforcemute:" + isForceMute);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.FORCE_MUTE_OR_UNMUTE, isForceMute));
    }

    /**
     * The lock state of the conference is passed as a boxed Boolean with no logging.
     */
    @Override
    public void OnLockConfCallBack(boolean lock_state) {
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.LOCK_CONF_STATUS, lock_state));
    }

    /**
     * The chair role went to another terminal (termId); observers get SET_MASTER with it.
     */
    @Override
    public void onMasterTransferCallBack(int termId) {
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.SET_MASTER, termId));
    }

    /**
     * Observers are notified on both paths. On failure the error is logged only when present, and
     * GET_CONFINFO_STATE_FAILE may carry null.
     */
    @Override
    public void onRspConfInfoStatusCallBack(boolean result, ConfInfoStatus confInfoStatus, SRError srError) {
        if (result) {
            setChanged();
            this.notifyObservers(getNotifyCmd(NotifyType.GET_CONFINFO_STATE_SUCCESS, confInfoStatus));
        } else {
            if (srError != null) {
                PubLogUtil.writeToFile(TAG,"SDKBackEvent.....onRspConfInfoStatusCallBack...会议信息(失败)" + GsonUtil.gsonString(srError));
            }
            setChanged();
            this.notifyObservers(getNotifyCmd(NotifyType.GET_CONFINFO_STATE_FAILE, srError));
        }
    }

    /**
     * The mute-all state is sent as a boxed Boolean, but only a label is logged, without the
     * value.
     */
    @Override
    public void onMuteAudioAllTermNotifyCallBack(boolean isMute) {
        PubLogUtil.writeToFile(TAG,"SDKBackEvent....onMuteAudioAllTermNotifyCallBack....:");
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.ALL_MUTE_OR_UNMUTE, isMute));
    }

    /**
     * This reuses TermBean from the camera events: status carries the lock state, and srcids lists
     * the locked video sources.
     */
    @Override
    public void onLockOrUnLockVideoCallBack(int unorcockstermid, List<Integer> lisLockVideo, boolean islockvideo) {
        log.E("SDKBackEvent=onLockOrUnLockVideoCallBack:焦点视频 unOrLockId: " + unorcockstermid + " isLock:" + islockvideo);
        TermBean termBean = new TermBean();
        termBean.setTermId(unorcockstermid);
        termBean.setSrcids(lisLockVideo);
        termBean.setStatus(islockvideo);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.LOCK_OR_UNLOCK, termBean));
    }

    /**
     * Voice updates are dropped until a successful terminal list sets isActiveVoice, and null
     * lists are dropped too. The one reused NotifyCmd serves every voice update.
     */
    @Override
    public void onActiveVoiceCallBack(List<VoiceActiveInfo> info) {
        if (!isActiveVoice)
            return;
        if (info != null) {
            setChanged();
            this.notifyObservers(getNotifyCmd(NotifyType.ON_ACTIVIE_VOICE, info));
        }
    }

    /**
     * Starts false on each new instance, so after clear and getInstance, voice events again wait
     * for the next successful terminal list.
     */
    private boolean isActiveVoice = false;
    /**
     * Send-stream statistics pass through unchanged; like the receive statistics below, they are
     * not logged.
     */
    @Override
    public void onSendStreamInfoStatsCallBack(List<SRSendStreamInfo> srSendStreamInfoList) {
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.SEND_STREAM_INFO, srSendStreamInfoList));
    }

    @Override
    public void onRecvStreamInfoStatsCallBack(List<SRRecvStreamInfo> srRecvStreamInfoList) {
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.RECV_STREAM_INFO, srRecvStreamInfoList));
    }

    /**
     * The server error code is forwarded as a boxed Integer, without checking which codes are
     * fatal.
     */
    @Override
    public void onServerErrorCallBack(int iErrorCode) {
        log.E("SDKBackEvent..onServerErrorCallBack.....errorCode:" + iErrorCode);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.SR_SERVER_ERROR_CODE, iErrorCode));
    }

    /**
     * The code value received with the server-ok notice is passed on unchanged as the payload.
     */
    @Override
    public void onServerOkCallBack(int iErrorCode) {
        log.E("deadTest====SDKBackEvent===onServerOkCallBack");
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.ON_SERVER_OK_CALLBACK, iErrorCode));
    }

    // 增加参会人列表
    @Override
    public void onUpdateAddPaticipantsCallback(List<TermInfo> addTermInfoList) {
        PubLogUtil.writeToFile(TAG,"SDKBackEvent.....onUpdateAddPaticipantsCallback......增加参会人...addTermInfoList:"+GsonUtil.gsonString(addTermInfoList));
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.UPDATE_ADD_PATICIPANTS, addTermInfoList));
    }

    // 删除参会人列表
    @Override
    public void onUpdateDelPaticipantsCallback(List<TermInfo> delTermInfoList) {
        PubLogUtil.writeToFile(TAG,"SDKBackEvent.....onUpdateDelPaticipantsCallback......删除参会人...delTermInfoList:"+GsonUtil.gsonString(delTermInfoList));
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.UPDATA_DEL_PATICIPANTS, delTermInfoList));

    }

    /**
     * Whether this terminal was granted permission to raise its hand goes out as a boxed Boolean.
     */
    @Override
    public void OnIndPermissionHandUpCallBack(boolean ispermission) {
        log.E("SDKBackEvent....OnIndPermissionHandUpCallBack....ispermission："+ispermission);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.PERMISSION_HANDUP_CALLBACK, ispermission));
    }

    /**
     * The payload is an empty string; only the event type tells observers to lower all hands.
     */
    @Override
    public void OnIndTerPutAllHandDownCallBack() {
        log.E("SDKBackEvent....OnIndTerPutAllHandDownCallBack....");
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.ALL_HANDDOWN_CALLBACK,""));
    }

    @Override
    public void onScreenClearLabelCallBack(int srcid) {

    }

    /**
     * The label attributes drawn by a viewer pass through unchanged.
     */
    @Override
    public void OnScreenDrawLabelCallBack(ScreenLableAttr srScreenLableAttr) {
        log.E("SDKBackEvent...OnScreenDrawLabelCallBack.....观看方添加标注....");
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.WATCH_SCREEN_LABEL, srScreenLableAttr));
    }

    /**
     * Add and remove events carry both the changed sources and the full source list, so observers
     * can replace their whole list. The update flag is true here and false for removals.
     */
    @Override
    public void OnVideoSourceAddCallBack(int addstermid,List<SRSourceInfo> addVideoSourceList,List<SRSourceInfo> AllVideoSourceList) {
        log.E("SDKBackEvent....OnVideoSourceAddCallBack......add_stermid:"+addstermid);
        SourceBean sourceBean = new SourceBean();
        sourceBean.setUpdate(true);
        sourceBean.setTermId(addstermid);
        sourceBean.setSourceList(addVideoSourceList);
        sourceBean.setAllSourceList(AllVideoSourceList);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.ADD_VIDEO_SOURCE, sourceBean));
    }

    /**
     * Name changes carry only the renamed sources and leave the full list unset, so observers must
     * merge them into the list they already hold.
     */
    @Override
    public void OnVideoSourceNameChangeCallBack(int change_stermid, List<SRSourceInfo> changeVideoSourceList) {
        log.E("SDKBackEvent....OnVideoSourceNameChangeCallBack......change_stermid:"+change_stermid);
        SourceBean sourceBean = new SourceBean();
        sourceBean.setUpdate(true);
        sourceBean.setTermId(change_stermid);
        sourceBean.setSourceList(changeVideoSourceList);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.CHANGE_VIDEO_SOURCE_NAME, sourceBean));
    }

    /**
     * Priority changes, like name changes, carry only the affected sources, with the update flag
     * true.
     */
    @Override
    public void OnVideoSourcePriorityChangeCallBack(int prioritystermid,List<SRSourceInfo> priorityVideoSourceList) {
        log.E("SDKBackEvent....OnVideoSourcePriorityChangeCallBack......change_stermid:"+prioritystermid);
        SourceBean sourceBean = new SourceBean();
        sourceBean.setUpdate(true);
        sourceBean.setTermId(prioritystermid);
        sourceBean.setSourceList(priorityVideoSourceList);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.CHANGE_VIDEO_SOURCE_PRIORITY, sourceBean));
    }

    /**
     * Removal is the only source event with the update flag false. The full list that comes with
     * it is what remains after the removal.
     */
    @Override
    public void OnVideoSourceRemoveCallBack(int removestermid, List<SRSourceInfo> removeVideoSourceList, List<SRSourceInfo> allVideoSourceList) {
        log.E("SDKBackEvent....OnVideoSourceRemoveCallBack....remove_stermid:"+removestermid);
        SourceBean sourceBean = new SourceBean();
        sourceBean.setUpdate(false);
        sourceBean.setTermId(removestermid);
        sourceBean.setSourceList(removeVideoSourceList);
        sourceBean.setAllSourceList(allVideoSourceList);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.REMOVE_VIDEO_SOURCE, sourceBean));
    }

    @Override
    public void OnIndSameAccountIntoMeetingChangeInfoCallBack(SameTermChangeInfo sameTermChangeInfo) {

    }

    /**
     * Device changes from the same account joining on another device pass through unchanged.
     */
    @Override
    public void OnIndSameAccountIntoMeetingDevicesChangeInfoCallBack(SameTermChangeVideoDeviceInfo sameTermChangeVideoDeviceInfo) {
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.SAMETERM_CHANGEVIDEO_DEVICEINFO, sameTermChangeVideoDeviceInfo));
    }

    /**
     * A null room info is ignored without any event. Otherwise the map uses the same term_id and
     * GroupMeetingRoomInfo keys as the join-success map, but has no confid.
     */
    @Override
    public void OndIndTerJoinedGroupMeetingRoomCallBack(int termId,
                                                        GroupMeetingRoomInfo roomInfo) {
        if(roomInfo != null) {
            log.E("SDKBackEvent....OndIndTerJoinedGroupMeetingRoomCallBack....conf_domain:"+roomInfo.getM_conf_domain()+"  confid:"+roomInfo.getM_confid()+"  gmrid:"+roomInfo.getM_gmrid()+"  gmrtype:"+roomInfo.getM_gmrtype()+"  gmrname:"+roomInfo.getM_gmrname());
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("term_id", termId);
            map.put("GroupMeetingRoomInfo",roomInfo);
            setChanged();
            notifyObservers(getNotifyCmd(NotifyType.JOIN_GROUP_MEETING_ROOM, map));
        }
    }

    /**
     * 移去监听回调
     */
    public void clear() {
        // The meet state is reset to default before the listener is removed. Removal and the flag
        // reset happen only when the SDK handle is still set, so a second clear changes only the
        // join flag and instance. Observers stay attached to this old object, and the instance
        // built by the next getInstance starts with none.
        HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_default);
        if (srpaasSdk != null) {
            if (srpaasSdk.getMeetingService() != null){
                log.E("SDKBackEvent....clear.....start....");
                srpaasSdk.getMeetingService().removeMeetingServiceListener();
            }
            isAddMesstingListener = false;
            srpaasSdk = null;
        }
        isStopJoinMeeting = false;
        instance = null;
        PubLogUtil.writeToFile(TAG,"SDKBackEvent....clear.....end....isStopJoinMeeting:"+ isStopJoinMeeting);
    }

    /**
     * Once the listener is removed, frames from onRenderCallBackCallBack are dropped and logged.
     */
    public void removeISRVideoRenderListener() {
        this.isrVideoRenderListener = null;
    }

    /**
     * Only one render listener is kept, so a second call replaces the first.
     */
    public void setISRVideoRenderListener(ISRVideoRenderListener isrVideoRenderListener) {
        log.E("setISRVideoRenderListener newlayout 初始化");
        this.isrVideoRenderListener = isrVideoRenderListener;
    }

    /**
     * Subtitles are handled only on the box platform; elsewhere the call is ignored. The log after
     * notifying reads several SubtitleInfo fields, so this path expects a non-null subtitleInfo.
     */
    @Override
    public void OnIndTerAddSubtitleCallBack(String message, SubtitleInfo subtitleInfo) {
        if(PlatFormTypeUtil.isBox()){
            setChanged();
            TerSubtitleBean terSubtitleBean = new TerSubtitleBean();
            terSubtitleBean.setSubtitle(message);
            terSubtitleBean.setSubtitleInfo(subtitleInfo);
            this.notifyObservers(getNotifyCmd(NotifyType.TER_SUBTITLE_START, terSubtitleBean));
            log.E("SDKBackEvent.....OnIndTerAddSubtitleCallBack......弹幕添加开启："+terSubtitleBean.getSubtitle()
                    +" getMsgbgcolor:"+terSubtitleBean.getSubtitleInfo().getMsgbgcolor()
                    +" getMsgcolor:"+terSubtitleBean.getSubtitleInfo().getMsgcolor()
                    +" getDisplaytime:"+terSubtitleBean.getSubtitleInfo().getDisplaytime()
                    +" getMsgfontsize:"+terSubtitleBean.getSubtitleInfo().getMsgfontsize()
                    +" getMsgpos:"+terSubtitleBean.getSubtitleInfo().getMsgpos()
                    +" getRollspeed:"+terSubtitleBean.getSubtitleInfo().getRollspeed());
        }
    }

    /**
     * Like the start event, the stop is sent only on the box platform, with an empty-string
     * payload.
     */
    @Override
    public void OnIndTerStopSubtitleCallBack() {
        if(PlatFormTypeUtil.isBox()){
            log.E("SDKBackEvent.....OnIndTerStopSubtitleCallBack......弹幕停止播放");
            setChanged();
            this.notifyObservers(getNotifyCmd(NotifyType.TER_SUBTITLE_STOP, ""));
        }
    }

    /**
     * The raw message is a JSON string, and ToolsUtil pulls the text from the message key, plus
     * the integer keys type, to_suid and from_suid, into a ChatModel. The sender's terminal id
     * comes from the callback argument, not from the JSON.
     */
    @Override
    public void OnRecvConfMessageCallBack(int terminalId, String message) {
        log.E("SDKBackEvent....OnRecvConfMessageCallBack....termId="+terminalId+" message:"+message);
        ChatModel chatModel = new ChatModel();
        chatModel.setFrom_termid(terminalId);
        chatModel.setContent(ToolsUtil.getJsonValue(message,"message"));
        chatModel.setType(ToolsUtil.getJsonIntValue(message,"type"));
        chatModel.setTo_suid(ToolsUtil.getJsonIntValue(message,"to_suid"));
        chatModel.setForm_suid(ToolsUtil.getJsonIntValue(message,"from_suid"));
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.RECVCONFMESSAGE_CALLBACK, chatModel));
    }

    /**
     * Only a non-empty layout list is broadcast; null or empty lists are only logged.
     */
    @Override
    public void OnScreenSRLayoutInfoCallBack(ArrayList<SRLayoutInfo> srLayoutInfos) {
        log.E("主席模式：...........OnScreenSRLayoutInfoCallBack()");
        if(srLayoutInfos != null && srLayoutInfos.size() > 0){
            log.E("OnScreenSRLayoutInfoCallBack()::"+srLayoutInfos.toString());
            setChanged();
            this.notifyObservers(getNotifyCmd(NotifyType.SCREEN_LAYOUT_CALLBACK, srLayoutInfos));
        }else{
            log.E("OnScreenSRLayoutInfoCallBack()::list is null or size <=0");
        }

    }

    @Override
    public void onIndChairEndDataShareCallBack(int reason, String reasonstr){
    }

    /**
     * The payload is an empty string; the event type alone tells observers that sharing must stop.
     */
    @Override
    public void OnIndStopSendShareDualVideoCallBack() {
        log.E("SDKBackEvent....OnIndStopSendShareDualVideoCallBack.....停止共享命令....");
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.STOP_SHARE_TO_MASTER, ""));
    }


    @Override
    public void OnStopSendVideoCallBack() {
    }

    /**
     * All four roll-call values go into one RollCallEntry, including an SRError that may be null.
     */
    @Override
    public void OnIndTerConfRollCallStateCallBack(boolean isrollcall, boolean isbroadcast, int maintermid, SRError srError) {
        log.E("点名：OnIndTerConfRollCallStateCallBack():: isrollcall:"+isrollcall +" isbroadcast:"+isbroadcast+" maintermid:"+maintermid+"srError:"+(srError == null?" is null":srError.getCur_error()));
        RollCallEntry entry = new RollCallEntry();
        entry.setIsrollcall(isrollcall);
        entry.setIsbroadcast(isbroadcast);
        entry.setMaintermid(maintermid);
        entry.setSrError(srError);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.ROLL_CALL_CONF_STATUS, entry));
    }

    /**
     * The pass result goes in the MessageEvent's boolean field and the terminal info in its object
     * field.
     */
    @Override
    public void OnIndRollCallTerResultCallBack(SRRollCallTerInfo srRollCallTerInfo, boolean ispass) {
        log.E("点名：OnIndRollCallTerResultCallBack()::ispass:"+ispass+"  srRollCallTerInfo:"+(srRollCallTerInfo ==null?" is null":srRollCallTerInfo.toString()));
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setMessageBoolean(ispass);
        messageEvent.setObject(srRollCallTerInfo);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.ROLL_CALL_TERM_RESULT, messageEvent));
    }

    /**
     * The terminal being called passes through unchanged and may be null.
     */
    @Override
    public void OnIndRollCallTerCallBack(SRRollCallTerInfo srRollCallTerInfo) {
        log.E("点名：OnIndRollCallTerCallBack():: srRollCallTerInfo:"+(srRollCallTerInfo ==null?" is null":srRollCallTerInfo.toString()));
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.ROLL_CALL_TERM, srRollCallTerInfo));
    }

    /**
     * The broadcast state is sent as a boxed Boolean with no wrapper.
     */
    @Override
    public void OnIndTerRollCallBroadcastCallBack(boolean isrollcallbroadcast) {
        log.E("点名：OnIndTerRollCallBroadcastCallBack()::isbroadcast:"+isrollcallbroadcast);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.ROLL_CALL_BROADCAST_STATUS, isrollcallbroadcast));
    }

    /**
     * The operation type goes in the MessageEvent's integer field and the roll-call info in its
     * object field, which may be null.
     */
    @Override
    public void OnIndTerModifyConfRollCallListCallBack(int optype, SRRollCallInfo srRollCallInfo) {
        log.E("点名：OnIndTerModifyConfRollCallListCallBack() ：optype:"+optype+" srRollCallInfo:"+(srRollCallInfo == null?" is null":srRollCallInfo.toString()));
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setMessageInt(optype);
        messageEvent.setObject(srRollCallInfo);
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.ROLL_CALL_MODIFY_LIST, messageEvent));
    }

    /**
     * The conference roll-call status passes through unchanged and may be null.
     */
    @Override
    public void OnRspConfRollCallInfoStatusCallBack(SRConfRollCallStatus srConfRollCallStatus) {
        log.E("点名：OnRspConfRollCallInfoStatusCallBack():: srConfRollCallStatus:"+(srConfRollCallStatus ==null?" is null":srConfRollCallStatus.toString()));
        setChanged();
        this.notifyObservers(getNotifyCmd(NotifyType.ROLL_CALL_INFO_STATUS, srConfRollCallStatus));
    }

}
