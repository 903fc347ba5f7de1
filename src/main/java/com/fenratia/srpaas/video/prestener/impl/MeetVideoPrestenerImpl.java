/*
 * Mediates between a video view and two shared models: the meeting model and the local control
 * model. Most query and command methods pass straight through to the meeting model, while start()
 * subscribes this object to the SDK and terminal event sources and installs it as the render
 * listener. update() then turns each notification into model writes followed by view calls. stop()
 * undoes the subscriptions, clears both shared models and drops the view and the downstream render
 * listener, so start() must precede any event handling and stop() ends it.
 */
package com.fenratia.srpaas.video.prestener.impl;

import android.text.TextUtils;

import com.fenratia.srpaas.base.error.AppError;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.event.SDKBackEvent;
import com.fenratia.srpaas.video.event.TermEvent;
import com.fenratia.srpaas.video.model.ILocalControlModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.model.impl.LocalControlModelImpl;
import com.fenratia.srpaas.video.model.impl.MeetVideoModelImpl;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.view.IVideoView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.RollCallEntry;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.ConfInfoStatus;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.NetWorkStatus;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRError;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.SRRollCallTerInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.jni.JniNative;

public class MeetVideoPrestenerImpl implements IMeetVideoPrestener, Observer, ISRVideoRenderListener {
    /**
     * Tag is the fully qualified class name; it is shared by the SRLog instance below and by the
     * PubLogUtil file log calls.
     */
    String TAG = MeetVideoPrestenerImpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Can be null: the no-argument constructor never sets it and stop() clears it. Only some
     * methods check it, and most branches of update() call it directly.
     */
    private IVideoView videoView;
    /**
     * Taken from a process-wide singleton in init(), so state written here is seen by every other
     * user of getInstance(), and clearing it in stop() clears it for all of them.
     */
    private IMeetVideoModel meetVideoModel;
    private ILocalControlModel localControlModel;
    /**
     * Downstream receiver for decoded frames; while null, frames reaching onRenderCallBackCallBack
     * are dropped.
     */
    private ISRVideoRenderListener isrVideoRenderListener = null;

    /**
     * Stores the view and render listener, then binds both models. It does not subscribe to any
     * event source; a caller must still call start() before notifications reach update().
     */
    public MeetVideoPrestenerImpl(IVideoView videoView, ISRVideoRenderListener isrVideoRenderListener) {
        log.E("MeetVideoPrestenerImpl.......init()...11");
        this.videoView = videoView;
        setISRVideoRenderModuleListener(isrVideoRenderListener);
        init();
    }

    /**
     * Without a view, only the guarded paths run safely; view calls in update() and in the update*
     * helpers need a view set by the other constructor.
     */
    public MeetVideoPrestenerImpl() {
        log.E("MeetVideoPrestenerImpl.......init()...00");
        init();
    }

    /**
     * Both constructors run this, so meetVideoModel and localControlModel are non-null for the
     * life of the object. That is why most delegating methods below skip null checks.
     */
    private void init() {
        PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl....init()");
        meetVideoModel = MeetVideoModelImpl.getInstance();
        localControlModel = LocalControlModelImpl.getInstance();
    }

    /**
     * Writes the mode to the model before the view, so a view that reads it back gets the new
     * value. changemode is false for the initial sync in GET_CONFINFO_STATE_SUCCESS and true for a
     * live change in CHANGE_CONFMODE_CALLBACK.
     */
    private void setCurrentConfMode(int confmode, boolean changemode) {
        if (meetVideoModel != null) {
            meetVideoModel.setConfMode(confmode);
        }
        if (videoView != null) {
            videoView.updateConfMode(confmode, changemode);
        }
    }

    /**
     * Forwards a numeric message code to the view. Codes used in this class are 1 and 2 for the
     * own terminal being muted or unmuted, and 4 and 5 for the all-mute on and off cases.
     */
    private void showView(int typeView) {
        if (videoView != null) {
            videoView.showMsg(typeView);
        }
    }

    private void termListAllOrMute() {
    }

    @Override
    public void joinUrlConf(String confid, int state) {
        try {
            log.E("连接入会...urlSubject:"+confid+" type:"+state);
            String urlSubject = confid;
            if (urlSubject == null) {
                urlSubject = "";
            }
            int type = state;
            switch (type) {
                case 10:
                    if (urlSubject.equals("")) {
                        thirdStartURL();
                    } else {
                        thirdJoinURL(urlSubject);
                    }
                    break;
                case 11:
                case 14:
                case 13:
                    if (TextUtils.isEmpty(urlSubject)) {
                        ConfStateEvent.getInstance().joinUrlConfIdError(100);
                    } else {
                        log.E("joinUrlConf...."+"getMeetingState:" + meetVideoModel.getMeetingState() + "  getConfId: " + meetVideoModel.getConfId() + "  urlSubject:" + urlSubject);
                        thirdJoinURL(urlSubject);
                    }
                    break;
                case 12:
                    break;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Decides how to join a conference named by a URL. Busy means a connection is in progress or a
     * conference id is already held. If busy with the same id, it returns to the current
     * conference; if busy with another id, it asks to switch. If idle, it opens the URL conference
     * directly.
     */
    private void thirdJoinURL(String urlSubject) {

        log.E("MeetVideoPrestenerImpl....."+"thirdJoinURL........" + "isVideoConnecting:" + SRUtil.isVideoConnecting());
        /**空闲状态 直接进入*/
        if (SRUtil.isVideoConnecting() || !TextUtils.isEmpty(meetVideoModel.getConfId())) {
            // If a connection is in progress while getConfId() returns null, equals throws here,
            // and joinUrlConf's NullPointerException handler ends the call.
            if (meetVideoModel.getConfId().equals(urlSubject)) {
                log.E("meetVideoModel."+"相同的会议..." + urlSubject);
                ConfStateEvent.getInstance().reTurnCurrentConf();
            } else {
                ConfStateEvent.getInstance().joinUrlDifferentConf(urlSubject);
            }
        } else {

                log.E("meetVideoModel."+"入连接入会的会议..." + urlSubject);
                ConfStateEvent.getInstance().openJoinUrlConf(urlSubject);

        }
    }

    /**
     * Mirror of thirdJoinURL for starting rather than joining. When idle (not connecting and no
     * conference id), it opens a URL conference with an empty id. Otherwise it signals that the
     * current conference must be closed before a new one starts.
     */
    private void thirdStartURL() {
        log.E("MeetVideoPrestenerImpl....."+"thirdStartURL.........00............ isVideoConnecting:" + SRUtil.isVideoConnecting());
        if (!SRUtil.isVideoConnecting() && TextUtils.isEmpty(meetVideoModel.getConfId())) {
            log.E("thirdStartURL:"+"开启一个新的会议 ");
            ConfStateEvent.getInstance().openJoinUrlConf("");
        } else {
            log.E("thirdStartURL: "+"关闭当前会议，开启一个新的会议");
            ConfStateEvent.getInstance().startUrlDifferentConf();
        }
    }


    @Override
    public List<MemberInfo> getChatParticipantsList() {
        return meetVideoModel.getChatParticipantsList();
    }

    @Override
    public List<MemberInfo> getMemberInfoList() {
        return meetVideoModel.getMemberInfoList();
    }

    @Override
    public List<ChatModel> getChatMessageList(int termid, boolean isPublic) {
        return meetVideoModel.getChatMessageList(termid, isPublic);
    }

    @Override
    public List<ChatModel> getAllChatMessageList() {
        return meetVideoModel.getAllChatMessageList();
    }

    @Override
    public int getCurrentTermId(){
        return meetVideoModel.getCurrentTermId();
    }

    @Override
    public int getMasterId() {
        return meetVideoModel.getMasterId();
    }

    @Override
    public SRConfigureDualVideo getCurShareState(){
        return meetVideoModel.getCurShareState();
    }

    @Override
    public boolean getRollCall() {
        return meetVideoModel.getRollCall();
    }

    @Override
    public boolean getRollCallBroadCast() {
        return meetVideoModel.getRollCallBroadCast();
    }

    @Override
    public int getRollCallMainTermId() {
        return meetVideoModel.getRollCallMainTermId();
    }

    @Override
    public void clearRollCallData() {
        PubLogUtil.writeToFile("", "clearRollCallData()清除点名 数据");
        if (meetVideoModel != null) {
            meetVideoModel.clearRollCallData();
        }
    }

    @Override
    public void setChatRedIcon(boolean isShow) {
        meetVideoModel.setChatRedIcon(isShow);
    }

    @Override
    public void setReceiveByteBufferData() {
        meetVideoModel.setReceiveByteBufferData();
    }

    @Override
    public void setMoreRedIcon(boolean isShow) {
        meetVideoModel.setMoreRedIcon(isShow);
    }

    @Override
    public void setChatViewExist(boolean isExit) {
        meetVideoModel.setChatViewExist(isExit);
    }

    @Override
    public void setForceMuteAudio() {
        if (localControlModel != null && meetVideoModel != null) {
            localControlModel.localMicAudio(true, meetVideoModel.getCurrentTermId(), meetVideoModel);
        }
    }

    @Override
    public void setPtzControlStatus(boolean status){
        if (meetVideoModel != null) {
            meetVideoModel.setPtzControl(status);
        }
    }

    @Override
    public boolean getPtzControlStatus(){
        if (meetVideoModel != null) {
            return meetVideoModel.getPtzControl();
        }
        return false;
    }

    @Override
    public List<MemberInfo>  getAllParticipantList(){
        return meetVideoModel.getAllParticipantList();
    }

    @Override
    public List<MemberInfo>  getAllNotOnlineMemberList(){
        return meetVideoModel.getAllNotOnlineMemberList();
    }

    @Override
    public List<MemberInfo> getRemoveSelfMemberList() {
        return meetVideoModel.getRemoveSelfMemberList();
    }

    @Override
    public int resposeSendDualVideoProxy(boolean ishow) {
        return meetVideoModel.resposeSendDualVideoProxy(ishow);
    }

    @Override
    public int getConfMode() {
        return meetVideoModel.getConfMode();
    }

    @Override
    public void start() {
        SDKBackEvent.getInstance().addObserver(this);
        TermEvent.getInstance().addObserver(this);
        PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl....start....TermEvent..setISRVideoRenderListener.");
        SDKBackEvent.getInstance().setISRVideoRenderListener(this);
    }

    @Override
    public void stop() {
        PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl.....stop()..........注意啦");
        SDKBackEvent.getInstance().removeISRVideoRenderListener();
        SDKBackEvent.getInstance().deleteObserver(this);
        TermEvent.getInstance().deleteObserver(this);
        // Clears state in the shared singletons, which also resets what any other holder of these
        // models sees.
        meetVideoModel.clearMeetVideoModeClear();
        localControlModel.clear();
        videoView = null;
        removeISRVideoRenderModuleListener();
    }


    @Override
    public void joinMeeting(String confId, String password, String nickName, SRConfProperty confProperty) {
        if (TextUtils.isEmpty(nickName)) {
            if (videoView != null) {
                videoView.showJoinMeetError("nickName is null");
            }
        } else {
            if (videoView != null) {
                videoView.showLoading();
            }
            meetVideoModel.joinMeeting(confId, password, nickName, confProperty);
        }
    }

    @Override
    public void startMeeting(String confName, String appType, String nickName, SRConfProperty srConfProperty) {
        if (TextUtils.isEmpty(confName)) {
            if (videoView != null) {
                videoView.showJoinMeetError("nickName is null");
            }
        } else {
            if (videoView != null) {
                videoView.showLoading();
            }
            meetVideoModel.startMeeting(confName, appType, nickName, srConfProperty);
        }
    }

    @Override
    public void startAudioMeeting(String confName, String appType, String nickName, SRConfProperty srConfProperty) {
        if (TextUtils.isEmpty(confName)) {
            if (videoView != null) {
                videoView.showJoinMeetError("nickName is null");
            }
        } else {
            if (videoView != null) {
                videoView.showLoading();
            }
            meetVideoModel.startAudioMeeting(confName, appType, nickName, srConfProperty);
        }
    }

    @Override
    public boolean isAudioMeet() {
        return meetVideoModel.isAudioMeet();
    }

    @Override
    public void endMeeting(boolean isJoinSelf, String type) {
        if (ConfigureModelImpl.getInstance().isNativeFile()) {
            JniNative.closeFile();
        }
        meetVideoModel.endMeeting(isJoinSelf, type);
    }


    @Override
    public void getConfInfoSates(boolean IstToGetState) {
        meetVideoModel.getConfInfoSates(IstToGetState);
    }

    @Override
    public int getMeetingState() {
        return meetVideoModel.getMeetingState();
    }

    @Override
    public MemberInfo getMemberInfo(int termId) {
        return meetVideoModel.getMemberInfo(termId);
    }

    @Override
    public MemberInfo getMemberInfoBySuid(int suid) {
        return meetVideoModel.getMemberInfoBySuid(suid);
    }

    @Override
    public NetWorkStatus getNetWorkState() {
        return meetVideoModel.getNetWorkState();
    }

    @Override
    public void sendDataStreamData(int streamType, byte[] data, int width, int height, int datasize, boolean isVideoKeyFrame, int ptsTime) {
        meetVideoModel.sendDataStreamData(streamType, data, width, height, datasize, isVideoKeyFrame, ptsTime);
    }

    @Override
    public void sendDataStreamRGB(int streamType, int width, int height, int[] data) {
        meetVideoModel.sendDataStreamRGB(streamType, width, height, data);
    }

    @Override
    public void getSendStreamInfo(int position) {
        localControlModel.getSendStreamInfo(position);
    }

    @Override
    public void getRecvStreamInfo(int position) {
        localControlModel.getRecvStreamInfo(position);
    }

    @Override
    public void sendDataStreamYUV(int streamType, int width, int height, byte[] data) {
        meetVideoModel.sendDataStreamYUV(streamType, width, height, data);
    }

    @Override
    public void setCameraClarity(int termid, int level) {
        meetVideoModel.setCameraClarity(termid, level);
    }

    @Override
    public void onRenderCallBackCallBack(int type, int index, int width, int height, byte[] yData,
                                         byte[] uData, byte[] vData, int ldyStride, int ldxStride, int rdyStride) {
        if (isrVideoRenderListener != null) {
            isrVideoRenderListener.onRenderCallBackCallBack(type, index, width, height, yData, uData, vData, ldyStride, ldxStride, rdyStride);
        }
    }

    @Override
    public void setISRVideoRenderModuleListener(ISRVideoRenderListener isrVideoRenderListener) {
        this.isrVideoRenderListener = isrVideoRenderListener;
    }

    @Override
    public void removeISRVideoRenderModuleListener() {
        isrVideoRenderListener = null;
    }

    @Override
    public List<SRMediaPScreenInfo> getSrMediaPScreenInfoList() {
        return meetVideoModel.getSrMediaPScreenInfoList();
    }

    @Override
    public SRRollCallTerInfo getSrRollCallTerInfo() {
        return meetVideoModel.getSRRollCallTerInfo();
    }

    @Override
    public boolean isHandUp() {
        return meetVideoModel.isHandUp();
    }

    @Override
    public SRSourceInfo getMainCameraSource(List<SRDeviceInfo> srDeviceInfos, boolean IsSpeak) {
        return meetVideoModel.getMainCameraSource(srDeviceInfos, IsSpeak);
    }

    @Override
    public void setMeetCameraOn(boolean isOn) {
        meetVideoModel.setMeetCameraOn(isOn);
    }

    @Override
    public boolean isMeetCameraOn() {
        return meetVideoModel.isMeetCameraOn();
    }

    @Override
    public boolean isExistChatView() {
        return meetVideoModel.isExistChatView();
    }

    @Override
    public void startTerSubtitle(TerSubtitleBean terSubtitleBean) {
    }

    @Override
    public void stopTerSubtitle() {
    }

    @Override
    public boolean isChatRedIcon() {
        return meetVideoModel.isChatRedIcon();
    }

    @Override
    public boolean isMoreRedIcon() {
        return meetVideoModel.isMoreRedIcon();
    }

    @Override
    public void setToken(String token) {
        meetVideoModel.setToken(token);
    }

    /**
     * 获取会议信息
     */
    @Override
    public MeetingInfo getCurrentMeetInfo() {
        return meetVideoModel.getCurrentMeetInfo();
    }

    /**
     * 获取当前用户信息
     */
    @Override
    public MemberInfo getCurrentmMemberInfo() {
        return meetVideoModel.getCurrentMemberInfo();
    }

    @Override
    public String getCurrentNickName() {
        return meetVideoModel.getCurrentNickName();
    }

    @Override
    public MemberInfo getSpecialTypeMemberInfo() {
        return meetVideoModel.getSpecialTypeMemberInfo();
    }

    @Override
    public boolean isStartConfWait() {
        return meetVideoModel.isStartConfWait();
    }

    @Override
    public void setStartConfWait(boolean isConfWait) {
        meetVideoModel.setStartConfWait(isConfWait);
    }

    /**
     * 设置URL入会状态，等待会议的会议ID
     *
     */
    @Override
    public void setUrlJoinConfWaitConfId(String conf_id) {
        meetVideoModel.setUrlJoinConfWaitConfId(conf_id);
    }

    /**
     * 获取URL入会状态，等待会议的会议ID
     */
    @Override
    public String getUrlJoinConfWaitConfId() {
        return meetVideoModel.getUrlJoinConfWaitConfId();
    }

    /**
     * 退出等待会议
     */
    @Override
    public void exitMeetWaiting(String confId, String token) {
        meetVideoModel.exitMeetWaiting(confId, token);
    }

    @Override
    public void requestStartSendDualVideo() {
        meetVideoModel.requestStartSendDualVideo();
    }

    @Override
    public void requestStopSendDualVideo() {
        meetVideoModel.requestStopSendDualVideo();
        meetVideoModel.setCurShareState(null);
    }

    @Override
    public void setLockTerm(int type, int lockstate) {
        meetVideoModel.setLockTerm(type, lockstate);
    }

    @Override
    public SrcidMemeber getLockId() {
        return meetVideoModel.getLockTerm();
    }

    /**
     * 会议的邀请URL
     */
    @Override
    public String getInviteUrl() {
        return meetVideoModel.getInviteUrl();
    }

    @Override
    public String getConfId() {
        return meetVideoModel.getConfId();
    }

    @Override
    public String getProxyConfId() {
        return meetVideoModel.getProxyConfId();
    }

    @Override
    public void setDuoTermId(int duoTermId) {
        meetVideoModel.setDuoTermId(duoTermId);
    }

    @Override
    public int getDuoTermId() {
        return meetVideoModel.getDuoTermId();
    }

    @Override
    public String getMasterName() {
        return meetVideoModel.getMasterName();
    }

    @Override
    public String getDoMain() {
        return meetVideoModel.getDoMain();
    }

    @Override
    public String getConfCompanyID() {
        return meetVideoModel.getConfCompanyID();
    }

    @Override
    public boolean isMeetMicState() {
        return meetVideoModel.isMeetMicState();
    }

    @Override
    public int getChannelid() {
        return meetVideoModel.getChannelid();
    }

    @Override
    public String getConfPwd() {
        return meetVideoModel.getConfPwd();
    }

    @Override
    public MemberInfo getCurrentSpeakInfo() {
        return meetVideoModel.getCurrentSpeakInfo();
    }

    @Override
    public void requestTermList() {
        meetVideoModel.requestTermList();
    }

    @Override
    public void listSort(List<MemberInfo> list, int typesort, int starindex, int starnum) {
        meetVideoModel.listSort(list, typesort, starindex, starnum);
    }

    @Override
    public int getCurrnetApplyCount(boolean isChoose) {
        return meetVideoModel.getCurrnetApplyCount(isChoose);
    }

    @Override
    public String getTermNameById(int termid) {
        return meetVideoModel.getTermNameById(termid);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof SDKBackEvent) {
            if (arg instanceof SDKBackEvent.NotifyCmd) {
                SDKBackEvent.NotifyCmd notifyCmd = (SDKBackEvent.NotifyCmd) arg;
                switch (notifyCmd.type) {
                    case CHAIR_END_MEETING://主持人结束会议
                        // The notification data is cast to SRError, so the sender must supply that
                        // type for this case.
                        videoView.chairEndConfCallBack((SRError) notifyCmd.data);
                        break;
                    case EXIT_CONFIG:
                        // Meeting state 0 is left as it is while the meeting is still loading.
                        // Otherwise the reason string chooses the state: that exact phrase gives 7
                        // and any other reason gives 6. For example, state 3 with reason "exit
                        // main room then to waiting room" becomes 7. The view is told about the
                        // exit in every case.
                        String type = (String) notifyCmd.data;
                        if(meetVideoModel.getMeetingState()==0){//会议加载中
                            log.E("EXIT_CONFIG....."+"会议加载中，收到sdk退会消息......");
                        }else{
                            switch (type) {
                                case "exit main room then to waiting room":
                                    meetVideoModel.setMeetingState(7);
                                    break;
                                default:
                                    meetVideoModel.setMeetingState(6);
                            }
                        }
                        log.E("EXIT_CONFIG..."+"退出会议.."+"reason:"+type+"  MeetingState:"+meetVideoModel.getMeetingState());
                        videoView.exitConfCallBack(type);
                        break;
                    case GET_CONFINFO_STATE_FAILE://获取会议基本信息和状态失败
                        // When the conference info cannot be fetched, force mute, lock, record,
                        // live state and share state are reset to their off values, so the
                        // controls start from a neutral state.
                        localControlModel.setForceMute(false);
                        localControlModel.setLockConfState(false);
                        localControlModel.setMeetingRecord(0);
                        localControlModel.setOnliveConfState(0);
                        meetVideoModel.setCurShareState(null);
                        break;
                    case TERM_LIST_ERROR://获取会议参会人列表失败
                        videoView.getTermListError((SRError) notifyCmd.data);
                        break;
                    case JNI_EXCEPTION://底层出现异常
                        log.E(".SRSdkJni.JNI_EXCEPTION。。。");
                        // A native-layer exception is reported to the view through the
                        // server-error path with the fixed code 2000.
                        videoView.onServerError(2000);
                        break;
                    case MEETING_ERROR://会议失败
                        log.E("setMeetingState....会议失败");
                        // Sets meeting state 2 before the view is told, so a view that reads the
                        // state during onMeetingError sees the failed value.
                        meetVideoModel.setMeetingState(2);
                        videoView.onMeetingError((AppError) notifyCmd.data);
                        break;
                    case SR_SERVER_ERROR_CODE:
                        // The data is unboxed to an int, so it must be an Integer.
                        int error_code = (int) notifyCmd.data;
                        PubLogUtil.writeToFile("MeetVideoPrestenerImpl", "  ...Observer...." + notifyCmd.type + " errorCode: " + error_code);
                        videoView.onServerError(error_code);
                        break;
                    case MEETING_RECORD_ERROR://录制会议异常
                        // The stored record state and icon are always reset to 0. The error itself
                        // is shown only when the master id is known (non-zero) and equals this
                        // terminal; for example, master 5 with current 5 shows it, while master 0
                        // never does.
                        localControlModel.setMeetingRecord(0);
                        videoView.onMeetRecordIcon(0);
                        if (meetVideoModel.getMasterId() != 0 && meetVideoModel.getMasterId() == meetVideoModel.getCurrentTermId())
                            videoView.recordError("", (SRError) notifyCmd.data);
                        break;
                    case MEETING_RECORD_STATE://会议录制状态
                        // Stores the new record state and updates the icon; the stop tip is shown
                        // only when the state becomes 0.
                        int isrecordstate = (int) notifyCmd.data;
                        localControlModel.setMeetingRecord(isrecordstate);
                        videoView.onMeetRecordIcon(isrecordstate);
                        if (isrecordstate == 0)
                            videoView.onStopRecordTips();
                        break;
                    case GET_CONFINFO_STATE_SUCCESS://获取会议基本信息和状态成功
                        // The order matters here. Mode, dual-video terminal, force mute, live URL
                        // and share state are stored before updateLockConfState, which reads the
                        // master and current ids, and record and live state are applied after the
                        // auto-record check. A null payload skips the whole sync.
                        ConfInfoStatus infoStatus = (ConfInfoStatus) notifyCmd.data;
                        if (infoStatus != null) {
                            log.E("GET_CONFINFO_STATE_SUCCESS.."+"获取会议信息成功...."+"isforcemute:" + infoStatus.isforcemute()+"   getConfmode:"+infoStatus.getConfmode());
                            setCurrentConfMode(infoStatus.getConfmode(), false);
                            meetVideoModel.setDuoTermId(infoStatus.getDuovideoterid());
                            localControlModel.setForceMute(infoStatus.isforcemute());
                            localControlModel.setLivePalyUrl(infoStatus.getLiveplayurl());
                            meetVideoModel.setCurShareState(infoStatus.getDual_video_config());
                            updateLockConfState(infoStatus.isconflocked());
                            // Reports a recording failure reason only when the model flags an RTC
                            // error and the meeting's auto-record value parses to 1. A non-numeric
                            // auto-record value throws NumberFormatException, which is printed,
                            // and the record and live updates below still run.
                            try {
                                MeetingInfo meetingInfo = meetVideoModel.getCurrentMeetInfo();
                                if (meetingInfo != null && meetVideoModel.isRtcErrorMsg() && !StringUtil.isEmptyOrNull(meetingInfo.getAutoRec())) {
                                    if (Integer.parseInt(meetingInfo.getAutoRec()) == 1) {
                                        if (!StringUtil.isEmptyOrNull(infoStatus.getRecfailreason()))
                                            videoView.recordError(infoStatus.getRecfailreason(), null);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            updateRecordConfState(infoStatus.getRecstate());
                            updateOnliveConfState(infoStatus.getLivestate());
                            videoView.onSubtitleInfo(infoStatus);
                        }
                        break;
                    case INVITE_FAILER://邀请失败
                        videoView.inviteTips((AppError) notifyCmd.data);
                        break;
                    case INVITE_SUCCESS://邀请成功
                        videoView.inviteTips((AppError) notifyCmd.data);
                        break;
                    case FORCE_MUTE_OR_UNMUTE://接收强制静音的状态
                        // The flag is stored first. When it is set, only a non-master terminal has
                        // its mic muted, and the roll-call main terminal is exempt. For example,
                        // with master 3, current 7, roll call on and main 7, the mic is untouched;
                        // with main 4, it is muted. Clearing the flag never unmutes the mic here;
                        // only tip 2 is shown.
                        boolean isforcemute = (boolean) notifyCmd.data;
                        log.E("收到强制静音的状态..11..."+"isforcemute:"+isforcemute);
                        localControlModel.setForceMute(isforcemute);
                        if (isforcemute) {
                            PubLogUtil.writeToFile(TAG, "强制静音......isforcemute=" + isforcemute);
                            if (meetVideoModel.getMasterId() != meetVideoModel.getCurrentTermId()) {
                                PubLogUtil.writeToFile(TAG, "强制静音...参会人......isforcemute=" + isforcemute+"   getRollCall:"+meetVideoModel.getRollCall()+"   getRollCallMainTermId:"+meetVideoModel.getRollCallMainTermId());
                                if (meetVideoModel.getRollCall() && meetVideoModel.getRollCallMainTermId() == meetVideoModel.getCurrentTermId()) {
                                    PubLogUtil.writeToFile(TAG, "强制静音....参会人是点名方不处理麦克风.....isforcemute=" + isforcemute);
                                } else {
                                    localControlModel.localMicAudio(isforcemute, meetVideoModel.getCurrentTermId(), meetVideoModel);
                                }
                            } else {
                                PubLogUtil.writeToFile(TAG, "强制静音....主持人.....isforcemute=" + isforcemute );
                            }
                        }
                        if (isforcemute)
                            videoView.onForceMuteTips(1);
                        else
                            videoView.onForceMuteTips(2);
                        break;
                    case ONLIVE_SUCCESS://直播回调
                        // The map must hold an Integer under "livestate" and a String under
                        // "liveplayurl". The state and URL are stored and the icon updated for
                        // everyone, but the live tip is shown only when this terminal is the known
                        // master.
                        Map<String, Object> map = (Map<String, Object>) notifyCmd.data;
                        if (map != null) {
                            int livestate = (int) map.get("livestate");
                            String liveurl = (String) map.get("liveplayurl");
                            localControlModel.setOnliveConfState(livestate);
                            log.E("GET_CONFINFO_STATE_SUCCESS.."+"直播成功..liveplayurl:"+liveurl);
                            localControlModel.setLivePalyUrl(liveurl);
                            videoView.onMeetOnliveIcon(livestate);
                            if (meetVideoModel.getMasterId() != 0 && meetVideoModel.getMasterId() == meetVideoModel.getCurrentTermId())
                                videoView.onLiveTips(livestate);
                        }
                        break;
                    case ONLIVE_ERROR://开启直播异常
                        // Resets live state and icon to 0. The error detail goes only to the
                        // terminal that is the known non-zero master.
                        localControlModel.setOnliveConfState(0);
                        videoView.onMeetOnliveIcon(0);
                        if (meetVideoModel.getMasterId() != 0 && meetVideoModel.getMasterId() == meetVideoModel.getCurrentTermId())
                            videoView.liveError((SRError) notifyCmd.data);
                        break;
                    case ON_SERVER_OK_CALLBACK:
                        videoView.onServerOk((int) notifyCmd.data);
                        break;
                    case PERMISSION_HANDUP_CALLBACK:
                        // The raised hand is lowered in both outcomes. Only approval unmutes the
                        // own microphone and shows tip 3; refusal shows tip 4 and leaves the mic
                        // as it was.
                        boolean is_op = (boolean) notifyCmd.data;
                        if (is_op) {
                            log.E("MeetVideoPrestenerImpl....."+"主持人同意申请发言....");
                            localControlModel.handUp(false);
                            localControlModel.localMicAudio(false, meetVideoModel.getCurrentTermId(), meetVideoModel);
                            videoView.onForceMuteTips(3);
                        } else {
                            log.E("MeetVideoPrestenerImpl....."+"主持人拒绝申请发言....");
                            localControlModel.handUp(false);
                            videoView.onForceMuteTips(4);
                        }
                        break;
                    case CHANGE_CONFMODE_CALLBACK:
                        // Unlike the initial sync, this passes changemode true so the view can
                        // treat it as a mode switch.
                        int confmode = (int) notifyCmd.data;
                        log.E("MeetVideoPrestenerImpl....."+"当前的会议模式....newconfmode:"+confmode);
                        setCurrentConfMode(confmode, true);
                        break;
                    case CHANGE_SHARE_PROPERTIES:
                        // Data that is not an SRConfigureDualVideo, including null, is dropped and
                        // the stored share state stays unchanged.
                        if (!(notifyCmd.data instanceof SRConfigureDualVideo)) {
                            return;
                        }
                        meetVideoModel.setCurShareState((SRConfigureDualVideo) notifyCmd.data);
                        break;
                    case ROLL_CALL_CONF_STATUS://点名开始和停止的回调
                        log.E("MeetVideoPrestenerImpl....."+"收到点名开始和停止的回调...."+"ROLL_CALL_CONF_STATUS:");
                        // The model is updated before the view, so the view reads the new
                        // roll-call state. When roll call stops, the roll-call data is cleared
                        // only after the view has been told.
                        if ((notifyCmd.data) instanceof RollCallEntry) {
                            RollCallEntry rollCallEntry = (RollCallEntry) (notifyCmd.data);
                            boolean isrollcall = rollCallEntry.isIsrollcall();
                            boolean isbroadcast = rollCallEntry.isIsbroadcast();
                            int maintermid = rollCallEntry.getMaintermid();
                            SRError srError = rollCallEntry.getSrError();
                            meetVideoModel.setRollCall(isrollcall, maintermid);
                            meetVideoModel.setBroadCast(isbroadcast);
                            videoView.isRollCallTips(isrollcall, srError);
                            videoView.updateRollControl(isrollcall);
                            if (!isrollcall)
                                meetVideoModel.clearRollCallData();
                        }
                        break;
                    case ROLL_CALL_TERM://具体点到了谁
                        log.E("MeetVideoPrestenerImpl.."+"具体点到了谁...ROLL_CALL_TERM");
                        if ((notifyCmd.data) instanceof SRRollCallTerInfo) {
                            // In the new layout, the payload is stored only if its suid maps to a
                            // known member who is online, and its term id is then replaced with
                            // the local term id. An unknown or offline member leaves the stored
                            // roll-call info and view untouched.
                            if(BaseAppConfigure.isNewLayout){
                                MemberInfo memberInfo=meetVideoModel.getMemberInfoBySuid(((SRRollCallTerInfo) notifyCmd.data).getTerm().getSuid());
                                if(memberInfo!=null){
                                    if(memberInfo.isOnline()){
                                        log.E("MeetVideoPrestenerImpl.."+"点名..点到的人在线...");
                                        meetVideoModel.setSRRollCallTerInfo((SRRollCallTerInfo) notifyCmd.data);
                                        log.E("点名....."+"具体点到了谁...TermId:" +memberInfo.getTermid());
                                        meetVideoModel.getSRRollCallTerInfo().getTerm().setTermid(memberInfo.getTermid());
                                        videoView.onRollCallTerView();
                                    }else{
                                        log.E("MeetVideoPrestenerImpl.."+"点名..点到的人离线...");
                                    }
                                }else{
                                    log.E("点名....."+"具体点到了谁...TermId:"+"   is  null  !!!");
                                }
                            }else{
                                // In the old layout this runs only on mobile. The payload is
                                // stored before the member lookup, so it stays stored even when
                                // the suid is unknown. Term id, online flag and device list are
                                // copied from the local member only when the lookup succeeds.
                                if (PlatFormTypeUtil.isMobile()) {
                                    meetVideoModel.setSRRollCallTerInfo((SRRollCallTerInfo) notifyCmd.data);
                                    MemberInfo memberInfo = meetVideoModel.getMemberInfoBySuid(((SRRollCallTerInfo) notifyCmd.data).getTerm().getSuid());
                                    if (memberInfo != null) {
                                        log.E("点名....."+"具体点到了谁...TermId:"+ memberInfo.getTermid());
                                        meetVideoModel.getSRRollCallTerInfo().getTerm().setTermid(memberInfo.getTermid());
                                        meetVideoModel.getSRRollCallTerInfo().getTerm().setIsonline(memberInfo.isOnline());
                                        meetVideoModel.getSRRollCallTerInfo().getTerm().setDevinfos((ArrayList) memberInfo.getDevinfos());
                                        videoView.onRollCallTerView();
                                    } else {
                                        log.E("点名....."+"具体点到了谁...TermId:"+"   is  null  !!!");
                                    }
                                }
                            }
                        }
                        break;
                    case ROLL_CALL_BROADCAST_STATUS://开启和关闭广播
                        log.E("MeetVideoPrestenerImpl.."+"开启和关闭广播...ROLL_CALL_BROADCAST_STATUS");
                        // Stores the broadcast flag and asks the view to redraw the roll-call
                        // terminal view with it.
                        boolean isbroadcast = (boolean) notifyCmd.data;
                        meetVideoModel.setBroadCast(isbroadcast);
                        videoView.onRollCallTerView();
                        break;
                }
            }
        } else if (o instanceof TermEvent) {
            if (arg instanceof TermEvent.NotifyCmd) {
                TermEvent.NotifyCmd notifyCmd = (TermEvent.NotifyCmd) arg;
                switch (notifyCmd.type) {
                    case MEETING_WAITING:
                        // Switches the view from the loading state to the waiting state.
                        videoView.hideLoadingToWaiting();
                        break;
                    case JOIN_MEETING_SUCCESS_PRESTER:
                        PubLogUtil.writeToFile(TAG, "JOIN_MEETING_SUCCESS_PRESTER...hideLoading....");
                        if(localControlModel != null) {
                            // A call-phone state of 2 means the device is on a phone call. Output
                            // volume is set to 0 and the in-call participant state is reported
                            // before loading is hidden, so the conference does not play over the
                            // call.
                            if (localControlModel.getCallPhone() == 2) {
                                PubLogUtil.writeToFile(TAG, "JOIN_MEETING_SUCCESS_PRESTER...hideLoading....当前正在通话中...");
                                localControlModel.setOutputDeviceVolume(0);
                                localControlModel.setRunningStatusNotify(SRState.eSRSdkStateType.eSRSdkStateType_ParticipantsState.getState(), SRState.eSRSdkParticipantsState.eSRSdkParticipants_InCall.getState(), "isnull");
                            }
                        }
                        videoView.hideLoading();
                        break;
                    case TERM_LIST_FIRST_SUCCESS://参会人第一次获取成功
                        //同步锁定会议和录制状态
                        updateLockConfState(localControlModel.isLockConfState());
                        updateRecordConfState(localControlModel.getMeetingRecord());
                        Object obj = notifyCmd.data;
                        // Only a List reaches the view; any other payload is written to the log
                        // and not shown.
                        if (obj instanceof List) {
                            videoView.termList((List<MemberInfo>) obj);
                        } else {
                            PubLogUtil.writeToFile(TAG, "参会人列表...TERM_LIST_FIRST_SUCCESS....data:" + notifyCmd.data);
                        }
                        break;
                    case NEW_TERM_JOIN_REFRESH://新终端入会
                        PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl.TermEvent..NEW_TERM_JOIN_REFRESH...新终端入会..cmd.data:" + GsonUtil.gsonString(notifyCmd.data));
                        Object obj2 = notifyCmd.data;
                        // The pattern used by the cases below: the payload type is checked, and a
                        // mismatch is logged as JSON and dropped instead of throwing
                        // ClassCastException.
                        if (!(obj2 instanceof MemberInfo)) {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl....NEW_TERM_JOIN_REFRESH....类型错误.." + GsonUtil.gsonString(notifyCmd.data));
                            return;
                        }
                        videoView.newTermJoin((MemberInfo) obj2);
                        break;
                    case TERM_LEAVE_REFRESH://终端退出会议
                        videoView.termLeave((int) notifyCmd.data);
                        break;
                    case TERM_JOIN_TIPS:
                        Object obj1 = notifyCmd.data;
                        if (!(obj1 instanceof MemberInfo)) {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...TERM_JOIN_TIPS...类型错误.." + GsonUtil.gsonString(notifyCmd.data));
                            return;
                        }
                        videoView.showJoinTips((MemberInfo) obj1);
                        break;
                    case TERM_LEAVE_TIPS:
                        Object obj3 = notifyCmd.data;
                        if (!(obj3 instanceof MemberInfo)) {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...TERM_LEAVE_TIPS...类型错误.." + GsonUtil.gsonString(notifyCmd.data));
                            return;
                        }
                        videoView.showLeaveTips((MemberInfo) obj3);
                        break;
                    case OPEN_CAMERA://打开摄像头
                        Object obj4 = notifyCmd.data;
                        if (!(obj4 instanceof TermBean)) {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...OPEN_CAMERA...类型错误.." + GsonUtil.gsonString(notifyCmd.data));
                            return;
                        }
                        videoView.openOrCloseCamera((TermBean) obj4);
                        break;
                    case CLOSE_CAMERA://关闭摄像头
                        Object obj5 = notifyCmd.data;
                        if (!(obj5 instanceof TermBean)) {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...CLOSE_CAMERA...类型错误.." + GsonUtil.gsonString(notifyCmd.data));
                            return;
                        }
                        videoView.openOrCloseCamera((TermBean) obj5);
                        break;
                    case LOCAL_TERM_MUTE:
                        // Local mute and unmute only change the view in the new layout; otherwise
                        // they are consumed with no effect.
                        int currentMuteTermId = (int) notifyCmd.data;
                        if (BaseAppConfigure.isNewLayout) {
                            log.E("静音......."+"LOCAL_TERM_MUTE...."+"");
                            videoView.openOrCloseMute(currentMuteTermId, true);
                        }
                        break;
                    case LOCAL_TERM_UNMUTE:
                        int currentUnMuteTermId = (int) notifyCmd.data;
                        if (BaseAppConfigure.isNewLayout) {
                            log.E("取消静音......."+"LOCAL_TERM_UNMUTE...."+"");
                            videoView.openOrCloseMute(currentUnMuteTermId, false);
                        }
                        break;
                    case TERM_MUTE:
                        int muteId = (int) notifyCmd.data;
                        // The own terminal shows message 1 and has its mic muted locally. In the
                        // new layout, the per-terminal mute icon is updated for any id, including
                        // the own.
                        if (muteId == meetVideoModel.getCurrentTermId()) {
                            log.E("静音......."+"muteId...."+muteId + "  getCurrentTermId : " + meetVideoModel.getCurrentTermId());
                            showView(1);
                            localControlModel.localMicAudio(true, muteId, meetVideoModel);
                        }
                        if (BaseAppConfigure.isNewLayout) {
                            log.E("静音......."+"TERM_MUTE...."+"");
                            videoView.openOrCloseMute(muteId, true);
                        }
                        break;
                    case TERM_UNMUTE:
                        int unMuteId = (int) notifyCmd.data;
                        // Mirror of TERM_MUTE: the own terminal shows message 2 and is unmuted
                        // locally, and the new layout updates the icon for any id.
                        if (unMuteId == meetVideoModel.getCurrentTermId()) {
                            log.E("取消静音......."+"unMuteId...."+unMuteId + "  getCurrentTermId : " + meetVideoModel.getCurrentTermId());
                            showView(2);
                            localControlModel.localMicAudio(false, unMuteId, meetVideoModel);
                        }
                        if (BaseAppConfigure.isNewLayout) {
                            log.E("取消静音......."+"TERM_UNMUTE...."+"");
                            videoView.openOrCloseMute(unMuteId, false);
                        }
                        break;
                    case ON_TERM_LIST_REFRESH:
                        videoView.onTermListRefresh();
                        break;
                    case UPDATE_HANDUP_COUNTS:
                        videoView.updateHandUpCount();
                        break;
                    case UPDATE_EXCLUSIVE_CONFID:
                        videoView.updateExclusiveConfId((String)notifyCmd.data);
                        break;
                    case UPDATE_CAMERA_SRCID:
                        Object obj6= notifyCmd.data;
                        if (!(obj6 instanceof MemberInfo)) {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...UPDATE_CAMERA_SRCID...类型错误.." + GsonUtil.gsonString(notifyCmd.data));
                            return;
                        }
                        videoView.updateCameraSrcid((MemberInfo)obj6);
                        break;
                    case UPDATE_ADD_CAMERA_SRCID:
                        Object obj7= notifyCmd.data;
                        if (!(obj7 instanceof MemberInfo)) {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...UPDATE_ADD_CAMERA_SRCID...类型错误.." + GsonUtil.gsonString(notifyCmd.data));
                            return;
                        }
                        videoView.newJoinOrLeaveCameraSrcid(true, (MemberInfo)obj7);
                        break;
                    case UPDATE_REMOVE_CAMERA_SRCID:
                        Object obj8= notifyCmd.data;
                        if (!(obj8 instanceof MemberInfo)) {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...UPDATE_REMOVE_CAMERA_SRCID...类型错误.." + GsonUtil.gsonString(notifyCmd.data));
                            return;
                        }
                        videoView.newJoinOrLeaveCameraSrcid(false, (MemberInfo)obj8);
                        break;
                    case UPDATE_LOCK_MEMBER:
                        Object obj9 = notifyCmd.data;
                        if (!(obj9 instanceof SrcidMemeber)) {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...UPDATE_LOCK_MEMBER...类型错误.." + GsonUtil.gsonString(notifyCmd.data));
                            return;
                        }
                        videoView.setLockMember((SrcidMemeber) obj9);
                        break;
                    case CHANGE_VIDEOINFO://终端信息状态改变
                        Object obj10 = notifyCmd.data;
                        if (!(obj10 instanceof MemberInfo)) {
                            PubLogUtil.writeToFile(TAG, "MeetVideoPrestenerImpl...CHANGE_VIDEOINFO...类型错误.." + GsonUtil.gsonString(notifyCmd.data));
                            return;
                        }
                        videoView.changeDeviceInfo((MemberInfo) obj10);
                        break;
                    case TERM_ALL_OR_MUTE:
                        boolean isAllMute = (boolean) notifyCmd.data;
                        PubLogUtil.writeToFile("", "TERM_ALL_OR_MUTE..showView...主持人除外全部静音...isAllMute:"+isAllMute);
                        // The master keeps the mic on through an all-mute and follows only an
                        // all-unmute; everyone else follows both. For example, with current and
                        // master both 2, true leaves setMicState uncalled and false calls
                        // setMicState(false).
                        if (meetVideoModel.getCurrentTermId() == meetVideoModel.getMasterId()) {
                            if(!isAllMute){
                                localControlModel.setMicState(isAllMute);
                            }
                        } else {
                            localControlModel.setMicState(isAllMute);
                        }
                        if (isAllMute)
                            showView(4);
                        else
                            showView(5);
                        if (videoView != null) {
                            PubLogUtil.writeToFile("", "TERM_ALL_OR_MUTE..showView...主持人除外全部静音...刷新参会人列表:");
                            videoView.onTermListRefresh();
                            videoView.onUpdateBindLayoutForAllTermMute(isAllMute,meetVideoModel.getMasterId());}
                        break;
                    case UPADTE_BIND_LAYOUT_TERM_NAME:
                        // Unlike the checked cases above, the payload is cast directly, so any
                        // non-MemberInfo data throws ClassCastException out of update().
                        MemberInfo memberInfo= (MemberInfo) notifyCmd.data;
                        if(videoView!=null)
                            videoView.onUpdateBindLayoutForTermChangeName(memberInfo);
                        break;
                    case UPADTE_AUDIO_DEVICES_STATUS:
                        MemberInfo memberInfo1= (MemberInfo) notifyCmd.data;
                        if(videoView!=null)
                            videoView.onUpdateTermAudioDevicesStatus(memberInfo1);
                        break;
                }
            }
        }
    }

    @Override
    public void sendDataStreamData(int jni_camera, ByteBuffer buffer, int datalen, int width, int height, boolean isMainConf) {
        meetVideoModel.sendDataStreamDataBuf(jni_camera, buffer, datalen, width, height, isMainConf, buffer.capacity());
    }


    /**
     * Zero master or current id means the first sync is still pending, so the flag is only stored
     * and the view is not touched. The master stores and shows the flag; other terminals always
     * store and show false. For example, master 4, current 9 and islock true leave both false.
     */
    private void updateLockConfState(boolean islock){
        try {
            log.E("更新锁定会议的状态...getMasterId:" + meetVideoModel.getMasterId() + " getCurrentTermId:" + meetVideoModel.getCurrentTermId() + " islockconf:" + islock);
            if (meetVideoModel.getMasterId() == 0 || meetVideoModel.getCurrentTermId() == 0) {/**更新第一次同步*/
                localControlModel.setLockConfState(islock);
            } else {
                if (meetVideoModel.getMasterId() == meetVideoModel.getCurrentTermId()) {
                    localControlModel.setLockConfState(islock);
                    videoView.onLockConfIcon(islock);
                } else {
                    localControlModel.setLockConfState(false);
                    videoView.onLockConfIcon(false);
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * The state is stored before the view is touched, so it survives even when a null view throws
     * and the exception is swallowed.
     */
    private void updateRecordConfState(int isrecordstate){
        try {
            log.E("更新录制会议的状态...getMasterId:" + meetVideoModel.getMasterId() + " getCurrentTermId:" + meetVideoModel.getCurrentTermId() + " isrecordstate:" + isrecordstate);
            localControlModel.setMeetingRecord(isrecordstate);
            videoView.onMeetRecordIcon(isrecordstate);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Same store-then-display order as updateRecordConfState, applied to the live state and its
     * icon.
     */
    private void updateOnliveConfState(int livestate){
        try {
            log.E("更新直播状态...getMasterId:" + meetVideoModel.getMasterId() + " getCurrentTermId:" + meetVideoModel.getCurrentTermId() + " livestate:" + livestate);
            localControlModel.setOnliveConfState(livestate);
            videoView.onMeetOnliveIcon(livestate);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

}
