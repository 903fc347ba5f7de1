package com.fenratia.srpaas.video.model.impl;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.ChatEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.SDKBackEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.event.TermEvent;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.bean.RunningBean;
import com.fenratia.srpaas.video.model.bean.SourceBean;
import com.fenratia.srpaas.video.model.bean.Term;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.bean.TermListBean;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.DualVideoShare;
import com.fenratia.srpaas.video.model.entry.TerSubtitleBean;
import com.fenratia.srpaas.video.model.entry.TermLeave;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.srpaas.video.util.SRUtil;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.GroupMeetingRoomInfo;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.SameTermChangeVideoDeviceInfo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpaas.entry.SendMessageTerm;
import org.fenratia.srpaas.entry.TermInfo;

/**
 * Meeting member model. It keeps the member list state in step with SDK and control callbacks it
 * observes, and announces each change through TermEvent, ControlEvent, ShareEvent and ChatEvent.
 */
public class MeetVideoModelImpl implements IMeetVideoModel, Observer {
    private static final String TAG = MeetVideoModelImpl.class.getName();

    private SRLog log;

    /**
     * confId and current_termId are set by the join callbacks and stamped onto every term list
     * received.
     */
    String currentNickName, confId;
    int current_termId, master_id;
    MemberInfo currentMemberInfo;

    List<MemberInfo> allMemberInfoList;
    List<MemberInfo> removeSelfList;

    private ChatModel chatModel;

    private boolean isTermListSuccess;
    /**
     * Set by TERM_LIST and by another terminal opening a share. Cleared when another terminal's
     * share closes.
     */
    private boolean isSharing;
    private SRConfigureDualVideo dualVideo;

    private MemberInfo currentSpeakInfo;

    //聊天
    private ChatModel newChatMessage;
    private List<ChatModel> chatAllMessageList;


    //点名状态
    private boolean rollCall;

    //会议信息
    private MeetingInfo currentMeetInfo;

    @Override
    public void updateLocalCameraState(boolean isOpenCamera, List<Integer> icameraid) {
        try {
            if (icameraid != null && icameraid.size() > 0) {
                allMemberInfoList = getMemberInfoList();
                if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                    for (int i = 0, size = allMemberInfoList.size(); i < size; i++) {
                        MemberInfo memberInfo = allMemberInfoList.get(i);
                        if (null == memberInfo) continue;
                        if (current_termId == memberInfo.getTermid()) {
                            List<SRSourceInfo> srSourceInfoList = getSourceList(memberInfo.getDevinfos());
                            if (srSourceInfoList != null) {
                                for (int k = 0; k < srSourceInfoList.size(); k++) {
                                    SRSourceInfo srSourceInfo = srSourceInfoList.get(k);
                                    if (srSourceInfo != null) {
                                        for (int j = 0; j < icameraid.size(); j++) {
                                            // A source is marked when its id matches any of the
                                            // given camera ids. The break only leaves the
                                            // camera-id loop, so every other source of this member
                                            // is still checked.
                                            if (srSourceInfo != null && srSourceInfo.getSrcid() == icameraid.get(j)) {
                                                log.E("updateLocalCameraState....本地相机.....isOpenCamera：" + isOpenCamera + "    getTermid:" + memberInfo.getTermid() + "    getSrcid:"
                                                        + srSourceInfo.getSrcid());
                                                srSourceInfo.setOnLive(isOpenCamera);
                                                memberInfo.setIscamera_on(isOpenCamera);
                                                break;
                                            }
                                        }
                                    }

                                }
                            }
                            // currentMemberInfo, and currentSpeakInfo if it is the same terminal,
                            // are re-pointed at the list entry. This keeps all three references on
                            // one object.
                            currentMemberInfo = memberInfo;

                            if (null != currentSpeakInfo) {
                                //这里判断此终端是否是当前活动人
                                if (currentSpeakInfo.getTermid() == memberInfo.getTermid()) {
                                    currentSpeakInfo = memberInfo;
                                }
                            }
                            // Only the first entry with the local terminal id is updated.
                            break;
                        }
                    }

                    // The refresh fires whenever the member list is non-empty, even if no entry
                    // matched the local terminal.
                    TermEvent.getInstance().termListRefresh();
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateLocalMicState(boolean isOpenMic, int termId) {
        log.E("updateLocalMicState..........micState:" + isOpenMic + "  termId:" + termId);
        mute(isOpenMic, termId);

    }


    @Override
    public void updateOrderLeaveId(Integer order, List<MemberInfo> memberList) {
        try {
            // Re-fetched each call, so the latest leave list is used.
            removeSelfList = getRemoveSelfMemberList();
            if (null != removeSelfList && removeSelfList.size() > 0)
                /******获取离开列表******/
                for (int i = removeSelfList.size() - 1; i >= 0; i--) {
                    MemberInfo removeSelf = removeSelfList.get(i);
                    if (null != removeSelf) {
                        boolean hasFind = false;
                        if (null != memberList && memberList.size() > 0) {
                            for (int j = 0; j < memberList.size(); j++) {
                                MemberInfo comMemberInfo = memberList.get(j);
                                if (null != comMemberInfo) {
                                    if (comMemberInfo.getTermid() == removeSelf.getTermid()) {
                                        hasFind = true;
                                        break;
                                    }
                                }
                            }

                            if (!hasFind) {
                                log.E("updateOrderLeaveId...." + removeSelf.getTername() + " : " + removeSelf.getTermid());
                                // The order id goes to the member that left.
                                removeSelf.setOrder(order);//重置离开的顺序Id
                                break;
                            }
                        } else {
                            log.E("updateOrderLeaveId...." + removeSelf.getTername() + " : " + removeSelf.getTermid());
                            removeSelf.setOrder(order);//重置离开的顺序Id
                            break;
                        }
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void updateTermListAllMute(boolean allMute) {
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            log.E("MeetVideoModelImpl...updateTermListAllMute...allMute:" + allMute + "  master_id:" + master_id + " current_termId:" + current_termId);
            for (int i = 0, size = allMemberInfoList.size(); i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (null == memberInfo) continue;
                // The host's mute flag is never set to true. On all-unmute every member, the host
                // included, is cleared.
                if (master_id != memberInfo.getTermid()) {
                    memberInfo.setIsmuted(allMute);
                    if (current_termId == memberInfo.getTermid()) {
                        currentMemberInfo = memberInfo;
                    }
                } else {
                    //主持人
                    if (!allMute) {
                        memberInfo.setIsmuted(false);
                        if (current_termId == memberInfo.getTermid()) {
                            currentMemberInfo = memberInfo;
                        }
                    }
                }
            }
            //通知刷新成员
            TermEvent.getInstance().termListAllOrMute(allMute);
            //通知刷新当前终端静音状态

            ControlEvent.getInstance().updateMemberMicState();
        }
    }

    @Override
    public boolean getIsCamera_on(List<SRDeviceInfo> camera, int srcid) {
        boolean flag = false;
        if (camera != null && camera.size() > 0) {
            List<SRSourceInfo> srSourceInfoList = getSourceList(camera);
            if (srSourceInfoList != null && srSourceInfoList.size() > 0) {
                for (int i = 0, size = srSourceInfoList.size(); i < size; i++) {
                    SRSourceInfo srSourceInfo = srSourceInfoList.get(i);
                    if (srSourceInfo != null) {
                        if (srSourceInfo.getSrcid() == srcid) {
                            flag = srSourceInfo.getIsOnLive();
                            break;
                        }
                    }
                }
            }
        }
        return flag;
    }


    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof SDKBackEvent) {
            if (data instanceof SDKBackEvent.NotifyCmd) {
                SDKBackEvent.NotifyCmd notifyCmd = (SDKBackEvent.NotifyCmd) data;

                switch (notifyCmd.type) {
                    case ON_MEET_PORT://加入会议后的状态回调
                        currentMeetInfo = (MeetingInfo) notifyCmd.data;
                        if(null != currentMeetInfo){
                            // confId is taken from the meeting subject here. JOIN_MEETING_SUCCESS
                            // later overwrites it with the map's "confid".
                            confId = currentMeetInfo.getM_subject();
                            PubLogUtil.writeToFile(TAG,"ON_MEET_PORT...加入会议成功....MeetInfo:"+ GsonUtil.gsonString(currentMeetInfo)+"  confId:"+confId);
                        }
                        // Runs even when the callback carried no meeting info.
                        updateMeetType();

                        // The exclusive conference id is pushed only for meetings that were not
                        // joined. A null meeting info falls through to the log branch.
                        if(null != currentMeetInfo && !currentMeetInfo.isJoinMeet()){
                            TermEvent.getInstance().updateExclusiveConfId(currentMeetInfo.getExclusiveConfId());
                        }else {
                            log.E("加入会议....不更新专属会议号");
                        }

                        break;
                    case JOIN_MEETING_SUCCESS://加入会议成功。。。。
                        log.E("model....加入会议成功。。。test20181025增加呼叫等待");

                        // The map must carry "term_id". Its value is cast to Integer and unboxed.
                        Map<String, Object> map = (Map<String, Object>) notifyCmd.data;
                        if (map == null) return;
                        confId = (String) map.get("confid");
                        current_termId = (int) map.get("term_id");
                        log.E("model....加入会议成功.....confId：" + confId +" current_termId: "+current_termId);
                        meetJoinOrWaiting((GroupMeetingRoomInfo) map.get("GroupMeetingRoomInfo"));
                        break;
                    case JOIN_GROUP_MEETING_ROOM://加入群组会议室成功

                        map = (Map<String, Object>) notifyCmd.data;
                        if (map == null) return;
                        // Unlike JOIN_MEETING_SUCCESS, this does not update confId, so the
                        // previous value is kept.
                        current_termId = (int) map.get("term_id");
                        meetJoinOrWaiting((GroupMeetingRoomInfo) map.get("GroupMeetingRoomInfo"));
                        break;
                    case TERM_LIST://终端列表
                        // The term-list success flag and meeting state 1 are set before the list
                        // is processed, and the join state is reported only after termList has
                        // run.
                        isTermListSuccess = true;
                        setMeetingState(1);
                        TermListBean termListBean = (TermListBean) notifyCmd.data;
                        // Sharing is considered active whenever the list carries a non-zero
                        // dual-video terminal id, and inactive otherwise.
                        if (termListBean != null && termListBean.getDuo_term_id() != 0) {
                            isSharing = true;
                        } else {
                            isSharing = false;
                        }
                        // conf_id and term_id come from the fields set by the earlier join
                        // callbacks. If TERM_LIST arrives before them, the bean gets whatever
                        // values those fields hold at that moment.
                        try {
                            termListBean.setConf_id(confId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        termListBean.setTerm_id(current_termId);

                        termList(termListBean);
                        HuiJianSDKEvent.getInstance().onMeetingState(confId, 10020, "入会成功");
                        break;
                    case RUNNING_STATUS_TERM:
                        updateAudioDeviceState((RunningBean) notifyCmd.data);
                        break;
                    case SEND_STREAM_INFO://发送流信息
                        ControlEvent.getInstance().getSendStreamInfo((List) notifyCmd.data);
                        break;
                    case RECV_STREAM_INFO://接收流信息
                        ControlEvent.getInstance().getRecvStreamInfo((List) notifyCmd.data);
                        break;
                    case NEW_TERM_JOIN://新增与会终端
                        TermInfo termInfo = (TermInfo) notifyCmd.data;
                        newTermJoin(termInfo);
                        break;
                    case TERM_LEAVE://与会终端离开
                        TermLeave termLeave = (TermLeave) notifyCmd.data;
                        termLeave(termLeave);
                        break;
                    case MUTE://本地终端被静音（当前终端执行）
                        // The payload is the terminal id to mute. The list is updated before the
                        // UI event fires.
                        int termid1 = (int) notifyCmd.data;
                        log.E("MeetVideoModelImpl....静音.." + termid1);
                        mute(true, termid1);
                        TermEvent.getInstance().unOrMute(true, termid1);
                        break;
                    case UN_MUTE://本地终端被取消静音（当前终端执行）
                        int type1 = (int) notifyCmd.data;
                        log.E("MeetVideoModelImpl....取消静音.." + type1);
                        mute(false, type1);
                        TermEvent.getInstance().unOrMute(false, type1);
                        break;
                    case TER_SUBTITLE_START://终端字幕开启
                        TerSubtitleBean terSubtitleBean = (TerSubtitleBean) notifyCmd.data;
                        startTerSubtitle(terSubtitleBean);
                        break;
                    case TER_SUBTITLE_STOP://与会终端终止字幕
                        stopTerSubtitle();
                        break;
                    case SCREEN_LAYOUT_CALLBACK://主席模式回调给所有终端
                        List mChairmanList = (List) notifyCmd.data;
                        //通知文档共享界面主席模式
                        ShareEvent.getInstance().setChairmanMode(mChairmanList);
                        break;
                    case ALL_MUTE_OR_UNMUTE://全体静音/取消静音
                        boolean mute = (boolean) notifyCmd.data;
                        updateTermListAllMute(mute);
                        break;
                    case CLOSE_CAMERA://关闭相机
                        TermBean termBean = (TermBean) notifyCmd.data;
                        updateCameraTermList(termBean);
                        break;
                    case OPEN_CAMERA://打开相机
                        TermBean term = (TermBean) notifyCmd.data;
                        updateCameraTermList(term);
                        break;
                    case REQUEST_SHARE://申请共享
                        int applyId = (int) notifyCmd.data;
                        requestShareData(applyId);
                        break;
                    case OTHER_DUAL_VIDEO_OPEN://其他开启共享（此终端成为共享接受者--除去自己本地的）
                        isSharing = true;
                        DualVideoShare dualvideoshare = (DualVideoShare) notifyCmd.data;
                        if (dualvideoshare != null) {
                            int otherTermId = dualvideoshare.getSendId();
                            setDuoTermId(otherTermId);
                            setCurShareState(dualvideoshare.getDualVideo());
                            updateTermListOpenShare(otherTermId);
                            log.E( "其他终端开启共享了..updateVideoModeSence...isNewJoin...false..终端共享..isSharing:" + isSharing);
                            ShareEvent.getInstance().acceptShare(otherTermId);
                        }
                        break;
                    case OTHER_DUAL_VIDEO_CLOSE://其他取消共享
                        // A close is only acted on while sharing. A repeated close, or one for a
                        // share already ended, is only logged.
                        if (isSharing) {
                            int otherTermId = (int) notifyCmd.data;
                            isSharing = false;// 本地初始化状态值
                            setCurShareState(null);
                            updateTermListCloseShare(otherTermId);
                            updateTermListShareState(otherTermId);
                            ShareEvent.getInstance().closeShare(otherTermId);
                        } else {
                            log.E( "OTHER_DUAL_VIDEO_CLOSE..updateVideoModeSence...isNewJoin...false.终端已经关闭共享了（退会的人是共享者）");
                        }
                        break;
                    case CHANGE_TERM_NAME://修改成员名称
                        Term t = (Term) notifyCmd.data;
                        updateTermListChangeName(t);
                        break;
                    case HAND_UP://举手或者放下
                        t = (Term) notifyCmd.data;
                        if (t == null) return;
                        log.E("MeetVideoModelImpl....SDKBackEvent......isHandUp:" + t.isHandUp() + "  getHandupterid:" + t.getHandupterid());
                        updateHandUp(t.isHandUp(), t.getHandupterid());

                        break;
                    case SET_MASTER://设置主持人
                        termid1 = (int) notifyCmd.data;
                        updateTermListSetMaster(termid1);
                        break;
                    case LOCK_CONF_STATUS://锁定会议状态
                        boolean isLock = (boolean) notifyCmd.data;
                        updateLockConfStatus(isLock);
                        break;
                    case LOCK_OR_UNLOCK://锁定或解锁
                        TermBean locktermBean = (TermBean) notifyCmd.data;

                        if (locktermBean != null) {
                            // Lock: the member's single source from getSourceInfo is compared with
                            // each locked source id, and the first match becomes its camera video
                            // id. setLockTerm always uses the first source id, so srcids must be
                            // non-empty here. Unlock clears with (0, 0).
                            if (locktermBean.isStatus()) {
                                int lockTermId = locktermBean.getTermId();
                                MemberInfo lockmemberInfo = getMemberInfo(lockTermId);
                                if (lockmemberInfo != null && locktermBean.getSrcids() != null) {
                                    for (int i = 0; i < locktermBean.getSrcids().size(); i++) {
                                        SRSourceInfo srSourceInfo = getSourceInfo(lockmemberInfo.getDevinfos());
                                        if (srSourceInfo != null) {
                                            if (((Integer) locktermBean.getSrcids().get(i)).intValue() == srSourceInfo.getSrcid()) {
                                                lockmemberInfo.setCameraVideoId((Integer) locktermBean.getSrcids().get(i));
                                                break;
                                            }
                                        }
                                    }

                                }
                                setLockTerm(lockTermId, (Integer) locktermBean.getSrcids().get(0));
                            } else {
                                setLockTerm(0, 0);
                            }
                        }
                        break;
                    case ADD_VIDEO_SOURCE://run中终端增加视频源回调
                        // Adding and removing a source share one handler, which takes the new
                        // source set from the bean.
                        SourceBean sourceBean = (SourceBean) notifyCmd.data;
                        updateMemberListToChangeSource(sourceBean);
                        break;
                    case REMOVE_VIDEO_SOURCE://run中终端减少视频源回调
                        SourceBean sourceBeanReduce = (SourceBean) notifyCmd.data;
                        updateMemberListToChangeSource(sourceBeanReduce);
                        break;
                    case CHANGE_VIDEO_SOURCE_NAME://run中终端改变视频源名称回调
                        SourceBean changeNameSourceBean = (SourceBean) notifyCmd.data;
                        changeMemberListToChangeSource(changeNameSourceBean);
                        break;
                    case CHANGE_VIDEO_SOURCE_PRIORITY://run中终端改变视频源优先级回调
                        SourceBean changeLevelSourceBeen = (SourceBean) notifyCmd.data;
                        changeMemberListToChangeSource(changeLevelSourceBeen);
                        break;
                    case SAMETERM_CHANGEVIDEO_DEVICEINFO://run中终端视频源信息改变
                        SameTermChangeVideoDeviceInfo changeVideoDeviceInfo = (SameTermChangeVideoDeviceInfo) notifyCmd.data;
                        updateMemberListDeviceInfo(changeVideoDeviceInfo);
                        break;
                    case UPDATE_ADD_PATICIPANTS://新增成员更新
                        //根据服务器返回数据，刷新成员
                        List addPatcipantsList = (List) notifyCmd.data;
                        updateAddOrDelTermInfoList(addPatcipantsList, true);
                        break;
                    case UPDATA_DEL_PATICIPANTS://踢人更新
                        List delParticipantsList = (List) notifyCmd.data;
                        updateAddOrDelTermInfoList(delParticipantsList, false);
                        break;
                    case GET_ALL_MPINFO://获取所有MP信息
                        List shareMemberInfo = (List) notifyCmd.data;
                        updateMeetMPInfo(shareMemberInfo, null);
                        break;
                    case GET_MPSCREEN_INFO://获取MP屏幕信息
                        Map mapScreenInfo = (Map) notifyCmd.data;
                        updateMeetMPInfo(null, mapScreenInfo);
                        break;
                    case ON_ACTIVIE_VOICE://
                        // With the new layout, voice activity is always handled. With the old
                        // layout it is ignored while a roll call is running.
                        if (BaseAppConfigure.isNewLayout) {
                            List voiceActiveInfos = (List) notifyCmd.data;
                            updateTermListActiveVoice(voiceActiveInfos);
                        } else {
                            //语音激励（点名过程中，不处理语音激励）
                            if (!rollCall) {
                                List voiceActiveInfos = (List) notifyCmd.data;
                                updateTermListActiveVoice(voiceActiveInfos);
                            } else {
                                log.E("MeetVideoModelImpl...点名过程中.....不处理语音激励....");
                            }
                        }
                        break;
                    case SPECIAL_TYPE_TRANSFER://终端类型切换
                        Map map2 = (Map) notifyCmd.data;
                        updateTermInfoSpecialtypeTransfer(map2);
                        break;
                    case RECVCONFMESSAGE_CALLBACK://接收聊天消息
                        try {
                            chatModel = (ChatModel) notifyCmd.data;
                            allMemberInfoList = getMemberInfoList();
                            // Messages that arrive before the member list exists are logged and
                            // dropped.
                            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                                log.E("chatMessage..ChatMessageAdapter.未入会.收到消息...chatModel:" + GsonUtil.gsonString(chatModel));
                                return;
                            }
                            // Messages sent by the local terminal are skipped here because the
                            // ControlEvent branch already adds them when they are sent. Incoming
                            // ones get the sender's name, are marked as received, and are stamped
                            // with the local time.
                            if (chatModel != null && current_termId != chatModel.getFrom_termid()) {
                                chatModel.setName(getTermNameById(chatModel.getFrom_termid()));
                                log.E("chatMessage..ChatMessageAdapter..入会成功..收到消息...chatModel:" + GsonUtil.gsonString(chatModel));
                                chatModel.setSend(false);
                                chatModel.setTime(SRUtil.getHourMinute());
                                /*************聊天消息***************/
                                chatAllMessageList.add(chatModel);
                                newChatMessage = chatModel;
                                sortChatParticipantsList(chatModel);
                                // Type 1 messages refresh chat view 0. Others refresh the view
                                // keyed by the sender's suid.
                                if (chatModel.getType() == 1) {
                                    ChatEvent.getInstance().onChatMessageRefresh(0);
                                } else {
                                    ChatEvent.getInstance().onChatMessageRefresh(chatModel.getForm_suid());
                                }

                                ChatEvent.getInstance().onConfMessageIcon();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case ALL_HANDDOWN_CALLBACK:
                        //回调全员手放下
                        updateAllHandUpState();

                        break;
                    case WATCH_SCREEN_LABEL:
                        log.E("SDKBackEvent...OnScreenDrawLabelCallBack.....观看方添加标注.111...");
                        //文档标注
                        ScreenLableAttr mScreenLableAttr = (ScreenLableAttr) notifyCmd.data;
                        ShareEvent.getInstance().requestAddWatchLabel(mScreenLableAttr);
                        break;
                    case SHARE_STATUS_DUAL_INFO:
                        SRConfigureDualVideo pauseDualVideo = (SRConfigureDualVideo) notifyCmd.data;
                        if (null != pauseDualVideo) {
                            // When a share config already exists, only its allow-mark and pause
                            // flags are taken from the callback. Otherwise the incoming config is
                            // adopted whole.
                            if (null != dualVideo) {
                                dualVideo.setAllowMark(pauseDualVideo.isAllowMark());
                                dualVideo.setPauseSendDualVideo(pauseDualVideo.isPauseSendDualVideo());
                                setCurShareState(dualVideo);
                            } else {
                                setCurShareState(pauseDualVideo);
                            }
                        }
                        break;
                    case STOP_SHARE_TO_MASTER://主持人终止共享
                        ShareEvent.getInstance().masterStopShare();
                        break;

                    default:
                        break;
                }
            }
        } else if (observable instanceof ControlEvent) {
            // Unlike the SDK branch, data is cast without an instanceof check.
            ControlEvent.NotifyCmd notifyCmd = (ControlEvent.NotifyCmd) data;
            switch (notifyCmd.type) {
                case CHANGE_TERM_NAME://修改名称
                    log.E("...修改名称");
                    Term t = (Term) notifyCmd.data;
                    updateTermListChangeName(t);
                    break;
                case UPDATE_SEND_MESSAGE: // 更新发送的消息
                    try {
                        chatModel = (ChatModel) notifyCmd.data;
                        if (null != chatModel) {
                            chatModel.setSend(true);
                            chatModel.setName(currentNickName);
                            chatModel.setFrom_termid(current_termId);
                            // currentMemberInfo must already be set, since it is dereferenced
                            // without a check.
                            chatModel.setForm_suid(currentMemberInfo.getSuid());

                            // The raw content is a JSON string. It is kept here because the next
                            // line overwrites the content with its "message" field, and to_suid
                            // and type are then read from this saved copy.
                            String content = chatModel.getContent();
                            chatModel.setContent(ToolsUtil.getJsonValue(content, "message"));
                            int to_suid = ToolsUtil.getJsonIntValue(content, "to_suid");
                            chatModel.setTo_suid(to_suid);

                            // 消息类型
                            int messageType = ToolsUtil.getJsonIntValue(content, "type");
                            chatModel.setType(messageType);
                            // A type 0 message with recipients is addressed to the first
                            // recipient's terminal id. Any other type, or an empty recipient list,
                            // gets 0. If the list is null, to_termid is left unchanged.
                            if (chatModel.getToTermIdList() != null) {
                                if (messageType == 0 && chatModel.getToTermIdList().size() > 0) {
                                    int toTermId = ((SendMessageTerm) chatModel.getToTermIdList().get(0)).getTermId();
                                    chatModel.setTo_termid(toTermId);
                                } else {
                                    chatModel.setTo_termid(0);
                                }
                            }
                            log.E("chatMessage...更新发送的消息.......chatModel：" + GsonUtil.gsonString(chatModel));
                            if (null != chatAllMessageList) {
                                chatAllMessageList.add(chatModel);
                            }
                            ChatEvent.getInstance().onChatMessageRefresh(chatModel.getTo_suid());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case LOCAL_HAND_UP:
                    // A local hand raise is always applied to the current terminal.
                    boolean ishandUp = (boolean) notifyCmd.data;
                    log.E("MeetVideoModelImpl......ControlEvent.........ishandUp:" + ishandUp);
                    updateHandUp(ishandUp, current_termId);
                    break;
                default:
                    break;
            }

        }
    }

}
