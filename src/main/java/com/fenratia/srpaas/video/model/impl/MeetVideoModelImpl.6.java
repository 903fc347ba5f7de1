package com.fenratia.srpaas.video.model.impl;

import android.text.TextUtils;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.ConfStateEvent;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.bean.RenderCallback;
import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.model.entry.SelectVideo;
import com.fenratia.srpaas.video.util.SRUtil;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.MeetInfo;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.NetWorkStatus;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.SRRollCallTerInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.TermInfo;
import org.fenratia.srpaas.sdk.MeetingService;
import org.fenratia.srpaas.sdk.SRPaas;

/**
 * This holds the meeting-side state for the video UI, such as members, master, lock, sharing and
 * roll call. Calls that need meetingService return neutral values such as null, 0, -1 or nothing
 * when it is unset.
 */
public class MeetVideoModelImpl implements IMeetVideoModel, Observer {
    private static MeetVideoModelImpl instance;
    private final static String TAG = MeetVideoModelImpl.class.getName();
    private SRLog log;
    MeetingService meetingService;
    List<MemberInfo> allMemberInfoList;//所有与会人
    //currentId 当前操作人id;masterId 会议主持人id;lockId 锁屏人id;
    int master_id, duo_term_id, current_termId;
    boolean isSelfHandUp;
    private boolean isSharing;
    private List<RenderCallback> renderCallbackList;
    MemberInfo currentMemberInfo;
    private List<SelectVideo> videoSelectList;
    private List<TermInfo> shareList;
    private List<MemberInfo> allParticipantsList;
    String confId;
    private String masterName;
    private String mToken;
    private String urlJoinWaitConfId;

    private SrcidMemeber lockMemeber;
    private ICameraModel cameraModel;
    private boolean isCameraOn, isMoreRedIcon, isChatRedIcon, isMicState, isexist, isRtcErrorMsg, rollCall,
            rollCallBroadCast, urlStartWait;
    private int meetType;
    private int meetingState, rollCallMainTermId;//meetingState 0:正在加入会议
    private SRRollCallTerInfo srRollCallTerInfo;
    private List<MemberInfo> browseMemberList;//浏览与会人列表
    private MemberInfo requestShareMemberInfo;//请求共享人信息
    private MemberInfo specialTypeTermInfo;
    private List<SRMediaPScreenInfo> srMediaPScreenInfoList;
    private List<TermInfo> cacheSelectMeetInfos;

    List<MemberInfo> removeSelfList;//移除自己以外的列表
    private MeetingInfo currentMeetInfo;

    @Override
    public boolean getIsCamera_on(int termid, int srcId) {
        allMemberInfoList = getMemberInfoList();
        boolean is_camera_on = false;
        try {
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                for (int i = 0; i < allMemberInfoList.size(); i++) {
                    MemberInfo memberInfo = allMemberInfoList.get(i);
                    if (memberInfo != null && termid == memberInfo.getTermid()) {
                        if (memberInfo.getDevinfos() != null) {
                            int cameraSzie = memberInfo.getDevinfos().size();
                            for (int j = 0; j < cameraSzie; j++) {
                                SRDeviceInfo SRDeviceInfo = memberInfo.getDevinfos().get(j);
                                if (SRDeviceInfo != null && SRDeviceInfo.getSrSourceInfos() != null) {
                                    int szie = SRDeviceInfo.getSrSourceInfos().size();
                                    for (int x = 0; x < szie; x++) {
                                        SRSourceInfo srSourceInfo = SRDeviceInfo.getSrSourceInfos().get(x);
                                        if (srSourceInfo != null && srSourceInfo.getSrcid() == srcId) {
                                            is_camera_on = srSourceInfo.getIsOnLive();
                                            // This break leaves only the source loop. The
                                            // remaining devices of the same member are still
                                            // scanned, so a later source with the same srcId
                                            // overwrites the result.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // The search stops at the first member with this termid, whether or not a
                        // matching source was found.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false when the member or source is missing, or when the lookup throws.
        return is_camera_on;
    }

    @Override
    public int getLeaveBrowseTermPosition(int termId, int cameraVideoId) {
        // Returns -1 when no entry matches both termId and cameraVideoId. Otherwise it returns the
        // first matching index.
        int position = -1;
        if (browseMemberList != null && browseMemberList.size() > 0) {
            int size = browseMemberList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo info = browseMemberList.get(i);
                if (info != null && info.getTermid() == termId
                        && info.getCameraVideoId() == cameraVideoId) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    @Override
    public List<Integer> getLeaveBrowseTermPositionList(int termId) {
        // Returns null when the browse list is null or empty, but an empty list when it has
        // entries and none match. Matching indices are in ascending order.
        List<Integer> positions = null;
        if (browseMemberList != null && browseMemberList.size() > 0) {
            positions = new ArrayList<Integer>();
            int size = browseMemberList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo info = browseMemberList.get(i);
                if (info != null && info.getTermid() == termId) {
                    positions.add(i);
                }
            }
        }
        return positions;
    }

    @Override
    public SrcidMemeber getLockTerm() {
        return lockMemeber;
    }

    @Override
    public SRSourceInfo getMainCameraSource(List<SRDeviceInfo> devList, boolean need_sort_filter) {
        // After the optional sort, the main camera is taken to be the first source of the first
        // device. The result is null if that device is null or has no sources.
        if (need_sort_filter) {
            devList = getSortDeviceList(devList);
        }
        SRSourceInfo srSourceInfo = null;
        if (devList != null && devList.size() > 0) {
            if (devList.get(0) == null) return srSourceInfo;
            List<SRSourceInfo> srSourceInfos = devList.get(0).getSrSourceInfos();
            if (srSourceInfos != null && srSourceInfos.size() > 0) {
                srSourceInfo = srSourceInfos.get(0);
            }
        }
        return srSourceInfo;
    }

    @Override
    public int getMasterId() {
        return master_id;
    }

    @Override
    public String getMasterName() {
        return masterName;
    }

    @Override
    public int getMeetingState() {
        return meetingState;
    }

    @Override
    public MemberInfo getMemberInfo(int termId) {
        // Term id 0 is treated as no terminal and returns null without a search.
        if (termId == 0) return null;
        allMemberInfoList = getMemberInfoList();
        MemberInfo info = null;
        try {
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                int size = allMemberInfoList.size();
                for (int i = 0; i < size; i++) {
                    MemberInfo memberInfo = allMemberInfoList.get(i);
                    if (memberInfo != null && memberInfo.getTermid() == termId) {
                        info = memberInfo;
                        break;
                    }

                }
            } else {
                log.E("MeetVideoModelImpl...getMemberInfo()....is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...getMemberInfo...getMessage:" + e.getMessage() + "   termId:" + termId);
        }
        return info;
    }

    @Override
    public MemberInfo getMemberInfoBySuid(int suid) {
        // suid 0 is treated as no user. The lookup runs over the full participant list, not
        // allMemberInfoList.
        if (suid == 0) return null;
        MemberInfo info = null;
        allParticipantsList = getAllParticipantList();
        if (allParticipantsList != null && allParticipantsList.size() > 0) {
            int size = allParticipantsList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allParticipantsList.get(i);
                if (memberInfo != null && memberInfo.getSuid() == suid) {
                    info = memberInfo;
                    break;
                }

            }
        }

        return info;
    }

    @Override
    public List<MemberInfo> getMemberInfoList() {
        return allMemberInfoList;
    }

    @Override
    public NetWorkStatus getNetWorkState() {
        // Returns null before a service is set, so callers must handle null.
        if (meetingService == null) {
            return null;
        }
        PubLogUtil.deadTestLog("getNetWorkState.......");
        return meetingService.getNetWorkState();
    }

    @Override
    public List<RenderCallback> getOnRenderCallBackList() {
        return renderCallbackList;
    }

    @Override
    public String getProxyConfId() {
        String proxyConfId = confId;
        // A known current meeting's subject takes precedence over confId.
        if (currentMeetInfo != null) {
            proxyConfId = currentMeetInfo.getM_subject();
        }
        log.E("getProxyConfId....重新加入会议.......confId:" + proxyConfId);
        // The company id is appended only when no "@" is present, so calling this again on its own
        // result does not add a second suffix. Example: "123456" with company id "abc" becomes
        // "123456@abc".
        if (!proxyConfId.contains("@") && !StringUtil.isEmptyOrNull(getConfCompanyID())) {
            proxyConfId = proxyConfId + "@" + getConfCompanyID();
        }
        log.E("getProxyConfId....222...重新加入会议.......confId:" + proxyConfId);
        return proxyConfId;
    }

    @Override
    public boolean getPtzControl() {
        return instance.isPtzControlStatus;
    }

    @Override
    public List<MemberInfo> getRemoveSelfMemberList() {
        try {
            // One list instance is reused, and it is cleared on every call. A list returned
            // earlier changes its contents when this is called again.
            if (removeSelfList == null) {
                removeSelfList = new ArrayList<MemberInfo>();
            }
            if (removeSelfList != null) {
                removeSelfList.clear();
            }
            if (allMemberInfoList == null || allMemberInfoList.size() == 0) {
                return removeSelfList;
            }
            for (MemberInfo memberInfo : allMemberInfoList) {
                // Only entries whose termid equals current_termId are skipped. When current_termId
                // is 0, members with termid 0 are skipped too.
                if (memberInfo.getTermid() == current_termId) continue;
                removeSelfList.add(memberInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return removeSelfList;
    }

    @Override
    public boolean getRollCall() {
        return rollCall;
    }

    @Override
    public boolean getRollCallBroadCast() {
        return rollCallBroadCast;
    }

    @Override
    public int getRollCallMainTermId() {
        return rollCallMainTermId;
    }

    @Override
    public SRRollCallTerInfo getSRRollCallTerInfo() {
        return srRollCallTerInfo;
    }

    @Override
    public List<TermInfo> getSelectShareList() {
        return shareList;
    }

    @Override
    public List<SelectVideo> getSelectVideoList() {
        return videoSelectList;
    }

    @Override
    public MemberInfo getSpecialTypeMemberInfo() {
        return specialTypeTermInfo;
    }

    @Override
    public List<SRMediaPScreenInfo> getSrMediaPScreenInfoList() {
        return srMediaPScreenInfoList;
    }

    @Override
    public int getSuid() {
        if (meetingService == null) {
            return 0;
        }
        return meetingService.getSuid();
    }

    @Override
    public String getTermNameById(int termId) {
        // Returns "" for id 0 or an unknown id. A member with a blank name is shown by its id, so
        // termId 1005 gives "1005".
        if (termId == 0) return "";
        String memberName = "";
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo != null && memberInfo.getTermid() == termId) {
                    memberName = memberInfo.getTername();
                    if (TextUtils.isEmpty(memberName)) {
                        memberName = String.valueOf(termId);
                    }
                    break;
                }

            }
        }
        return memberName;
    }

    @Override
    public int getTermPageNum(int pagesize) {
        int duoTermid = 0;
        int termNumper = 0;
        // The dual stream counts as an extra tile only when a dual terminal id is set and sharing
        // is active. If either is missing, pages are computed for members alone.
        if (!(duo_term_id == 0 || isSharing == false)) {
            duoTermid = 1;
        }
        termNumper = termPageNum(duoTermid == 1, pagesize);
        return termNumper;
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public String getUrlJoinConfWaitConfId() {
        log.E("setUrlJoinConfWaitConfId..." + urlJoinWaitConfId);
        return urlJoinWaitConfId;
    }

    @Override
    public boolean isAudioMeet() {
        // Only meetType 1 counts as an audio meeting, and every other value is treated as not
        // audio.
        return meetType == 1;
    }

    @Override
    public boolean isChatRedIcon() {
        return isChatRedIcon;
    }

    @Override
    public boolean isExistChatView() {
        return isexist;
    }

    @Override
    public boolean isHandUp() {
        return isSelfHandUp;
    }

    @Override
    public boolean isMeetCameraOn() {
        return isCameraOn;
    }

    @Override
    public boolean isMeetMicState() {
        return isMicState;
    }

    @Override
    public boolean isMoreRedIcon() {
        return isMoreRedIcon;
    }

    @Override
    public boolean isRtcErrorMsg() {
        return isRtcErrorMsg;
    }

    @Override
    public boolean isStartConfWait() {
        return urlStartWait;
    }

    @Override
    public void joinMeeting(final String meetId, final String pwd, final String nickName, final SRConfProperty srConfProperty) {
        // The state is set to 0 (joining) on the calling thread before the worker starts, so the
        // state can be read as joining at once.
        setMeetingState(0);
        new Thread() {
            @Override
            public void run() {
                MeetInfo meetInfo = new MeetInfo();
                // Empty or null strings leave the matching MeetInfo field unset instead of setting
                // it to "".
                if (!TextUtils.isEmpty(meetId)) {
                    meetInfo.setM_subject(meetId);
                }
                if (!TextUtils.isEmpty(nickName)) {
                    meetInfo.setNickName(nickName);
                }
                if (!TextUtils.isEmpty(pwd)) {
                    meetInfo.setM_confPwd(pwd);
                }
                if (srConfProperty != null) {
                    meetInfo.setM_setting(srConfProperty.ismSetting());
                    meetInfo.setCameraOn(srConfProperty.isCameraOn());
                    meetInfo.setMute(srConfProperty.isMicOn());
                } else {
                    meetInfo.setM_setting(false);
                    meetInfo.setCameraOn(true);
                    meetInfo.setMute(false);
                }
                meetInfo.setThirdAudioVersion(ConfigureModelImpl.thirdAudioVersion);
                meetInfo.setToken(mToken);
                meetInfo.setTermtype(SRUtil.getTermType());
                meetInfo.setProducttype(SRUtil.getProducttype());
                // With no service the failure is reported with code 101 through ConfStateEvent,
                // from this worker thread.
                if (meetingService == null) {
                    ConfStateEvent.getInstance().onMeetingFail(101);
                } else {
                    PubLogUtil.writeToFile(TAG, "joinMeeting....准备加入会议.....meetInfo:" + GsonUtil.gsonString(meetInfo));
                    meetingService.joinMeeting(meetInfo
                            , SRUtil.getSRCameraInfoList(cameraModel));
                }
            }
        }.start();
    }

    /**
     * Each member is given an order key and the list is then sorted by MemberInfo's natural
     * ordering. The current terminal always gets 0, and the master, the lock holder and the
     * special-type member take the next reserved slots. Everyone else gets their index plus the
     * number of reserved slots, so they come after those slots and keep their relative order.
     * Example: not master, lock on a third terminal, list index 2 gives 2+4=6, above slots 0 to 3.
     */
    @Override
    public void listSort(List<MemberInfo> list, int masterId, int lockId, int currentId) {
        if (list == null) return;
        boolean isMaster = false;
        // The ids must also be non-zero, so two unset ids (0 == 0) do not make this terminal the
        // master.
        if (masterId == currentId && masterId != 0 && currentId != 0) {
            isMaster = true;
        }
        int size = list.size();
        try {
            log.E("listSort.....masterId:" + masterId + "    lockId:" + lockId + "    currentId:" + currentId);
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = list.get(i);
                if (memberInfo != null) {
                    if (isMaster) {
                        // The master view with no lock, or with the lock on itself, uses slots:
                        // self 0, special 1, others i+2.
                        if (currentId == lockId || lockId == 0) {
                            if (memberInfo.getTermid() == currentId) {
                                memberInfo.setOrder(0);
                                // This keeps the separately held current member's key in step with
                                // its copy in the list, in case they are different objects.
                                if (currentMemberInfo != null) {
                                    currentMemberInfo.setOrder(0);
                                }
                            } else {
                                if (memberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                    memberInfo.setOrder(1);
                                    if (specialTypeTermInfo != null) {
                                        specialTypeTermInfo.setOrder(1);
                                    }
                                } else {
                                    memberInfo.setOrder(i + 2);
                                }
                            }
                        } else {
                            if (memberInfo.getTermid() == currentId) {
                                memberInfo.setOrder(0);
                                if (currentMemberInfo != null) {
                                    currentMemberInfo.setOrder(0);
                                }
                            } else {
                                if (memberInfo.getTermid() == lockId) {
                                    memberInfo.setOrder(1);
                                } else {
                                    if (memberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                        memberInfo.setOrder(2);
                                        if (specialTypeTermInfo != null) {
                                            specialTypeTermInfo.setOrder(2);
                                        }
                                    } else {
                                        memberInfo.setOrder(i + 3);
                                    }
                                }
                            }
                        }
                    } else {
                        // Not master and the lock is absent or on itself: self 0, master 1,
                        // special 2, others i+3.
                        if (currentId == lockId || lockId == 0) {
                            if (memberInfo.getTermid() == currentId) {
                                memberInfo.setOrder(0);
                                if (currentMemberInfo != null) {
                                    currentMemberInfo.setOrder(0);
                                }
                            } else {
                                if (memberInfo.getTermid() == masterId) {
                                    memberInfo.setOrder(1);
                                } else {
                                    if (memberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                        memberInfo.setOrder(2);
                                        if (specialTypeTermInfo != null) {
                                            specialTypeTermInfo.setOrder(2);
                                        }
                                    } else {
                                        memberInfo.setOrder(i + 3);
                                    }
                                }
                            }
                        } else {
                            // The lock on the master needs no separate slot, because the master
                            // already holds slot 1.
                            if (masterId == lockId || lockId == 0) {
                                if (memberInfo.getTermid() == currentId) {
                                    memberInfo.setOrder(0);
                                    if (currentMemberInfo != null) {
                                        currentMemberInfo.setOrder(0);
                                    }
                                } else {
                                    if (memberInfo.getTermid() == masterId) {
                                        memberInfo.setOrder(1);
                                    } else {
                                        if (memberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                            memberInfo.setOrder(2);
                                            if (specialTypeTermInfo != null) {
                                                specialTypeTermInfo.setOrder(2);
                                            }
                                        } else {
                                            memberInfo.setOrder(i + 3);
                                        }
                                    }
                                }
                            } else {
                                if (memberInfo.getTermid() == currentId) {
                                    memberInfo.setOrder(0);
                                    if (currentMemberInfo != null) {
                                        currentMemberInfo.setOrder(0);
                                    }
                                } else {
                                    if (memberInfo.getTermid() == masterId) {
                                        memberInfo.setOrder(1);
                                    } else {
                                        if (memberInfo.getTermid() == lockId) {
                                            memberInfo.setOrder(2);
                                        } else {
                                            if (memberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                                memberInfo.setOrder(3);
                                                if (specialTypeTermInfo != null) {
                                                    specialTypeTermInfo.setOrder(3);
                                                }
                                            } else {
                                                memberInfo.setOrder(i + 4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // If anything above throws, the exception is only printed. Some order keys may then
            // already be changed while the list stays unsorted.
            Collections.sort(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int requestIframe(int term, int scr) {
        if (meetingService != null) {
            log.E("共享流===setBindChildView===requestIframe==termId:" + term + " scrid: " + scr);
            return meetingService.SREngineRequestKeyFrame(term, scr);
        }
        return 0;
    }

    @Override
    public void requestSelectRemoteVideo(List<TermInfo> meetInfos) {
        // Per-entry logging happens only when extra logging is enabled, and it cannot stop the
        // request below.
        if (BaseAppConfigure.isOtherLog && meetInfos != null) {
            try {
                for (TermInfo info : meetInfos) {
                    PubLogUtil.writeToFile(TAG, "20201121===....requestSelectRemoteVideo...选流getTermid: "
                            + info.getTermid() + "  getVideoType:" + info.getVideoType() + " currentId: " + current_termId+ " getDelayflag:" +  info.getDelayflag()+ " getReplaceterid:" +  info.getReplaceterid());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (meetingService != null && meetInfos != null && meetInfos.size() > 0) {
            meetingService.requestSelectRemoteVideo(meetInfos);
            // The cache is filled only after a request has actually been passed to the service.
            if (cacheSelectMeetInfos == null) {
                cacheSelectMeetInfos = new ArrayList<TermInfo>();
            }


            for (TermInfo info : meetInfos) {
                // Close requests for video or desktop are never cached. Any other entry is added
                // only when isSelectVideo accepts it against the current cache.
                if (isSelectVideo(cacheSelectMeetInfos,info) && info != null
                        && info.getVideoType() != SRPaas.VideoType.SR_CFG_VIDEO_CLOSE.getValue()
                        && info.getVideoType() != SRPaas.VideoType.SR_CFG_DESKTOP_CLOSE.getValue()) {
                    cacheSelectMeetInfos.add(info);
                }

            }
        }
    }

    @Override
    public void requestStartSendDualVideo() {
        PubLogUtil.deadTestLog("requestStartSendDualVideo.......");
        if (meetingService != null) {
            meetingService.requestStartSendDualVideo();
        }
    }

    @Override
    public void requestStopSendDualVideo() {
        log.E("requestStopSendDualVideo....停止共享(sdk)....current_termId:" + current_termId);
        if (meetingService != null) {
            meetingService.requestStopSendDualVideo();
        }
    }

    @Override
    public void requestTermList() {
        if (meetingService == null) return;
        log.E("MeetVideoModelImpl.......获取参会人列表....");
        meetingService.getRequestTerminalmList();
    }

    @Override
    public int resposeSendDualVideoProxy(boolean isAgree) {
        int code = -1;
        // Returns -1 when there is no pending requester or no service. Otherwise it returns the
        // service's code.
        if (requestShareMemberInfo != null) {
            if (isAgree) {
                if (meetingService != null) {
                    code = meetingService.resposeSendDualVideoProxy(requestShareMemberInfo.getTermid(), isAgree, "");
                }
                log.E("MeetVideoModelImpl..同意共享申请...Termid:" + requestShareMemberInfo.getTermid());
            } else {
                if (meetingService != null) {
                    // A refusal carries a non-empty reason text, while acceptance sends "".
                    code = meetingService.resposeSendDualVideoProxy(requestShareMemberInfo.getTermid(), isAgree, "拒绝");
                }
                log.E("MeetVideoModelImpl..拒绝共享申请...Termid:" + requestShareMemberInfo.getTermid());
            }
        }
        return code;
    }

    @Override
    public void sendDataStreamData(int iframe_bflag, byte[] buffer, int buflen, int iframe_width, int iframe_height, boolean dual, int dataType) {
        // Frames are dropped silently while no service is set.
        if (meetingService == null) return;
        meetingService.sendDataStreamVideo(iframe_bflag, buffer,
                buflen, iframe_width, iframe_height, dual, dataType);
    }

    @Override
    public void sendDataStreamDataBuf(int iframe_bflag, ByteBuffer buffer, int buflen, int iframe_width, int iframe_height, boolean dual, int dataType) {
        PubLogUtil.deadTestLog("sendDataStreamDataBuf.......sendDataStream");
        if (meetingService == null) return;
        meetingService.sendDataStreamVideoBuf(iframe_bflag, buffer,
                buflen, iframe_width, iframe_height, dual, dataType);
    }
}
