package com.fenratia.srpaas.video.model.impl;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.SDKBackEvent;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.srpaas.video.util.SRUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.huijian.hd.basemodule.util.EnContext;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.pub.PubShareUtil;
import org.fenratia.srpaas.entry.BufData;
import org.fenratia.srpaas.entry.GroupMeetingRoomInfo;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRRollCallTerInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.TermExitGroupInfo;
import org.fenratia.srpaas.entry.TermGroupInfo;
import org.fenratia.srpaas.entry.TermInfo;
import org.fenratia.srpaas.sdk.MeetingService;
import org.fenratia.srpaas.sdk.SRPaas;

/**
 * Meeting model for the current session: member and chat lists, sharing and roll-call flags, and
 * the ids of the local, master and dual-stream terminals.
 */
public class MeetVideoModelImpl implements

        IMeetVideoModel, Observer {

    private static final String TAG = MeetVideoModelImpl.class.getName();

    private SRLog log;

    MeetingService meetingService;
    /**会议室成员*/
    List<MemberInfo> allMemberInfoList;
    private MemberInfo currentSpeakInfo;
    String currentNickName;
    String confId;
    MemberInfo currentMemberInfo;
    private MemberInfo requestShareMemberInfo;
    /**
     * Terminal ids; clearModelData resets all but current_lockId to 0.
     */
    int current_termId, master_id, current_lockId, duo_term_id;
    private int mCaptureWidth;
    private int mCaptureHeight;
    private MeetingInfo currentMeetInfo;
    /**
     * Filled by stream selection; closeExtendAllSelectRemoteVideo empties it and sets it to null.
     */
    private List<TermInfo> cacheSelectMeetInfos;
    List<MemberInfo> allNotOnlineMemberList;
    private List<MemberInfo> chatParticipantsList;
    private List<MemberInfo> chatOnlineParticipantsList;
    private List<ChatModel> chatAllMessageList;
    private String masterName;
    private String urlJoinWaitConfId;
    private boolean urlStartWait;
    private boolean isSharing;
    private int channelid;
    private int confMode;
    private MemberInfo specialTypeTermInfo;
    BufData bufData;
    private SRRollCallTerInfo srRollCallTerInfo;
    private boolean isChatRedIcon;
    private ChatModel newChatMessage;
    private boolean isRtcErrorMsg;
    private boolean isTermListSuccess;
    private List<MemberInfo> galleryList;
    private SRConfigureDualVideo dualVideo;
    private boolean rollCallBroadCast;
    private boolean rollCall;
    private int rollCallMainTermId;


    /**
     * Resets the per-meeting state so it does not carry into the next meeting, and ends by
     * clearing roll-call data. current_lockId, capture size, confMode, channelid and
     * currentMeetInfo keep their values.
     */
    @Override
    public void clearModelData() {
        log.E("20201125====MeetVideoModelImpl.....clearModelData...");
        clearList();
        master_id = 0;
        duo_term_id = 0;
        current_termId = 0;
        urlJoinWaitConfId = "";
        urlStartWait = false;
        masterName = "";
        isSharing = false;
        specialTypeTermInfo = null;
        requestShareMemberInfo = null;
        currentSpeakInfo = null;
        newChatMessage = null;
        isTermListSuccess = false;
        isChatRedIcon = false;
        clearRollCallData();
    }

    /**
     * Resets only the roll-call fields; clearModelData also calls this.
     */
    @Override
    public void clearRollCallData() {
        rollCall = false;
        rollCallBroadCast = false;
        rollCallMainTermId = 0;
        srRollCallTerInfo = null;
    }

    /**
     * Builds one close request per cached selection: desktop streams get the desktop-close type,
     * all others the video-close type, both with delayflag 0. Called twice, the second call sends
     * nothing because the cache is gone.
     */
    @Override
    public void closeExtendAllSelectRemoteVideo() {
        List<TermInfo> list = new ArrayList<>();
        if (cacheSelectMeetInfos != null) {
            for (TermInfo info : cacheSelectMeetInfos) {
                TermInfo termInfo = new TermInfo();
                if (info.getVideoType() == SRPaas.VideoType.SR_CFG_DESKTOP_OPEN.getValue()) {
                    termInfo.setTermid(info.getTermid());
                    termInfo.setCameraVideoId(info.getCameraVideoId());
                    termInfo.setDelayflag(0);
                    termInfo.setVideoType(SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue());
                    log.E("20201125===退会关闭选流===getTermid:" + info.getTermid() + "===16");
                } else {
                    termInfo.setTermid(info.getTermid());
                    termInfo.setCameraVideoId(info.getCameraVideoId());
                    termInfo.setDelayflag(0);
                    termInfo.setVideoType(SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue());
                    log.E("20201125===退会关闭选流===getTermid:" + info.getTermid() + "===0" );
                }
                list.add(termInfo);
            }
            // The cache is dropped before sending, so with no meetingService the selections are
            // discarded without any request.
            cacheSelectMeetInfos.clear();
            cacheSelectMeetInfos = null;
        }else {
            log.E("20201125====没有缓存数据===");
        }
        if (meetingService != null && list.size() > 0) {
            meetingService.requestSelectRemoteVideo(list);
        }
    }

    /**
     * Needed when the model is discarded; otherwise both event singletons keep a reference to this
     * instance and keep calling update.
     */
    void deleteObserver() {
        SDKBackEvent.getInstance().deleteObserver(this);
        ControlEvent.getInstance().deleteObserver(this);
    }

    /**
     * isEnd picks eLeaveEndMeeting; otherwise eLeaveDefault is sent after setting the state and
     * marking the leave as chosen by the user. With no meetingService neither path changes
     * anything.
     */
    @Override
    public void endMeeting(boolean isEnd, String phrase) {
        log.E("endMeeting...MeetVideoModelImpl......isEnd：" + isEnd + "   meetingService:" + meetingService + "  Configure.meetingState:" + Configure.meetingState);
        if (isEnd) {
            if (meetingService == null) {
                return;
            }
            log.E("endMeeting...MeetVideoModelImpl......结束");
            meetingService.leaveMeetingWithCmd(SRPaas.eLeaveMeetingCmd.eLeaveEndMeeting, phrase);
        } else {
            if (meetingService == null) {
                return;
            }
            setMeetingState(5);
            log.E("endMeeting...MeetVideoModelImpl.......离开:" );
            //判断是否点击退出房间，不是被动下线
            PubShareUtil.setMeetLeaveMethod(EnContext.get(), true);
            meetingService.leaveMeetingWithCmd(SRPaas.eLeaveMeetingCmd.eLeaveDefault, phrase);
        }
    }

    /**
     * The terminal identity prefers currentMemberInfo and falls back to the uid and nickname in
     * currentMeetInfo; with neither, the request goes out without them.
     */
    @Override
    public void exitMeetWaiting(String companyId, String domain) {
        if (meetingService == null) {
            return;
        }
        try {
            // The state is set first, so it stays set even when parsing below throws and no leave
            // request goes out.
            setMeetingState(8);
            GroupMeetingRoomInfo meetingRoomInfo = new GroupMeetingRoomInfo();
            if (currentMeetInfo != null) {
                log.E("exitMeetWaiting...MeetVideoModelImpl.......退出等候区..userDomain:" + companyId + "   confDomain:" + domain + " ....getM_confId:" + currentMeetInfo.getM_confId());
                // A non-numeric or null id throws here; the catch below then skips the request.
                meetingRoomInfo.setM_confid(Long.parseLong(currentMeetInfo.getM_confId()));
            }
            meetingRoomInfo.setM_conf_domain(domain);
            meetingRoomInfo.setM_gmrid(1);
            meetingRoomInfo.setM_gmrtype(1);
            meetingRoomInfo.setM_gmrname("等候区");

            TermGroupInfo termInfo = new TermGroupInfo();
            if (currentMemberInfo != null) {
                termInfo.setM_usersuid(currentMemberInfo.getSuid());
                termInfo.setM_tername(currentMemberInfo.getTername());
            } else if (currentMeetInfo != null) {
                termInfo.setM_usersuid(Integer.parseInt(currentMeetInfo.getPaasUid()));
                termInfo.setM_tername(currentMeetInfo.getPaasNickname());
            } else {
                log.E("exitMeetWaiting...MeetVideoModelImpl.......uid  is null");
            }

            termInfo.setM_userDomain(companyId);
            termInfo.setM_userGroup(meetingRoomInfo);

            TermExitGroupInfo termExitGroupInfo = new TermExitGroupInfo();
            termExitGroupInfo.setExitreason("取消等候");
            termExitGroupInfo.setExitTerm(termInfo);

            // The SDK state is set before the request, so it stays set if the request call throws.
            HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_leave_wait);
            meetingService.leaveGroupMeetingWithCmd(termExitGroupInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list, not a copy; null until messages are stored.
     */
    @Override
    public List<ChatModel> getAllChatMessageList() {
        return chatAllMessageList;
    }

    /**
     * Created on first use, so this never returns null; the caller gets the field itself.
     */
    @Override
    public List<MemberInfo> getAllNotOnlineMemberList() {
        if (allNotOnlineMemberList == null) {
            allNotOnlineMemberList = new ArrayList<>();
        }
        return allNotOnlineMemberList;
    }

    private List<MemberInfo> allParticipantsList;
    /**
     * Online members and the special-type terminal are sorted by master, lock and local ids;
     * offline members are appended after the sort, so they always come last in their stored order.
     * The same list object is cleared and refilled on each call, so an earlier result changes too.
     */
    @Override
    public List<MemberInfo> getAllParticipantList() {
        if (allParticipantsList != null) {
            allParticipantsList.clear();
        }
        if (allMemberInfoList != null) {
            allParticipantsList.addAll(allMemberInfoList);
        }
        if (specialTypeTermInfo != null) {
            allParticipantsList.add(specialTypeTermInfo);
        }
        listSort(allParticipantsList, master_id,current_lockId, current_termId);
        if (allNotOnlineMemberList != null) {
            allParticipantsList.addAll(allNotOnlineMemberList);
        }
        return allParticipantsList;
    }

    private List<MemberInfo> browseMemberList;

    /**
     * Refreshes allMemberInfoList as a side effect. Returns null when there are no members. Skips
     * the local terminal and non-camera members, and adds one entry per live source across all
     * devices. Example: two devices with one live source each give two entries. The returned list
     * is reused between calls.
     */
    @Override
    public List<MemberInfo> getBrowseMemberList() {
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
            return null;
        }
        if (browseMemberList == null) {
            browseMemberList = new ArrayList<>();
        } else {
            browseMemberList.clear();
        }
        int size = allMemberInfoList.size();
        for (int i = 0; i < size; i++) {
            MemberInfo infoTerm = allMemberInfoList.get(i);
            if (infoTerm != null && infoTerm.getTermid() != current_termId) {

                if (infoTerm.isCameraDevice()) {
                    if(infoTerm.getDevinfos() != null){
                        for (int j = 0; j < infoTerm.getDevinfos().size(); j++) {
                            SRDeviceInfo srDeviceInfo = (SRDeviceInfo) infoTerm.getDevinfos().get(j);
                            if (srDeviceInfo == null){
                                continue;
                            }
                            List<SRSourceInfo> srSourceInfoList = srDeviceInfo.getSrSourceInfos();
                            if (srSourceInfoList == null){
                                continue;
                            }
                            for (int k = 0; k < srSourceInfoList.size(); k++) {
                                SRSourceInfo srSourceInfo = srSourceInfoList.get(k);
                                if (srSourceInfo == null){
                                    continue;
                                }
                                //存储上线的视频
                                if (srSourceInfo.getIsOnLive()) {
                                    MemberInfo memberInfo = getNewMemberInfo(infoTerm, srSourceInfo);
                                    browseMemberList.add(memberInfo);
                                }
                            }
                        }
                    }
                }
            }
        }
        listSort(browseMemberList, master_id,current_lockId, current_termId);
        return browseMemberList;
    }

    /**
     * Counts exactly the entries getBrowseMemberList would build; the filters in both methods must
     * stay identical or the size and the list disagree. On an exception the partial count so far
     * is returned.
     */
    @Override
    public int getBrowseMemberListSize() {
        int num = 0;
        try {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                return 0;
            }
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo infoTerm = allMemberInfoList.get(i);
                if (infoTerm != null && infoTerm.getTermid() != current_termId) {
                    if (infoTerm.isCameraDevice()) {
                        if(infoTerm.getDevinfos() != null){
                            for (int j = 0; j < infoTerm.getDevinfos().size(); j++) {
                                SRDeviceInfo srDeviceInfo = (SRDeviceInfo) infoTerm.getDevinfos().get(j);
                                if (srDeviceInfo == null) {
                                    continue;
                                }
                                List<SRSourceInfo> srSourceInfoList = srDeviceInfo.getSrSourceInfos();
                                if (srSourceInfoList == null) {
                                    continue;
                                }
                                for (int k = 0; k < srSourceInfoList.size(); k++) {
                                    SRSourceInfo srSourceInfo = srSourceInfoList.get(k);
                                    if (srSourceInfo == null) {
                                        continue;
                                    }
                                    //存储上线的视频
                                    if (srSourceInfo.getIsOnLive()) {
                                        num++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            PubLogUtil.writeToFile(TAG,"MeetVideoModelImpl.....getBrowseMemberListSize...Exception:"+e.getMessage());
            e.printStackTrace();
        }

        return num;
    }

    @Override
    public BufData getBufData() {
        return bufData;
    }

    @Override
    public int getCaptureHeight() {
        return mCaptureHeight;
    }

    @Override
    public int getCaptureWidth() {
        return mCaptureWidth;
    }

    @Override
    public int getChannelid() {
        return channelid;
    }


    private List<ChatModel> chatMessageList;
    private ChatModel chatModel;
    @Override
    public List<ChatModel> getChatMessageList(int suid, boolean isRead) {
        if (chatModel != null) {
            chatModel = null;
        }
        if (chatAllMessageList == null || chatAllMessageList.size() <= 0) {
            return null;
        }
        int size = chatAllMessageList.size();
        if (chatMessageList != null) {
            chatMessageList.clear();
        } else {
            chatMessageList = new ArrayList<>();
        }
        if (suid == 0) {//群聊
            for (int i = 0; i < size; i++) {
                chatModel = chatAllMessageList.get(i);
                if (chatModel != null && chatModel.getType() == 1) {
                    chatModel.setRead(isRead);
                    chatMessageList.add(chatModel);
                }
            }
        } else {//私聊
            for (int i = 0; i < size; i++) {
                chatModel = chatAllMessageList.get(i);
                if (chatModel != null && chatModel.getType() == 0) {
                    if (chatModel.isSend()) {//发送消息
                        if (chatModel != null && suid == chatModel.getTo_suid()) {
                            chatModel.setRead(isRead);
                            chatMessageList.add(chatModel);
                        }
                    } else {//接收消息
                        if (chatModel != null && suid == chatModel.getForm_suid()) {
                            chatModel.setRead(isRead);
                            chatMessageList.add(chatModel);
                        }
                    }
                }
            }
        }
        return chatMessageList;
    }

    /**
     * Online chat participants plus offline members with usertype 1 that are not the special type.
     * On an exception the list may be partly filled and is still returned.
     */
    @Override
    public List<MemberInfo> getChatParticipantsList() {
        try {
            if (chatParticipantsList != null) {
                chatParticipantsList.clear();
            } else {
                chatParticipantsList = new ArrayList<>();
            }
            if (chatOnlineParticipantsList != null) {
                chatParticipantsList.addAll(chatOnlineParticipantsList);
            }
            if (allNotOnlineMemberList != null) {
                int size = allNotOnlineMemberList.size();
                for (int i = 0; i < size; i++) {
                    MemberInfo memberInfo = allNotOnlineMemberList.get(i);
                    if (memberInfo != null && memberInfo.getUsertype() == 1
                            && memberInfo.getSpecialtype()!= ConfigureModelImpl.Special.SPECIALTYPE) {
                        chatParticipantsList.add(memberInfo);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return chatParticipantsList;
    }

    /**
     * Prefers the company id from the service and falls back to the one stored at login when the
     * service is missing or returns an empty or null value.
     */
    @Override
    public String getConfCompanyID() {
        String setCompanyId = LoginSpUtil.getInstance().getCompanyID(EnContext.get());
        if (meetingService == null) {
            PubLogUtil.writeToFile(TAG,"getConfCompanyID..meetingService is null..setCompanyId:"+setCompanyId);
            return setCompanyId;
        }
        String companyId = meetingService.getCompanyID();
        PubLogUtil.writeToFile(TAG,"getConfCompanyID....setCompanyId:"+setCompanyId+"  companyId:"+companyId);
        if (!StringUtil.isEmptyOrNull(companyId)) {
            return companyId;
        }

        return setCompanyId;
    }

    /**
     * Normalises the subject and writes it back into currentMeetInfo, so calling this changes the
     * meeting info. Without meeting info the last cached confId is returned, which may be null.
     */
    @Override
    public String getConfId() {
        if (currentMeetInfo != null) {
            confId = SRUtil.getConfId(currentMeetInfo.getM_subject());
            currentMeetInfo.setM_subject(confId);
        }
        return confId;
    }

    /**
     * The flag is stored even when there is no service.
     */
    @Override
    public void getConfInfoSates(boolean isRtcError) {
        if (meetingService != null) {
            meetingService.getConfInfoState();
        }
        isRtcErrorMsg = isRtcError;
    }

    @Override
    public int getConfMode() {
        return confMode;
    }

    @Override
    public String getConfPwd() {
        if (currentMeetInfo == null) {
            return null;
        }
        return currentMeetInfo.getConfPwd();
    }

    @Override
    public SRConfigureDualVideo getCurShareState() {
        return dualVideo;
    }

    @Override
    public MeetingInfo getCurrentMeetInfo() {
        if (currentMeetInfo == null) {
            log.E("MeetVideoModelImpl....currentMeetInfo is null!!!!!!!!");
        }
        return currentMeetInfo;
    }

    @Override
    public MemberInfo getCurrentMemberInfo() {
        return currentMemberInfo;
    }

    @Override
    public String getCurrentNickName() {
        return currentNickName;
    }

    @Override
    public MemberInfo getCurrentSpeakInfo() {
        return currentSpeakInfo;
    }

    @Override
    public int getCurrentTermId() {
        return current_termId;
    }

    /**
     * Returns 0 unless isReduce is set; otherwise counts raised hands in the cached member list
     * without refreshing it.
     */
    @Override
    public int getCurrnetApplyCount(boolean isReduce) {
        if (!isReduce) {
            return 0;
        }
        if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
            return 0;
        }
        int count = 0;
        int size = allMemberInfoList.size();
        for (int i = 0; i < size; i++) {
            MemberInfo memberInfo = allMemberInfoList.get(i);
            if (memberInfo != null && memberInfo.isIshandup()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Empty string, not null, when there is no service.
     */
    @Override
    public String getDoMain() {
        if (meetingService == null) {
            return "";
        }
        String doMain = meetingService.getDoMain();
        return doMain;
    }

    @Override
    public int getDuoTermId() {
        return duo_term_id;
    }

    /**
     * Unlike the browse list, every non-null source counts whether live or not, and a member
     * without a camera device adds itself as one entry. A camera member whose devinfos is null
     * adds nothing. Example: one device with three sources gives 3 entries, a non-camera member
     * gives 1. The local terminal is skipped.
     */
    @Override
    public List<MemberInfo> getGalleryMemberList() {
        try {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                return null;
            }
            if (galleryList == null) {
                galleryList = new ArrayList<>();
            } else {
                galleryList.clear();
            }
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo infoTerm = allMemberInfoList.get(i);
                if (infoTerm != null && infoTerm.getTermid() != current_termId) {
                    if (infoTerm.isCameraDevice()) {
                        if (infoTerm.getDevinfos() == null) {
                            continue;
                        }
                        for (int j = 0; j < infoTerm.getDevinfos().size(); j++) {
                            SRDeviceInfo srDeviceInfo = (SRDeviceInfo) infoTerm.getDevinfos().get(j);
                            if (srDeviceInfo == null) {
                                continue;
                            }
                            List<SRSourceInfo> srSourceInfoList = srDeviceInfo.getSrSourceInfos();
                            if (srSourceInfoList == null) {
                                continue;
                            }
                            for (int k = 0; k < srSourceInfoList.size(); k++) {
                                SRSourceInfo srSourceInfo = srSourceInfoList.get(k);
                                if (srSourceInfo == null) {
                                    continue;
                                }
                                MemberInfo memberInfo = getNewMemberInfo(infoTerm, srSourceInfo);
                                galleryList.add(memberInfo);
                            }
                        }
                    } else {
                        // This writes to the member object held in allMemberInfoList, not a copy,
                        // so the camera flag is forced off in the shared data as well.
                        infoTerm.setIscamera_on(false);
                        galleryList.add(infoTerm);
                    }
                }
            }
            return galleryList;
        }catch (Exception e){
            e.printStackTrace();
        }
        return galleryList;
    }

    /**
     * Mirrors the filters of getGalleryMemberList entry for entry; a change to one needs the same
     * change in the other.
     */
    @Override
    public int getGalleryMemberListSize() {
        int num = 0;
        try {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                return 0;
            }
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo infoTerm = allMemberInfoList.get(i);
                if (infoTerm != null && infoTerm.getTermid() != current_termId) {
                    if (infoTerm.isCameraDevice()) {
                        if (infoTerm.getDevinfos() == null) {
                            continue;
                        }
                        for (int j = 0; j < infoTerm.getDevinfos().size(); j++) {
                            SRDeviceInfo srDeviceInfo = (SRDeviceInfo) infoTerm.getDevinfos().get(j);
                            if (srDeviceInfo == null) {
                                continue;
                            }
                            List<SRSourceInfo> srSourceInfoList = srDeviceInfo.getSrSourceInfos();
                            if (srSourceInfoList == null) {
                                continue;
                            }
                            for (int k = 0; k < srSourceInfoList.size(); k++) {
                                SRSourceInfo srSourceInfo = srSourceInfoList.get(k);
                                if (srSourceInfo == null) {
                                    continue;
                                }
                                //有摄像设备，就有摄像设备的视频流
                                num++;
                            }
                        }

                    } else {
                        num++;
                    }
                }
            }
            return num;
        }catch (Exception e){
            PubLogUtil.writeToFile(TAG,"MeetVideoModelImpl.....getGalleryMemberListSize...Exception.."+e.getMessage());
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Empty string when there is no service.
     */
    @Override
    public String getInviteUrl() {
        if (meetingService == null) return "";
        return meetingService.getInviteUrl();
    }
}
