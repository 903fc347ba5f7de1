package com.fenratia.srpaas.video.model.impl;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.ChatEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.TermEvent;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.bean.RenderCallback;
import com.fenratia.srpaas.video.model.bean.SourceBean;
import com.fenratia.srpaas.video.model.bean.Term;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.SelectVideo;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import org.fenratia.huijian.business.srmeeting.util.BindLayoutUtil2;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.BufData;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.TermInfo;
import org.fenratia.srpaas.entry.VoiceActiveInfo;

/**
 * Holds per-meeting member, speaker, share and chat state and reports changes through TermEvent,
 * ControlEvent and ChatEvent. clearMeetVideoModeClear resets it at meeting end.
 */
public class MeetVideoModelImpl implements IMeetVideoModel, Observer {
    private static MeetVideoModelImpl instance;
    private static final String TAG = MeetVideoModelImpl.class.getName();
    private SRLog log;
    private String masterName;
    // 主持人的termid
    int master_id;
    /**
     * 特殊类型终端（投屏终端）
     */
    private MemberInfo specialTypeTermInfo;
    /**
     * 当前会议息
     */
    private MeetingInfo currentMeetInfo;
    /**
     * 当前会议id
     */
    String confId;
    /**
     * 当前终端的termid
     */
    int current_termId;
    /**
     * 当前终端的昵称
     */
    String currentNickName;
    /**
     * 当前终端的信息
     */
    MemberInfo currentMemberInfo;
    /**
     * 当前发言人
     */
    private MemberInfo currentSpeakInfo;
    /**
     * 聊天全部参与人列表
     */
    private List<MemberInfo> chatParticipantsList;
    /**
     * 聊天消息列表
     */
    private List<ChatModel> chatMessageList;
    /**
     * 聊天全部消息列表
     */
    private List<ChatModel> chatAllMessageList;
    /**
     * 所有参会者
     */
    private List<MemberInfo> allParticipantsList;
    /**
     * 所有不在线终端列表
     */
    List<MemberInfo> allNotOnlineMemberList;
    /**
     * 共享列表
     */
    private List<TermInfo> shareList;
    private List<SelectVideo> videoSelectList;
    /**
     * 所有终端列表removeSelfList
     */
    List<MemberInfo> removeSelfList;
    /**
     * 所有终端列表
     */
    List<MemberInfo> allMemberInfoList;
    /**
     * 渲染回调
     */
    private List<RenderCallback> renderCallbackList;
    ByteBuffer sendBufData;
    ByteBuffer yByteData;
    ByteBuffer uByteData;
    ByteBuffer vByteData;
    /**
     * 共享内存对象
     */
    BufData bufData;
    /**
     * 双流配置
     */
    private SRConfigureDualVideo dualVideo;

    /**
     * 更新成员中摄像头信息，
     *
     * @param bean
     */
    private void updateMemberListToChangeSource(SourceBean bean) {
        if (bean == null) {
            return;
        }
        // Re-reads the member list before searching, so the cached field follows
        // getMemberInfoList.
        List<MemberInfo> removeSelfList = getMemberInfoList();
        allMemberInfoList = removeSelfList;
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int size = allMemberInfoList.size();
            MemberInfo memberInfo;
            for (int i = 0; i < size; i++) {
                memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == bean.getTermId()) {
                    if (memberInfo.getDevinfos() != null && memberInfo.getDevinfos().size() > 0) {
                        List<SRSourceInfo> srSourceInfoList = getSortSourceList(bean.getAllSourceList());
                        // Only the first device's sources are replaced. The first sorted source
                        // gives the camera id and live state. An empty or null sorted list gives
                        // no camera, id 0, off.
                        memberInfo.getDevinfos().get(0).setSrSourceInfos(srSourceInfoList);
                        if (srSourceInfoList!=null&&srSourceInfoList.size()>0) {
                            memberInfo.setCameraDevice(true);
                            memberInfo.setCameraVideoId(srSourceInfoList.get(0).getSrcid());
                            memberInfo.setIscamera_on(srSourceInfoList.get(0).getIsOnLive());
                        }else {
                            memberInfo.setCameraDevice(false);
                            memberInfo.setCameraVideoId(0);
                            memberInfo.setIscamera_on(false);
                        }
                    } else {
                        if (bean.isUpdate()) {
                            List<SRDeviceInfo> srDeviceInfoList =  memberInfo.getDevinfos()!=null?memberInfo.getDevinfos():new ArrayList<SRDeviceInfo>();
                            srDeviceInfoList.clear();
                            SRDeviceInfo srDeviceInfo = new SRDeviceInfo();
                            srDeviceInfo.setType(1);
                            List<SRSourceInfo> srSourceInfoList = getSortSourceList(bean.getAllSourceList());
                            srDeviceInfo.setSrSourceInfos(srSourceInfoList);
                            srDeviceInfoList.add(srDeviceInfo);
                            if (srSourceInfoList!=null&&srSourceInfoList.size()>0) {
                                memberInfo.setCameraDevice(true);
                                memberInfo.setCameraVideoId(srSourceInfoList.get(0).getSrcid());
                                memberInfo.setIscamera_on(srSourceInfoList.get(0).getIsOnLive());
                            }else {
                                memberInfo.setCameraDevice(false);
                                memberInfo.setCameraVideoId(0);
                                memberInfo.setIscamera_on(false);
                            }
                        }else {
                            memberInfo.setCameraDevice(false);
                            memberInfo.setCameraVideoId(0);
                            memberInfo.setIscamera_on(false);
                        }
                        log.E("updateMemberListToChangeSource....无相机列表.........getTername:" + memberInfo.getTername() + "    getTermid:" + memberInfo.getTermid()+"    isCameraDevice:"+memberInfo.isCameraDevice());
                    }
                    // Points currentMemberInfo and currentSpeakInfo at the list's entry for this
                    // termid. Later flag changes made through the list then also show up through
                    // these references.
                    if (currentMemberInfo != null && currentMemberInfo.getTermid() == bean.getTermId()) {
                        currentMemberInfo = memberInfo;
                    }
                    if (currentSpeakInfo != null && currentSpeakInfo.getTermid() == bean.getTermId()) {
                        currentSpeakInfo = memberInfo;
                    }
                    // isUpdate true sends the add-camera event. false sends the remove-camera
                    // event and updates the lock using getSourceList, not the sorted
                    // getAllSourceList used above.
                    if (bean.isUpdate()) {
                        log.E("updateMemberListToChangeSource(增加)........updateAddCameraSrcid");
                        TermEvent.getInstance().updateAddCameraSrcid(memberInfo);
                    } else {
                        log.E("updateMemberListToChangeSource(删除)........updateRemoveCameraSrcid");
                        TermEvent.getInstance().updateRemoveCameraSrcid(memberInfo);
                        updateLockMember(memberInfo, bean.getSourceList());
                    }
                    // Only the first member with a matching termid is updated.
                    break;
                }
            }
            // The refresh fires whenever the list is non-empty, even if no member matched.
            TermEvent.getInstance().termListRefresh();
        }
    }

    /**
     * 投屏终端处理
     *
     * @param memberInfo
     */
    private void updateSpecialMemberInfo(MemberInfo memberInfo, int specialtype, int termid) {
        // With null, the already tracked specialTypeTermInfo is edited in place, so it must be
        // non-null. Otherwise the given member is adopted as the tracked terminal. Both paths mark
        // it as sharing, not presenter, not self and not speaking.
        if (memberInfo == null) {
            specialTypeTermInfo.setSpecialtype(specialtype);
            specialTypeTermInfo.setTermid(termid);
            specialTypeTermInfo.setShare(true);
            specialTypeTermInfo.setPreside(false);
            specialTypeTermInfo.setSelf(false);
            specialTypeTermInfo.setSpeaking(false);
        } else {
            memberInfo.setTermid(termid);
            memberInfo.setSpecialtype(specialtype);
            memberInfo.setShare(true);
            memberInfo.setPreside(false);
            memberInfo.setSelf(false);
            memberInfo.setSpeaking(false);
            specialTypeTermInfo = memberInfo;
        }
    }

    /**
     * 处理特殊类型终端
     *
     * @param map
     */
    private void updateTermInfoSpecialtypeTransfer(Map map) {
        if (map == null) {
            return;
        }
        // Both map values are cast to Integer and unboxed.
        int spcltype = (Integer) map.get(ConfigureModelImpl.Special.nspcltype);
        int termid = (Integer) map.get(ConfigureModelImpl.Special.nspclterid);

        if (specialTypeTermInfo == null) {
            specialTypeTermInfo = new MemberInfo();
            updateSpecialMemberInfo(null, spcltype, termid);
        }

        // A different termid replaces the tracked termid and type and does nothing else. The
        // placeholder created just above always carries this termid, so a fresh one always takes
        // this branch.
        if (specialTypeTermInfo.getTermid() == termid) {
            MemberInfo memberInfo = getOnlineMemberInfo(termid);
            if (memberInfo == null) {
                // An unknown termid whose type is not SPECIALTYPE is added to the member list as a
                // normal member, announced, and then no longer tracked as special.
                if (spcltype != ConfigureModelImpl.Special.SPECIALTYPE && specialTypeTermInfo.isOnline()) {
                    specialTypeTermInfo.setSpecialtype(spcltype);
                    allMemberInfoList.add(specialTypeTermInfo);
                    if (allMemberInfoList != null) {
                        PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl...投屏终端....size:" + allMemberInfoList.size() + "   specialTypeTermInfo:" + GsonUtil.gsonString(specialTypeTermInfo));
                    }
                    TermEvent.getInstance().onNewTermRefresh(specialTypeTermInfo);
                    TermEvent.getInstance().termListRefresh();
                    specialTypeTermInfo = null;
                }
            } else {
                if (memberInfo.isOnline()) {
                    // An online member switching to SPECIALTYPE is removed from the online list
                    // and becomes the tracked special terminal.
                    if (spcltype == ConfigureModelImpl.Special.SPECIALTYPE) {
                        deleteOnlineMemberList(memberInfo.getTermid(), true);
                        updateSpecialMemberInfo(memberInfo, spcltype, termid);
                    }
                } else {
                    specialTypeTermInfo = null;
                }
            }
        } else {
            updateSpecialMemberInfo(null, spcltype, termid);
        }
    }

    /**
     * 更新发言人列表
     *
     * @param voiceActiveInfoList
     */
    private synchronized void updateTermListActiveVoice(List<VoiceActiveInfo> voiceActiveInfoList) {
        // Any exception is printed and swallowed, so a failed update leaves partial flag changes
        // in place.
        try {
            if (voiceActiveInfoList == null) {
                return;
            }
            if (voiceActiveInfoList.size() <= 0) {
                return;
            }
            // With fewer than two members no speaker is tracked, and any previous one is
            // forgotten.
            if (allMemberInfoList == null || allMemberInfoList.size() <= 1) {
                currentSpeakInfo = null;
                return;
            }
            // Sorts the caller's list in place by energy, highest first. For energies 3, 9 and 5
            // the order becomes 9, 5, 3, so index 0 is the loudest talker.
            Collections.sort(voiceActiveInfoList, new Comparator<VoiceActiveInfo>() {
                @Override
                public int compare(VoiceActiveInfo o1, VoiceActiveInfo o2) {
                    Integer integer1 = o1.getEnergy();
                    return Integer.valueOf(o2.getEnergy()).compareTo(integer1);
                }
            });
            VoiceActiveInfo now = voiceActiveInfoList.get(0);
            // A talker counts only with a positive talk id and positive energy. Otherwise the
            // method leaves the speaker state untouched.
            if (now != null && now.getTalk_id() > 0 && now.getEnergy() > 0) {
                // The same loudest talker as before sends no repeated event.
                if (currentSpeakInfo != null && now.getTalk_id() == currentSpeakInfo.getTermid()) {
                    return;
                }
                // -1 stands for "no previous speaker". The last > 0 guard in the loop then skips
                // un-marking, and isFinding stays false, so the loop runs over the whole list.
                int last = currentSpeakInfo != null ? currentSpeakInfo.getTermid() : -1;

                boolean isFinding = false;
                boolean isNowFinding = false;
                for (int i = 0; i < allMemberInfoList.size(); i++) {
                    MemberInfo memberInfo = allMemberInfoList.get(i);
                    if (memberInfo != null) {
                        if (last > 0) {
                            if (last == memberInfo.getTermid()) {
                                isFinding = true;
                                memberInfo.setSpeaking(false);
                            }
                        }
                        if (memberInfo.getTermid() == now.getTalk_id()) {
                            isNowFinding = true;
                            // The self entry's speaking flag follows its own mute state. It is set
                            // separately from the list entry, which may be a different object.
                            if (currentMemberInfo != null && memberInfo.getTermid() == currentMemberInfo.getTermid()) {
                                if (!currentMemberInfo.isIsmuted()) {
                                    currentMemberInfo.setSpeaking(true);
                                } else {
                                    currentMemberInfo.setSpeaking(false);
                                }
                            }
                            // A muted loudest talker gets no speaking flag and clears
                            // currentSpeakInfo. The check further down then sends no onActiveVoice
                            // and no refresh.
                            if (memberInfo.isIsmuted()) {
                                currentSpeakInfo = null;
                                memberInfo.setSpeaking(false);
                            } else {
                                memberInfo.setSpeaking(true);
                                List<SRDeviceInfo> srDeviceInfoList = memberInfo.getDevinfos();
                                if (srDeviceInfoList != null && srDeviceInfoList.size() > 0) {
                                    // camera_on comes from the first source of the first device
                                    // that has a non-empty source list and a non-null first
                                    // source.
                                    for (SRDeviceInfo srDeviceInfo : srDeviceInfoList) {
                                        if (srDeviceInfo.getSrSourceInfos() != null && srDeviceInfo.getSrSourceInfos().size() > 0) {
                                            SRSourceInfo srSourceInfo = srDeviceInfo.getSrSourceInfos().get(0);
                                            if (srSourceInfo != null) {
                                                memberInfo.setIscamera_on(srSourceInfo.isOnLive);
                                                break;
                                            }
                                        }
                                    }
                                }
                                currentSpeakInfo = memberInfo;
                            }
                        }
                        // The loop stops early only once both the previous and the new speaker
                        // have been seen. Otherwise every member is visited.
                        if (isFinding && isNowFinding) {
                            break;
                        }
                    }
                }

                // The loudest talk id is not among the members, so the speaker is cleared
                // silently.
                if (!isNowFinding) {
                    currentSpeakInfo = null;
                    return;
                }
                if (currentSpeakInfo != null) {
                    ControlEvent.getInstance().onActiveVoice(currentSpeakInfo);
                    //刷新
                    TermEvent.getInstance().termListRefresh();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 更新终端名称
     *
     * @param termInfo
     */
    private void updateTermListChangeName(Term termInfo) {
        if (termInfo == null) {
            return;
        }
        List<MemberInfo> removeSelfList = getMemberInfoList();
        allMemberInfoList = removeSelfList;
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
            int size = allMemberInfoList.size();
            MemberInfo memberInfo;
            for (int i = 0; i < size; i++) {
                memberInfo = allMemberInfoList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (termInfo.getTermId() == memberInfo.getTermid()) {
                    // A rename of this terminal also updates currentNickName and the
                    // currentMemberInfo shown elsewhere.
                    if (termInfo.getTermId() == current_termId) {
                        currentNickName = termInfo.getTermName();
                        if (currentMemberInfo != null) {
                            currentMemberInfo.setTername(currentNickName);
                        }
                    }
                    memberInfo.setTername(termInfo.getTermName());
                    ControlEvent.getInstance().updateMemberInfo(memberInfo);
                    if (BaseAppConfigure.isNewLayout) {
                        // The bind-layout event receives a JSON deep copy, not the list's own
                        // instance.
                        TermEvent.getInstance().onUpdateBindLayoutForTermChangeName(BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo));
                    }
                    break;
                }
            }
            log.E("MeetVideoModelImpl.....termListRefresh....修改名称");
            // Chat participants and the term list refresh once the list is non-empty, whether or
            // not a termid matched.
            ChatEvent.getInstance().updateChatParticipantList();
            TermEvent.getInstance().termListRefresh();
        }
    }

    /**
     * 关闭共享
     *
     * @param termid
     */
    private void updateTermListCloseShare(int termid) {
        // Uses the cached list without re-fetching it, changes only the first match and fires no
        // refresh event.
        if (allMemberInfoList != null) {
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo != null && memberInfo.getTermid() == termid) {
                    memberInfo.setShare(false);
                    break;
                }
            }
        }
    }

    /**
     * 开始共享
     *
     * @param termid
     */
    private void updateTermListOpenShare(int termid) {
        // Uses the cached list without re-fetching it, changes only the first match and fires no
        // refresh event.
        if (allMemberInfoList != null) {
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo != null && memberInfo.getTermid() == termid) {
                    memberInfo.setShare(true);
                    break;
                }
            }
        }
    }

    /**
     * 设置主持人
     *
     * @param termid
     */
    private void updateTermListSetMaster(int termid) {
        // This must run before master_id is overwritten below, because it compares the previous
        // master with this terminal. If this terminal was the previous master, its presenter flag
        // and masterName are cleared.
        if (master_id == current_termId) {
            if (currentMemberInfo != null) {
                currentMemberInfo.setPreside(false);
                masterName = "";
            }
        }
        if (termid == current_termId) {
            if (currentMemberInfo != null) {
                currentMemberInfo.setPreside(true);
                masterName = currentMemberInfo.getTername();
            }
        }

        master_id = termid;
        log.E("updateTermListSetMaster..设置主持人....master_id:" + master_id);
        List<MemberInfo> removeSelfList = getMemberInfoList();
        allMemberInfoList = removeSelfList;
        // Exactly the matching termid gets the presenter flag, and every other entry is cleared.
        // setMaster fires in both branches, but the list refresh only fires when the list has
        // entries.
        if (allMemberInfoList != null && allMemberInfoList.size() > 0) {

            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo != null) {
                    if (termid == memberInfo.getTermid()) {
                        memberInfo.setPreside(true);
                        masterName = memberInfo.getTername();
                    } else {
                        memberInfo.setPreside(false);
                    }
                }
            }
            ControlEvent.getInstance().setMaster();
            log.E("termListRefresh...chatMessage..设置主持人");
            TermEvent.getInstance().termListRefresh();
        } else {
            ControlEvent.getInstance().setMaster();
        }
    }

    /**
     * 重置终端的共享状态
     *
     * @param termid
     */
    private void updateTermListShareState(int termid) {
        // State 0 is written to the full list, the current member and the list without self
        // separately. Each view then reads 0 whether or not they share instances.
        List<MemberInfo> memberInfoList = getMemberInfoList();
        allMemberInfoList = memberInfoList;
        if (allMemberInfoList != null) {
            int size = allMemberInfoList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                if (memberInfo != null && memberInfo.getTermid() == termid) {
                    memberInfo.setState(0);
                    break;
                }
            }
        }
        if (currentMemberInfo != null && currentMemberInfo.getTermid() == termid) {
            currentMemberInfo.setState(0);
        }
        List<MemberInfo> removeSelfList2 = getRemoveSelfMemberList();
        removeSelfList = removeSelfList2;
        if (removeSelfList != null) {
            int size = removeSelfList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = removeSelfList.get(i);
                if (memberInfo != null && memberInfo.getTermid() == termid) {
                    memberInfo.setState(0);
                    break;
                }
            }
        }
    }

    /**
     * 检查成员是否已在列表中
     *
     * @param termInfo
     */
    private void updateToJoinMemberList(TermInfo termInfo) {
        if (termInfo == null) {
            return;
        }
        // 只有在不在线列表中找到且仍不在线时才不添加
        boolean isNotOnline = false;
        MemberInfo memberInfo = null;
        List<MemberInfo> notOnlineMemberList = getAllNotOnlineMemberList();
        allNotOnlineMemberList = notOnlineMemberList;
        int size = allNotOnlineMemberList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                memberInfo = allNotOnlineMemberList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (termInfo.getSuid() == memberInfo.getSuid()) {
                    if (termInfo.isonline()) {
                        log.E("UpdateNotOnlineMemberList" + "" + "...termToMember...新终端入会/参会人列表..移出getTername:" + termInfo.getTername() + " isOnline:" + memberInfo.isOnline());
                        // Removing inside an index loop is only sound here because break follows
                        // at once. Continuing after the removal would shift later elements.
                        allNotOnlineMemberList.remove(memberInfo);
                    } else {
                        isNotOnline = true;
                    }
                    break;
                }
            }
            if (!isNotOnline) {
                addNotOnlineMember(memberInfo, termInfo);
            }
        } else {
            addNotOnlineMember(null, termInfo);
        }
        if (allNotOnlineMemberList != null && BaseAppConfigure.isOtherLog) {
            PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl.....updateToJoinMemberList更新不在线终端...." + "" + "size:" + allNotOnlineMemberList.size());
        }
    }

    /**
     * 更新离开会议的终端
     *
     * @param isOnline
     * @param termid
     * @param removeMemberInfo
     */
    private void updateToLeaveMemberList(boolean isOnline, int termid, MemberInfo removeMemberInfo) {
        // Non-positive termids and a null member are ignored.
        if (termid <= 0) {
            return;
        }
        if (removeMemberInfo == null) {
            return;
        }
        MemberInfo memberInfo = removeMemberInfo;
        if (memberInfo != null) {
            // The passed member is only used when its termid matches the leaving termid.
            if (memberInfo.getTermid() != termid) {
                memberInfo = null;
            }
        }
        // The tracked special terminal is handled before the regular path. Its type is reset to 0,
        // it is marked offline, and the tracking is dropped after the leave tip.
        if (specialTypeTermInfo != null && specialTypeTermInfo.getTermid() == termid) {
            specialTypeTermInfo.setOnline(false);
            updateSpecialMemberInfo(null, 0, termid);
            log.E("termToMember.....更新投屏终端...getTername:" + specialTypeTermInfo.getTername() + " getTermid:" + specialTypeTermInfo.getTermid() +
                    " getSpecialtype:" + specialTypeTermInfo.getSpecialtype() + " getUsertype:" + specialTypeTermInfo.getUsertype());
            boolean isNotOnlineMember = deleteNotOnlineMemberList(termid, false);
            if (!isNotOnlineMember) {
                log.E("termToMember...投屏终端加入不在线列表...getUsertype:" + specialTypeTermInfo.getUsertype() + " getSpecialtype:" + specialTypeTermInfo.getSpecialtype());
                allNotOnlineMemberList.add(specialTypeTermInfo);
            }
            TermEvent.getInstance().onLeaveTermTips(specialTypeTermInfo);
            specialTypeTermInfo = null;
        } else {
            if (memberInfo == null) {
                return;
            }
            log.E("updateToLeaveMemberList...termToMember...当前离开会议的终端...Termid:" + memberInfo.getTermid() +
                    " Tername:" + memberInfo.getTername());
            List<MemberInfo> notOnlineMemberList = getAllNotOnlineMemberList();
            allNotOnlineMemberList = notOnlineMemberList;
            int size = allNotOnlineMemberList.size();
            if (size <= 0) {
                if (isOnline) {
                    allNotOnlineMemberList.add(memberInfo);
                }
            } else {
                // Regular leavers are matched in the offline list by suid. The special-terminal
                // branch above matches by termid. A member is appended only when isOnline is true
                // and no entry was already there.
                boolean isNotOnlineMember = deleteNotOnlineMemberList(memberInfo.getSuid(), !isOnline);
                if (isOnline && !isNotOnlineMember) {
                    allNotOnlineMemberList.add(memberInfo);
                }
            }
            if (allNotOnlineMemberList != null && BaseAppConfigure.isOtherLog) {
                PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl.....updateToLeaveMemberList更新不在线终端...." + "" + "size:" + allNotOnlineMemberList.size());
            }
        }
    }

    /**
     * 清除当前发言人状态
     */
    @Override
    public void clearActiveVoice() {
        if (currentSpeakInfo != null) {
            if (currentMemberInfo != null && currentMemberInfo.getTermid() == currentSpeakInfo.getTermid()) {
                currentMemberInfo.setSpeaking(false);
            }
            List<MemberInfo> removeSelfList = getMemberInfoList();
            allMemberInfoList = removeSelfList;
            if (allMemberInfoList != null && allMemberInfoList.size() > 0) {
                int size = allMemberInfoList.size();
                MemberInfo activeMember;
                for (int i = 0; i < size; i++) {
                    try {
                        activeMember = allMemberInfoList.get(i);
                        if (activeMember == null) {
                            continue;
                        }
                        if (activeMember.getTermid() == currentSpeakInfo.getTermid()) {
                            activeMember.setSpeaking(false);
                            break;
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
            // The speaker is cleared even when no list entry matched.
            currentSpeakInfo = null;
        }
    }

    @Override
    public void clearMeetVideoModeClear() {
        log.E("20201125=====结束会议的时候清除数据clear()");
        // Drops the static reference first. Meeting state, observer and model data are then
        // cleared while fields are still set, and the fields are nulled afterwards.
        instance= null;
        setMeetingState(0);
        deleteObserver();
        clearModelData();
        // confId becomes an empty string, not null.
        confId = "";
        currentMeetInfo = null;
        chatParticipantsList = null;
        chatMessageList = null;
        chatAllMessageList = null;
        allParticipantsList = null;
        allNotOnlineMemberList = null;
        shareList = null;
        videoSelectList = null;
        removeSelfList = null;
        allMemberInfoList = null;
        log.E("MeetVideoModelImpl............清除数据....allMemberInfoList  is null");
        renderCallbackList = null;
        sendBufData = null;
        dualVideo = null;
        // Buffer fields other than sendBufData are only released when Configure.isShareMemory is
        // set. Otherwise they stay allocated.
        if (Configure.isShareMemory) {
            bufData = null;
            vByteData = null;
            uByteData = null;
            yByteData = null;
        }
        PubLogUtil.writeToFile(TAG, "MeetVideoModelImpl....clear....end");
    }

}
