package com.fenratia.srpaas.video.model.impl;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.DataEvent;
import com.fenratia.srpaas.video.event.SDKBackEvent;
import com.fenratia.srpaas.video.event.TermEvent;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.bean.RenderCallback;
import com.fenratia.srpaas.video.model.bean.SourceBean;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.SelectVideo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.BufData;
import org.fenratia.srpaas.entry.GroupMeetingRoomInfo;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.SRRollCallTerInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.TermInfo;
import org.fenratia.srpaas.sdk.MeetingService;
import org.fenratia.srpaas.sdk.SRPaas;
import org.fenratia.srpaas.sdk.SRPaasSDK;

/**
 * Singleton meeting model that observes SDK callback and control events and keeps member, chat,
 * share and buffer state for the current meeting.
 */
public class MeetVideoModelImpl implements IMeetVideoModel, Observer {
    private final static String TAG = MeetVideoModelImpl.class.getName();
    private final boolean isLog = true;
    private final int closeShareType = SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue();//关闭共享
    private final int openShareType = SRPaas.VideoType.SR_CFG_DESKTOP_OPEN.getValue();//打开共享
    private static MeetVideoModelImpl instance;

    MeetingService meetingService;
    List<MemberInfo> allMemberInfoList = null;
    List<MemberInfo> removeSelfList = null;
    List<MemberInfo> allNotOnlineMemberList = null;
    private List<MemberInfo> allParticipantsList = null;
    int master_id = 0;
    int duo_term_id = 0;//双流termid
    int current_termId = 0;//当前正在广播的termid
    boolean isSelfHandUp = false;
    String confId = "";
    String currentNickName = "";
    MemberInfo currentMemberInfo = null;//当前我的信息
    private MemberInfo currentSpeakInfo;//当前正在发言的人
    private MeetingInfo currentMeetInfo;
    int current_lockId = 0;
    private boolean isTest = true;
    private String masterName = "";
    private boolean isSharing;//是否正在共享
    private List<SelectVideo> videoSelectList;
    private List<TermInfo> shareList;
    private List<RenderCallback> renderCallbackList;
    private MemberInfo requestShareMemberInfo;//当前请求到的共享者
    private String mToken = "";
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private int meetingState = 0;
    private String urlJoinWaitConfId = "";//链接进入
    private boolean urlStartWait = false;//链接进入
    private int meetType;
    private boolean isCameraOn = false;
    private boolean isMicState = false;
    private List<SRMediaPScreenInfo> srMediaPScreenInfoList;

    private int channelid;
    private MemberInfo specialTypeTermInfo;
    private List<ChatModel> chatAllMessageList = null;//所有的消息
    private List<ChatModel> chatMessageList = null;//选中的某个人聊天记录
    private List<MemberInfo> chatParticipantsList = null;
    private List<MemberInfo> chatOnlineParticipantsList;
    private boolean isMoreRedIcon = false;
    private boolean isChatRedIcon = false;
    private boolean isexist = false;
    ByteBuffer sendBufData = null;
    private int bufSize = 921600;
    ByteBuffer yByteData = null;
    ByteBuffer uByteData = null;
    ByteBuffer vByteData = null;
    BufData bufData = null;
    private ChatModel newChatMessage;
    private boolean isRtcErrorMsg = false;
    private boolean isTermListSuccess = false;
    private int mCaptureWidth = 0;
    private int mCaptureHeight = 0;
    private List<MemberInfo> browseMemberList;
    private SrcidMemeber lockMemeber;
    private List<MemberInfo> galleryList;
    private ChatModel chatModel;

    private SRConfigureDualVideo dualVideo;
    private int confMode = 0;
    private boolean isPtzControlStatus = false;
    private ICameraModel cameraModel = null;
    private SRRollCallTerInfo srRollCallTerInfo;
    private boolean rollCallBroadCast = false;
    private boolean rollCall = false;
    private int rollCallMainTermId = 0;
    private List<TermInfo> cacheSelectMeetInfos = null;
    int dataCount = 0;
    int bufCount = 0;

    /**
     * When no meeting service is available, the constructor returns before registering observers
     * or allocating lists, so every list field stays null; this is why the methods here null-check
     * the lists.
     */
    private MeetVideoModelImpl() {
        if (SRPaasSDK.getInstance() != null)
            meetingService = SRPaasSDK.getInstance().getMeetingService();
        if (meetingService == null) return;
        SDKBackEvent.getInstance().addObserver(this);
        ControlEvent.getInstance().addObserver(this);
        allMemberInfoList = new ArrayList<>();
        removeSelfList = new ArrayList<>();
        allNotOnlineMemberList = new ArrayList<>();
        allParticipantsList = new ArrayList<>();
        chatAllMessageList = new ArrayList<>();
        chatMessageList = new ArrayList<>();
        chatParticipantsList = new ArrayList<>();
        browseMemberList = new ArrayList<>();
        galleryList = new ArrayList<>();
        // Runs only after chatParticipantsList and the other lists are allocated above.
        updateChatParticipantsList(null, true);
        log.E("MeetVideoModelImpl....init()..." + "");
        cameraModel = CameraModelImpl.getInstance();

    }

    /**
     * Returns true only when no entry matches both the termid and the camera video id; a null list
     * or a null termInfo gives false.
     */
    private boolean isSelectVideo(List<TermInfo> list, TermInfo termInfo) {
        if (list != null && termInfo != null) {
            for (TermInfo termInfo1 : list) {
                int termid = termInfo1.getTermid();
                int srcid = termInfo1.getCameraVideoId();
                if (termInfo1 != null && termid == termInfo.getTermid()
                        && srcid == termInfo.getCameraVideoId()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 返回最后一个设备的最后一个源
     */
    private SRSourceInfo getSourceInfo(List<SRDeviceInfo> srDeviceInfos) {
        // The loops overwrite this each time, so the result is the last source of the last device
        // with a non-null source list; an empty input gives null.
        SRSourceInfo sourceInfo = null;
        List<SRSourceInfo> sourceInfoList = null;
        if (srDeviceInfos == null) return null;
        try {
            for (int j = 0; j < srDeviceInfos.size(); j++) {
                SRDeviceInfo srDeviceInfo = srDeviceInfos.get(j);
                if (srDeviceInfo != null) {
                    sourceInfoList = srDeviceInfo.getSrSourceInfos();
                    if (sourceInfoList != null) {
                        for (int m = 0; m < sourceInfoList.size(); m++) {
                            sourceInfo = sourceInfoList.get(m);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while walking the lists yields null rather than a partial result.
            return null;
        }
        return sourceInfo;
    }

    private List<SRSourceInfo> getSourceList(List<SRDeviceInfo> srDeviceInfos) {
        // Overwritten for every non-null device, even when that device's list is null, so the last
        // non-null device decides the result.
        List<SRSourceInfo> sourceInfoList = null;
        if (srDeviceInfos == null) return null;
        try {
            for (int j = 0; j < srDeviceInfos.size(); j++) {
                SRDeviceInfo srDeviceInfo = srDeviceInfos.get(j);
                if (srDeviceInfo != null) {
                    sourceInfoList = srDeviceInfo.getSrSourceInfos();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sourceInfoList;
    }

    private void addNotOnlineMember(MemberInfo memberInfo, TermInfo infos1) {

        // Only offline terms are recorded, and no duplicate check is made, so the same term added
        // twice appears twice.
        if (infos1 != null && !infos1.isonline()) {
            MemberInfo notOnlineInfo = new MemberInfo();
            notOnlineInfo.setOnline(false);
            notOnlineInfo.setSuid(infos1.getSuid());
            notOnlineInfo.setTername(infos1.getTername());
            notOnlineInfo.setTermid(infos1.getTermid());
            notOnlineInfo.setUsertype(infos1.getUsertype());
            notOnlineInfo.setSpecialtype(infos1.getSpecialtype());
            notOnlineInfo.setDeviceType(infos1.getDevicetype());
            notOnlineInfo.setProducttype(infos1.getProducttype());
            allNotOnlineMemberList.add(notOnlineInfo);
        }
    }

    /**
     * Matches on either suid or termid and acts on the first match only. With isDelete false this
     * is a lookup that reports whether the term is present.
     */
    private boolean deleteNotOnlineMemberList(int termid, boolean isDelete) {
        allNotOnlineMemberList = getAllNotOnlineMemberList();
        if (allNotOnlineMemberList == null || allNotOnlineMemberList.size() <= 0)
            return false;
        for (int i = 0; i < allNotOnlineMemberList.size(); i++) {
            MemberInfo memberInfo = allNotOnlineMemberList.get(i);
            if (memberInfo == null) continue;
            if (memberInfo.getSuid() == termid || memberInfo.getTermid() == termid) {
                if (isDelete) {
                    allNotOnlineMemberList.remove(memberInfo);
                }
                if (allNotOnlineMemberList != null) {
                    if (isLog)
                        PubLogUtil.writeToFile(TAG, "deleteNotOnlineMemberList...移出当前的投屏终端....memberInfo=" + GsonUtil.gsonString(memberInfo) +
                                "    size:" + allNotOnlineMemberList.size());
                }
                // Returning right after the removal means the index shift from remove() never
                // affects the loop.
                return true;
            }
        }
        return false;
    }

    /**
     * 删除在线列表
     *
     * @param termid
     */
    private MemberInfo deleteOnlineMemberList(int termid, boolean isDeleteHandle) {
        // The lookup matches termid or suid, so the passed id may be either one.
        MemberInfo memberInfo = getOnlineMemberInfo(termid);
        if (memberInfo != null) {
            allMemberInfoList.remove(memberInfo);
            if (allMemberInfoList != null) {
                if (isLog)
                    PubLogUtil.writeToFile(TAG, "移出在线终端.termToMember...Suid=" + termid +
                            " Tername=" + memberInfo.getTername() + " leaveid:" + memberInfo.getTermid() + "  size:" + allMemberInfoList.size());
            }
            // The leave events carry the member's termid, not the passed id, which may have been a
            // suid.
            if (isDeleteHandle) {
                TermEvent.getInstance().onLeaveTermTips(memberInfo);
                TermEvent.getInstance().onTermLeaveRefresh(memberInfo.getTermid());
            }
        }
        return memberInfo;
    }

    /**
     * 获取在线的终端
     *
     * @param termid
     * @return
     */
    private MemberInfo getOnlineMemberInfo(int termid) {
        allMemberInfoList = getMemberInfoList();
        MemberInfo onlineMemberInfo = null;
        // The flag is needed because after a loop without a match, onlineMemberInfo still holds
        // the last element.
        boolean isSure = false;
        if (allMemberInfoList == null || allMemberInfoList.size() <= 0)
            return onlineMemberInfo;
        for (int i = 0; i < allMemberInfoList.size(); i++) {
            onlineMemberInfo = allMemberInfoList.get(i);
            if (onlineMemberInfo != null) {
                if (onlineMemberInfo.getTermid() == termid
                        || onlineMemberInfo.getSuid() == termid) {
                    isSure = true;
                    break;
                }
            }
        }
        if (isSure) {
            return onlineMemberInfo;
        } else {
            onlineMemberInfo = null;
            return onlineMemberInfo;
        }
    }

    public static synchronized MeetVideoModelImpl getInstance() {
        // The instance is cached even if the constructor returned early, so a later call will not
        // retry the meeting service lookup.
        if (instance == null)
            instance = new MeetVideoModelImpl();
        return instance;
    }

    /**
     * 复制成员信息，摄像头状态和视频源id取自指定的源
     */
    private MemberInfo getNewMemberInfo(MemberInfo memberInfo, SRSourceInfo sourceInfo) {
        // If either argument is null, the original object is returned instead of a copy.
        if (memberInfo == null || sourceInfo == null)
            return memberInfo;
        MemberInfo newMemberInfo = new MemberInfo();
        newMemberInfo.setTermid(memberInfo.getTermid());
        newMemberInfo.setTername(memberInfo.getTername());
        newMemberInfo.setIsmuted(memberInfo.isIsmuted());
        // Only the camera state and the camera video id come from the source; every other field is
        // taken from memberInfo.
        newMemberInfo.setIscamera_on(sourceInfo.getIsOnLive());
        newMemberInfo.setIshandup(memberInfo.isIshandup());
        newMemberInfo.setPreside(memberInfo.isPreside());
        newMemberInfo.setSpeaking(memberInfo.isSpeaking());
        newMemberInfo.setShare(memberInfo.isShare());
        newMemberInfo.setState(memberInfo.getState());
        newMemberInfo.setAudioDeviceState(memberInfo.getAudioDeviceState());
        newMemberInfo.setSelf(memberInfo.isSelf());
        newMemberInfo.setOrder(memberInfo.getOrder());
        newMemberInfo.setSuid(memberInfo.getSuid());
        newMemberInfo.setOnline(memberInfo.isOnline());
        newMemberInfo.setUsertype(memberInfo.getUsertype());
        newMemberInfo.setSpecialtype(memberInfo.getSpecialtype());
        newMemberInfo.setRead(memberInfo.isRead());
        newMemberInfo.setChatTime(memberInfo.getChatTime());
        newMemberInfo.setDeviceType(memberInfo.getDeviceType());
        newMemberInfo.setTermType(memberInfo.getTermType());
        newMemberInfo.setDevinfos(memberInfo.getDevinfos());
        newMemberInfo.setCameraVideoId(sourceInfo.getSrcid());
        newMemberInfo.setCameraDevice(memberInfo.isCameraDevice());
        newMemberInfo.setProducttype(memberInfo.getProducttype());
        return newMemberInfo;
    }

    /**
     * 只保留类型为1的设备，并对其视频源排序
     */
    private List<SRDeviceInfo> getSortDeviceList(List<SRDeviceInfo> srDeviceInfos) {
        // A null or empty input is returned unchanged; otherwise a new list is built that holds
        // only devices of type 1.
        if (srDeviceInfos == null || srDeviceInfos.size() <= 0)
            return srDeviceInfos;
        List<SRDeviceInfo> sortDeviceList = new ArrayList<>();
        if (srDeviceInfos != null && srDeviceInfos.size() > 0) {
            for (int i = 0; i < srDeviceInfos.size(); i++) {
                SRDeviceInfo srDeviceInfo = srDeviceInfos.get(i);
                if (srDeviceInfo != null && srDeviceInfo.getType() == 1) {
                    // Collections.sort reorders the device's own source list in place, using
                    // SRSourceInfo's natural ordering.
                    srDeviceInfo.setSrSourceInfos(getSortSourceList(srDeviceInfo.getSrSourceInfos()));
                    sortDeviceList.add(srDeviceInfo);
                }
            }
        }
        return sortDeviceList;
    }

    private List<SRSourceInfo> getSortSourceList(List<SRSourceInfo> sourceInfos) {
        if (sourceInfos != null && sourceInfos.size() > 0) {
            Collections.sort(sourceInfos);
        }
        return sourceInfos;
    }

    /**
     * 生成测试用的设备列表
     */
    private ArrayList<SRDeviceInfo> getTestDevinfoList(int sourceCount) {
        // Always builds exactly one device of type 1. For example, sourceCount 3 gives sources
        // with srcid 0, 1 and 2, all live with priority 0.
        ArrayList<SRDeviceInfo> deviceInfos = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            SRDeviceInfo srDeviceInfo = new SRDeviceInfo();
            srDeviceInfo.setType(1);
            srDeviceInfo.setSrSourceInfos(getTestSourceList(sourceCount));
            deviceInfos.add(srDeviceInfo);
        }
        return deviceInfos;
    }

    private ArrayList<SRSourceInfo> getTestSourceList(int sourceCount) {
        ArrayList<SRSourceInfo> sourceInfos = new ArrayList<>();
        for (int k = 0; k < sourceCount; k++) {
            SRSourceInfo srSourceInfo = new SRSourceInfo();
            srSourceInfo.setSrcid(k);
            srSourceInfo.setPriority(0);
            srSourceInfo.setName("相机k=" + k);
            srSourceInfo.setOnLive(true);
            sourceInfos.add(srSourceInfo);
        }
        return sourceInfos;
    }

    private void changeMemberListToChangeSource(SourceBean sourceBean) {
        if (sourceBean == null) return;
        if (sourceBean.getSourceList() == null) return;
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList == null || allMemberInfoList.size() <= 0)
            return;
        int sourceBeanSize = sourceBean.getSourceList().size();
        List<SRDeviceInfo> srDeviceInfos = null;
        for (int i = 0, size = allMemberInfoList.size(); i < size; i++) {
            MemberInfo memberInfo = allMemberInfoList.get(i);
            if (memberInfo != null) {
                if (memberInfo.getTermid() == sourceBean.getTermId()) {
                    // Only the first device's sources are updated. They are matched by srcid, and
                    // sources in the bean that the member lacks are not added.
                    srDeviceInfos = memberInfo.getDevinfos();
                    if (srDeviceInfos != null && srDeviceInfos.size() > 0) {
                        SRDeviceInfo srDeviceInfo = srDeviceInfos.get(0);
                        if (srDeviceInfo != null) {
                            List<SRSourceInfo> sourceInfos = srDeviceInfo.getSrSourceInfos();
                            if (sourceInfos != null && sourceInfos.size() > 0) {
                                for (int m = 0; m < sourceInfos.size(); m++) {
                                    SRSourceInfo srSourceInfo = sourceInfos.get(m);
                                    if (srSourceInfo != null) {
                                        for (int n = 0; n < sourceBeanSize; n++) {
                                            SRSourceInfo srSourceInfo1 = (SRSourceInfo) sourceBean.getSourceList().get(n);
                                            if (srSourceInfo1 != null && srSourceInfo.getSrcid() == srSourceInfo1.getSrcid()) {
                                                srSourceInfo.setName(srSourceInfo1.getName());
                                                srSourceInfo.setSrcid(srSourceInfo1.getSrcid());
                                                srSourceInfo.setOnLive(srSourceInfo1.getIsOnLive());
                                                srSourceInfo.setPriority(srSourceInfo1.getPriority());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Point the cached current and speaking members at the list entry, so they see
                    // the updated sources.
                    if (currentMemberInfo != null && currentMemberInfo.getTermid() == sourceBean.getTermId()) {//刷当前对象
                        currentMemberInfo = memberInfo;
                    }
                    if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == sourceBean.getTermId()) {//刷当前正在发言的
                        currentSpeakInfo = memberInfo;
                    }
                    if (memberInfo != null) {
                        // Sorting happens after the source update, so the updated priorities take
                        // part in the order; devices whose type is not 1 are dropped here.
                        List<SRDeviceInfo> sortDeviceList = getSortDeviceList(srDeviceInfos);
                        memberInfo.setDevinfos(sortDeviceList);
                        TermEvent.getInstance().updateCameraSrcid(memberInfo);
                    }
                    // Only the first member with the bean's termid is updated.
                    break;
                }
            }
        }
        // Fired whenever the member list is non-empty, even if no member matched the termid.
        TermEvent.getInstance().termListRefresh();
    }


    private void clearList() {
        if (renderCallbackList != null)
            renderCallbackList.clear();
        if (allMemberInfoList != null) {
            allMemberInfoList.clear();
            log.E("MeetVideoModelImpl........clearList.....allMemberInfoList:" + allMemberInfoList.size());
        }
        if (removeSelfList != null)
            removeSelfList.clear();
        if (videoSelectList != null)
            videoSelectList.clear();
        if (shareList != null)
            shareList.clear();
        if (allNotOnlineMemberList != null)
            allNotOnlineMemberList.clear();
        if (allParticipantsList != null)
            allParticipantsList.clear();
        if (chatAllMessageList != null) {
            chatAllMessageList.clear();
            log.E("MeetVideoModelImpl...chatMessage...清除所有的聊天记录.." + "");
        }
        if (chatMessageList != null) {
            chatMessageList.clear();
            log.E("MeetVideoModelImpl...chatMessage...清除某个人的聊天记录.." + "");
        }
        if (chatParticipantsList != null)
            chatParticipantsList.clear();
        if (sendBufData != null)
            ((Buffer) sendBufData).clear();
        // The Y, U and V buffers are reset only in shared-memory mode.
        if (Configure.isShareMemory) {
            if (yByteData != null)
                ((Buffer) yByteData).clear();
            if (uByteData != null)
                ((Buffer) uByteData).clear();
            if (vByteData != null)
                ((Buffer) vByteData).clear();
        }
    }

    /**
     * m_gmrid为1时进入呼叫等待，否则直接加入会议
     */
    private void meetJoinOrWaiting(GroupMeetingRoomInfo roomInfo) {
        PubLogUtil.writeToFile(TAG, "meetJoinOrWaiting.....加入会议还是进入会议等待...info:" + GsonUtil.gsonString(roomInfo));
        if (roomInfo == null) return;
        PubLogUtil.writeToFile(TAG, "meetJoinOrWaiting.....加入会议还是进入会议等待  info.getM_gmrid()： " + roomInfo.getM_gmrid());
        // A gmrid of 1 puts the client in the waiting state 7; any other value joins directly and
        // sets state 1.
        if (roomInfo.getM_gmrid() != 1) {
            // State 8 is logged as leaving the waiting area; in that state a join response is
            // ignored, and neither the state nor the history changes.
            if (meetingState == 8) {
                PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl..module..当前正在离开等候区中.....不做任何的操作！！！");
                return;
            }
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl..module..直接加入会议..meetingState:" + meetingState);
            TermEvent.getInstance().OnRspJoinConfSuccessPrester();
            // The state is set to 1 after the join-success event has been dispatched, and the
            // meeting is recorded in history only on this direct-join path.
            setMeetingState(1);
            DataEvent.getInstance().addHistoryMeet(currentMeetInfo);
        } else {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl..module..呼叫等待..meetingState:" + meetingState);
            TermEvent.getInstance().OnRspJoinConfWaitingPrester();
            setMeetingState(7);
        }
    }

}
