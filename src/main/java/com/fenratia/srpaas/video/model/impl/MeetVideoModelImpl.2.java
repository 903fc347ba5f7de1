package com.fenratia.srpaas.video.model.impl;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.event.TermEvent;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.bean.TermListBean;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.TermLeave;
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent;
import com.fenratia.srpaas.video.util.SRUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.TermInfo;

public class MeetVideoModelImpl implements IMeetVideoModel, Observer {
    private static final String TAG = MeetVideoModelImpl.class.getName();

    private SRLog log;

    /**
     * 终端进入和离开存放列表
     */
    List<MemberInfo> allMemberInfoList;

    /**
     * 当前登录名称
     */
    String currentNickName;
    /**
     * 当前用户信息
     */
    MemberInfo currentMemberInfo;
    /**
     * Our own terminal id, taken from the term list. Events carrying this id are treated as self.
     */
    int current_termId;
    /**
     * 是否举手
     */
    boolean isSelfHandUp;
    /**
     * 主持人
     */
    private String masterName;
    /**
     * 主持人Id
     */
    int master_id;
    /**
     * 当前共享者id
     */
    int duo_term_id;
    /**
     * 当前的发言者信息
     */
    private MemberInfo currentSpeakInfo;
    /**
     * 是否共享中
     */
    private boolean isSharing;
    /**
     * 会议Id
     */
    String confId;
    //取得不在线的列表
    List<MemberInfo> allNotOnlineMemberList;
    /**
     * 聊天在线列表
     */
    private List<MemberInfo> chatOnlineParticipantsList;
    /**
     * 访客或者投屏
     */
    private MemberInfo specialTypeTermInfo;
    /**
     * 请求共享的终端对象
     */
    private MemberInfo requestShareMemberInfo;
    /**
     * 锁定终端id
     */
    int current_lockId;
    /**
     * 是入会终端列表获取成功
     */
    private boolean isTermListSuccess;


    /**
     * Page count for the member grid, where the first page holds one terminal and each later page
     * holds three. For example, 7 terminals give (7 - 1) / 3 + 1 = 3 pages, and 4 terminals give 2
     * pages. One terminal or none gives 1 page.
     */
    private int termPageNum(boolean isContainVideo, int termList) {
        int page = 0;
        if (duo_term_id != 0 &&  isContainVideo) {
            if (termList >= 4) {
                if (termList >= 4) {
                    page = (termList - 1) / 3;
                    page += 1;
                }
            } else {
                page = 1;
            }
        } else {
            if (termList > 1) {
                if (termList >= 4) {
                    page = (termList - 1) / 3;
                    page += 1;
                }
            } else {
                page = 1;
            }
        }
        log.I("MeetVideoModelImpl...." + "termPageNum..当前page:" + page + "    termList:" + termList);
        return page;
    }

    /**
     * 更新不上线终端集合列表
     *
     * @param list
     */
    private void updateAddOrDelTermInfoList(List<TermInfo> list, boolean isInOrLeave) {
        if (list == null) {
            return;
        }
        int size = list.size();
        allNotOnlineMemberList = getAllNotOnlineMemberList();

        int listsize = allNotOnlineMemberList.size();
        boolean isExists = false;
        MemberInfo memberInfo = null;
        for (int j = 0; j < size; j++) {
            TermInfo termInfo = list.get(j);
            if (termInfo == null) {
                continue;
            }
            for (int i = 0; i < listsize; i++) {
                memberInfo = allNotOnlineMemberList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getSuid() == termInfo.getSuid()) {
                    // On a join, a matching not-online entry is dropped only once the terminal
                    // reports itself online. On a leave, any matching entry is dropped.
                    if (isInOrLeave) {
                        if (termInfo.isonline()) {
                            allNotOnlineMemberList.remove(memberInfo);
                        }
                    } else {
                        allNotOnlineMemberList.remove(memberInfo);
                    }
                    isExists = true;
                    break;
                }
            }
            if (isInOrLeave && !isExists) {
                addNotOnlineMember(memberInfo, termInfo);
            }
            // On a leave, a terminal reported as offline is also taken out of the online list,
            // keyed by suid.
            if (!isInOrLeave && !termInfo.isonline()) {
                deleteOnlineMemberList(termInfo.getSuid(), true);
            }

            //投屏终端离开
            if (!isInOrLeave) {
                if (specialTypeTermInfo != null && specialTypeTermInfo.getSuid() == termInfo.getSuid()) {
                    specialTypeTermInfo = null;
                }
            }
        }
        //显示列表数量
        if (allNotOnlineMemberList != null) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl.....updateAddOrDelTermInfoList" + "更新不在线终端....." + "size:" + allNotOnlineMemberList.size());
        }
        //刷新列表
        log.E("termListRefresh...chatMessage..55");
        // The list is refreshed even when nothing matched.
        TermEvent.getInstance().termListRefresh();
    }

    /**
     * 请求共享处理
     *
     * @param termId
     */
    private void requestShareData(int termId) {
        try {
            allMemberInfoList = getMemberInfoList();
            if (termId != 0) {
                if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                    int listSize = allMemberInfoList.size();
                    MemberInfo info;
                    for (int i = 0; i < listSize; i++) {
                        info = allMemberInfoList.get(i);
                        if (info != null && info.getTermid() == termId) {
                            requestShareMemberInfo = info;
                            break;
                        }
                    }
                }
            }
            // The projection terminal is used only when no requester is already held and its term
            // id matches.
            if (requestShareMemberInfo == null) {
                if (specialTypeTermInfo != null) {
                    if (specialTypeTermInfo.getTermid() == termId) {
                        log.I("requestShareData.....投屏终端申请共享了......");
                        requestShareMemberInfo = specialTypeTermInfo;
                    }
                }
            }

            if (requestShareMemberInfo != null) {
                ShareEvent.getInstance().requestShare(requestShareMemberInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置麦克
     */
    private void mute(boolean isMute, int termId) {
        try {
            log.E("MeetVideoModelImpl..updateImgMuteStatus..." + "mute().." + "..isMute:" + isMute + "  termId:" + termId);
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                MemberInfo info;
                int size = allMemberInfoList.size();
                log.E("MeetVideoModelImpl..updateImgMuteStatus..." + "mute().." + "..size:" + size);
                for (int i = 0; i < size; i++) {
                    info = allMemberInfoList.get(i);
                    if (info == null) {
                        continue;
                    }
                    if (info.getTermid() == termId) {
                        // currentMemberInfo is updated alongside the list entry so that our own
                        // mute state stays in step with the list.
                        if (termId == current_termId && currentMemberInfo != null) {
                            currentMemberInfo.setIsmuted(isMute);
                        }
                        log.E("MeetVideoModelImpl..updateImgMuteStatus..." + "mute().." + "getTermid:" + info.getTermid() + "  getTername:" + info.getTername()
                                + "  isMute:" + isMute);
                        info.setIsmuted(isMute);
                        ControlEvent.getInstance().updateMemberInfo(info);
                        // Under the new layout, a local mute event is raised only for our own
                        // terminal.
                        if (BaseAppConfigure.isNewLayout) {
                            if (termId == current_termId) {
                                //onLocalMute
                                TermEvent.getInstance().unOrLocalMute(isMute, termId);
                            }
                            break;
                        } else {
                            break;
                        }
                    }
                }
                //刷新列表
                log.E("mute...........termListRefresh");
                // The list refresh runs even when no terminal with this id was found.
                TermEvent.getInstance().termListRefresh();
            } else {
                log.E("MeetVideoModelImpl..updateImgMuteStatus..." + "mute()..." + "allMemberInfoList is null!!!");
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 有新终端加入
     */

    private void newTermJoin(TermInfo termInfo) {
        if (allMemberInfoList == null) {
            allMemberInfoList = new ArrayList<>();
        }
        synchronized (allMemberInfoList) {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                // Join events that arrive before the initial participant list has loaded are
                // dropped, so members are not added to a list that is about to be rebuilt.
                if (!isTermListSuccess) {
                    PubLogUtil.writeToFile(TAG, "newTermJoin.." + "........参会人列表空...." + "有新终端入会了...111.");
                    return;
                }
                //设置对象
                MemberInfo member = termToMember(termInfo, null);
                // A null member is either a projection terminal, already stored in
                // specialTypeTermInfo, or an offline terminal. Neither is added to the list, and
                // only a projection terminal gets a tip.
                if (member == null) {
                    if (specialTypeTermInfo != null) {
                        log.E("newTermJoin.......投屏终端入会...." + "getTermid:" + specialTypeTermInfo.getTermid() + " getTername:" + specialTypeTermInfo.getTername());
                        TermEvent.getInstance().onNewTermTips(specialTypeTermInfo);
                    }
                } else {
                    //更新聊天在线列表用
                    updateChatParticipantsList(member, true);
                    if (allMemberInfoList != null) {
                        allMemberInfoList.add(member);
                        log.E("termToMember..." + "newTermJoin():" + member.getTername() + "  isIsmuted:" + member.isIsmuted());
                        //终端Tips
                        TermEvent.getInstance().onNewTermTips(member);
                    }
                }
                if (member != null) {
                    TermEvent.getInstance().onNewTermRefresh(member);
                }
            } else {
                PubLogUtil.writeToFile(TAG, "newTermJoin.." + "........参会人列表空...." + "有新终端入会了...000.");
                return;
            }
            //刷新列表
            TermEvent.getInstance().termListRefresh();
        }
        if (allMemberInfoList != null) {
            //显示列表数量
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...." + "新终端加入会议..." + "size:" + allMemberInfoList.size());
        }
    }

    /**
     * 聊天在线列表排序
     */

    private void sortChatParticipantsList(final ChatModel chatModel) {
        if (chatModel == null) {
            return;
        }
        if (chatOnlineParticipantsList == null || chatOnlineParticipantsList.size() <= 0) {
            return;
        }
        MemberInfo memberInfo = null;
        int size = chatOnlineParticipantsList.size();
        // Ordering used by the sort below. Entries with term id -1 get 0 and go first. On a type-0
        // message the sender gets 1, and the others get 2, 3, … in their current list order. For
        // example, [A(-1), B, C(sender), D] becomes A=0, C=1, B=2, D=3. On other message types,
        // non -1 entries keep their previous order.
        int num = 2;
        for (int i = 0; i < size; i++) {
            memberInfo = chatOnlineParticipantsList.get(i);
            if (memberInfo == null) {
                continue;
            }
            if (memberInfo.getTermid() == -1) {
                if (chatModel.getType() == 1) {
                    memberInfo.setChatTime(chatModel.getTime());
                }
                memberInfo.setOrder(0);
            } else {
                if (chatModel.getType() == 0) {
                    if (chatModel.getForm_suid() == memberInfo.getSuid()) {
                        memberInfo.setChatTime(chatModel.getTime());
                        memberInfo.setOrder(1);
                    } else {
                        memberInfo.setOrder(num);
                        num++;
                    }
                }
            }
        }
        // Sorting uses MemberInfo's own ordering and changes the list in place.
        Collections.sort(chatOnlineParticipantsList);
    }

    /**
     * 终端离开
     *
     * @param termLeave
     */
    private void termLeave(TermLeave termLeave) {
        if (termLeave == null) {
            return;
        }
        int leaveterId = termLeave.getLeaveterid();
        // When our own terminal is the one leaving, only the SDK meeting state is changed and the
        // term is removed. The participant lists are left as they are.
        if (leaveterId == current_termId) {
            HuiJianSDKEvent.getInstance().setSRMeetState(SRState.eSRSdkMeetState.eSRSdkMeetState_be_leave);
            ControlEvent.getInstance().removeTerm(termLeave);
            return;
        }
        if (allMemberInfoList == null) {
            allMemberInfoList = new ArrayList<>();
        }
        synchronized (allMemberInfoList) {
            allMemberInfoList = getMemberInfoList();
            if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
                return;
            }

            boolean exist = false;
            int size = allMemberInfoList.size();
            MemberInfo info = null;
            for (int i = 0; i < size; i++) {
                info = allMemberInfoList.get(i);
                if (info == null) {
                    continue;
                }
                if (info.getTermid() == leaveterId) {
                    // Flags are cleared before removal, so the leave callback, the tips and the
                    // leave list all see the member as offline and without any role.
                    info.setOnline(false);
                    info.setPreside(false);
                    info.setSelf(false);
                    info.setIshandup(false);
                    info.setSpeaking(false);
                    // The removal is followed at once by break, so the loop never reads past the
                    // shortened list.
                    allMemberInfoList.remove(info);
                    exist = true;
                    HuiJianSDKEvent.getInstance().onTermLeaveCallBack(confId, info, termLeave.getSrError());
                    TermEvent.getInstance().onLeaveTermTips(info);
                    break;
                }
            }
            //未找到离开的终端
            if (!exist) {
                // info still holds the last scanned entry when no match was found. It is cleared
                // so that no other member is moved to the leave list or dropped from chat.
                info = null;
            }

            updateToLeaveMemberList(exist, leaveterId, info);
            //更新聊天在线列表
            updateChatParticipantsList(info, false);

            //离开的人是共享者
            if (leaveterId == duo_term_id) {
                log.E("MeetVideoModelImpl...." + "TERM_LEAVE." + "离开的人是共享者..");
                isSharing = false;
                updateTermListShareState(leaveterId);
                ShareEvent.getInstance().closeShare(leaveterId);
            }
            //离开的人是主持人
            if (leaveterId == master_id) {
                master_id = 0;
                masterName = "";
            }
            if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == leaveterId) {
                currentSpeakInfo = null;
            }
            // With at most one participant left, there is no one else to speak to, so our own
            // speaking flag is cleared.
            if (allMemberInfoList.size() <= 1 && currentMemberInfo != null) {
                currentMemberInfo.setSpeaking(false);
            }

            if (current_lockId == leaveterId) {
                current_lockId = 0;
            }

            if (specialTypeTermInfo != null) {
                if (specialTypeTermInfo.getTermid() == leaveterId) {
                    specialTypeTermInfo = null;
                    log.E("MeetVideoModelImpl.....termLeave..投屏终端离开...");
                }
            }
            if (requestShareMemberInfo != null) {
                if (requestShareMemberInfo.getTermid() == leaveterId) {
                    requestShareMemberInfo = null;
                    log.E("MeetVideoModelImpl.....termLeave..上一个申请共享者离开..");
                }
            }
            log.E("MeetVideoModelImpl.....termLeave.." + "leaveterid:" + leaveterId + " isExist:" + exist);
            // A per-terminal refresh is sent only for a terminal that was found. The full list
            // refresh below always runs.
            if (exist) {
                TermEvent.getInstance().onTermLeaveRefresh(leaveterId);
            }
            //刷新列表
            log.E("MeetVideoModelImpl..termListRefresh...chatMessage..00");
            TermEvent.getInstance().termListRefresh();
        }

        if (allMemberInfoList != null) {
            //显示列表数量
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...." + "参会人离开..." + "size:" + allMemberInfoList.size());
        }
    }

    /**
     * 初始化终端列表
     */

    private void termList(TermListBean termListBean) {
        log.E("MeetVideoModelImpl...入会成功返回参会人列表...." + "termList");
        // Lists are cleared in place rather than replaced, so every holder of these lists sees the
        // rebuilt contents.
        if (allMemberInfoList != null) {
            allMemberInfoList.clear();
        }
        log.E("MeetVideoModelImpl...入会成功返回参会人列表...." + "termList:" + allMemberInfoList.size());
        if (allNotOnlineMemberList != null) {
            allNotOnlineMemberList.clear();
        }
        if (chatOnlineParticipantsList != null) {
            chatOnlineParticipantsList.clear();
        }

        List<MemberInfo> list = new ArrayList<>();

        if (termListBean != null) {
            // The host, share and own ids must be set before any termToMember call below, because
            // termToMember reads them to flag each member as presenter, host or self.
            master_id = termListBean.getMaster_id();//主持人id

            duo_term_id = termListBean.getDuo_term_id();//当前共享id

            current_termId = termListBean.getTerm_id();//自己的id

            List<TermInfo> information = termListBean.getTermInfoList();
            if (information != null) {
                for (TermInfo termInfo : information) {
                    if (termInfo == null) {
                        continue;
                    }

                    //终端信息，每个终端新建对象
                    MemberInfo memberInfo = termToMember(termInfo, null);
                    // Offline and projection terminals produce no member and are skipped.
                    if (memberInfo == null) {
                        continue;
                    }

                    if (memberInfo.getTermid() == current_termId) {
                        currentNickName = memberInfo.getTername();
                        currentMemberInfo = memberInfo;
                        isSelfHandUp = memberInfo.isIshandup();
                    }
                    if (memberInfo.getTermid() == master_id) {
                        masterName = memberInfo.getTername();
                    }
                    list.add(memberInfo);
                    //更新聊天在线列表用
                    updateChatParticipantsList(memberInfo, true);
                }
            }
            // The conference id is kept as its decimal string form.
            confId = termListBean.getConf_id() + "";
            log.E("termList......." + "end.....confId:" + confId);
        }

        if (list.size() > 0) {
            log.E("MeetVideoModelImpl...入会成功返回参会人列表.." + "termList..size:" + list.size());
            if (allMemberInfoList != null) {
                allMemberInfoList.addAll(list);
            }
        }

        // The listener receives the same list object that later events change.
        TermEvent.getInstance().onTermList(allMemberInfoList);

        if (BaseAppConfigure.isDebug) {
            if (allMemberInfoList != null) {
                //显示列表数量
                PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...入会成功返回参会人列表【end】.." + "termList..size:" + allMemberInfoList.size());
            } else {
                PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...入会成功返回参会人列表【end】.." + "termList  is  null!!!");
            }
        }
    }

    /**
     * 终端信息转换为参会人信息，投屏终端单独保存并返回null，不在线终端返回null
     *
     * @param termInfo
     * @param memberInfo
     */
    private MemberInfo termToMember(TermInfo termInfo, MemberInfo memberInfo) {
        if (termInfo == null) {
            return null;
        }
        //投屏终端
        if (termInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE && termInfo.getTermid() != current_termId) {
            if (specialTypeTermInfo == null) {
                specialTypeTermInfo = new MemberInfo();
            }
            if (termInfo == null) {
                return specialTypeTermInfo;
            }
            specialTypeTermInfo.setTermid(termInfo.getTermid());
            specialTypeTermInfo.setTername(termInfo.getTername());
            specialTypeTermInfo.setIsmuted(termInfo.isIsmuted());
            specialTypeTermInfo.setIscamera_on(false);
            specialTypeTermInfo.setIshandup(termInfo.isIshandup());
            specialTypeTermInfo.setSuid(termInfo.getSuid());
            specialTypeTermInfo.setOnline(termInfo.isonline());
            specialTypeTermInfo.setUsertype(termInfo.getUsertype());
            specialTypeTermInfo.setSpecialtype(termInfo.getSpecialtype());
            specialTypeTermInfo.setDeviceType(termInfo.getDevicetype());
            // A projection terminal is always marked as sharing, with its camera off, and never as
            // host, self or speaker.
            specialTypeTermInfo.setShare(true);
            specialTypeTermInfo.setPreside(false);
            specialTypeTermInfo.setSelf(false);
            specialTypeTermInfo.setSpeaking(false);
            specialTypeTermInfo.setTermType(SRUtil.getUserTermType(termInfo.getTermtype(), termInfo.getStd_termtype()));
            specialTypeTermInfo.setDevinfos(getSortDeviceList(termInfo.getDevinfos()));
            specialTypeTermInfo.setCameraVideoId(termInfo.getCameraVideoId());
            specialTypeTermInfo.setCameraDevice(false);
            specialTypeTermInfo.setProducttype(termInfo.getProducttype());
            log.E("termToMember.....获取投屏终端...getSuid:" + specialTypeTermInfo.getTername()
                    + " getTermid:" + specialTypeTermInfo.getTermid());
            // Once stored as the projection terminal, it is removed from the not-online list by
            // suid.
            deleteNotOnlineMemberList(termInfo.getSuid(), true);
            return null;
        }
        // This runs before the online check, so offline terminals are recorded as well, even
        // though they get no MemberInfo.
        updateToJoinMemberList(termInfo);
        if (!termInfo.isonline()) {
            return null;
        }
        // Before an online terminal is built, it is first removed from the online list by term id.
        deleteOnlineMemberList(termInfo.getTermid(), false);
        // A caller-supplied MemberInfo is filled in place. Otherwise a new one is created.
        if (memberInfo == null) {
            memberInfo = new MemberInfo();
        }
        int termId = termInfo.getTermid();
        memberInfo.setTermid(termId);
        memberInfo.setTername(termInfo.getTername());
        memberInfo.setIsmuted(termInfo.isIsmuted());
        memberInfo.setIshandup(termInfo.isIshandup());
        memberInfo.setSuid(termInfo.getSuid());
        memberInfo.setOnline(termInfo.isonline());
        memberInfo.setUsertype(termInfo.getUsertype());
        memberInfo.setSpecialtype(termInfo.getSpecialtype());
        memberInfo.setDeviceType(termInfo.getDevicetype());
        memberInfo.setTermType(SRUtil.getUserTermType(termInfo.getTermtype(), termInfo.getStd_termtype()));
        memberInfo.setProducttype(termInfo.getProducttype());
        memberInfo.setDevinfos(getSortDeviceList(termInfo.getDevinfos()));
        //主摄像头
        SRSourceInfo mainCameraSource = getMainCameraSource(memberInfo.getDevinfos(), false);
        if (mainCameraSource == null) {
            memberInfo.setCameraDevice(false);
            memberInfo.setIscamera_on(false);
            memberInfo.setCameraVideoId(0);
        } else {
            memberInfo.setCameraDevice(true);
            memberInfo.setIscamera_on(mainCameraSource.getIsOnLive());
            memberInfo.setCameraVideoId(mainCameraSource.getSrcid());
        }
        // An id of 0 means nobody is sharing or hosting, so the != 0 tests keep a terminal id of 0
        // from being flagged.
        if (duo_term_id == termId && duo_term_id != 0) {
            memberInfo.setShare(true);
        }
        if (master_id == termId && master_id != 0) {
            memberInfo.setPreside(true);
        }
        // Our own terminal is forced to special type 0, so it is never handled as a projection
        // terminal, even if the server reports one.
        if (termId == current_termId) {
            memberInfo.setSelf(true);
            memberInfo.setSpecialtype(0);
        }
        if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == termId) {
            memberInfo.setSpeaking(true);
        }
        return memberInfo;
    }

    /**
     * 清除所有人的举手状态
     */
    private void updateAllHandUpState() {
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            MemberInfo memberInfo = null;
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.isIshandup()) {
                    memberInfo.setIshandup(false);
                }
                // Our own hand-up state is kept in three places (the list entry, currentMemberInfo
                // and isSelfHandUp), and all three are cleared.
                if (memberInfo.getTermid() == current_termId) {
                    if (currentMemberInfo != null) {
                        currentMemberInfo.setIshandup(false);
                    }
                    isSelfHandUp = false;
                }
            }
            // The count and list events fire only when the list has entries.
            TermEvent.getInstance().updateHandUpCount();
            //刷新列表
            TermEvent.getInstance().termListRefresh();
        }
    }

    /**
     * Dumps the mute and camera state of each member, in debug builds only.
     */
    private void testLog() {
        if (BaseAppConfigure.isDebug) {
            if (allMemberInfoList != null) {
                for (MemberInfo info : allMemberInfoList) {
                    log.E("testLog===参会人列表===" + "getTermid: " + info.getTermid() + "  isIsmuted===" + info.isIsmuted()
                            + " isIscamera_on: " + info.isIscamera_on());
                }
            }
        }
    }
}
