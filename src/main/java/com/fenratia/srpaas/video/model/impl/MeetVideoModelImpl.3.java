package com.fenratia.srpaas.video.model.impl;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.event.ChatEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.TermEvent;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.bean.RunningBean;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRMediaPInfo;
import org.fenratia.srpaas.entry.SRMediaPScreenInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.SameTermChangeVideoDeviceInfo;

/**
 * Holds the meeting-side view of the current session: meeting info, the local member, chat
 * participants, recording screens and camera/mic defaults. Each update method changes this state
 * and then fires the matching event singleton.
 */
public class MeetVideoModelImpl implements IMeetVideoModel, Observer{
    private static final String TAG = MeetVideoModelImpl.class.getName();
    private SRLog log ;
    private MeetingInfo currentMeetInfo;//当前会议信息
    MemberInfo currentMemberInfo;//当前用户信息
    private MemberInfo specialTypeTermInfo;
    private List<MemberInfo> chatOnlineParticipantsList;
    private int meetType;//audioenable为1且videoenable为0时为1，否则为2
    private boolean isCameraOn;
    private boolean isMicState;
    private List<SRMediaPScreenInfo> srMediaPScreenInfoList;
    private int channelid;

    int current_termId;
    private ChatModel newChatMessage;
    boolean isSelfHandUp;
    List<MemberInfo> allMemberInfoList;
    private SrcidMemeber lockMemeber;

    private void updateHandUp(boolean isHandUp, int termId) {
        try {
            List<MemberInfo> list = getMemberInfoList();
            allMemberInfoList = list;
            if (list == null || list.size() <= 0) {
                return;
            }
            int size = list.size();
            for (int i = 0; i < size; i++) {
                MemberInfo memberInfo = allMemberInfoList.get(i);
                // Only the first member with this termId is changed. The hand-up count is only
                // updated when a match is found.
                if (memberInfo != null && memberInfo.getTermid() == termId) {

                    // When the member is the local user, currentMemberInfo and isSelfHandUp are
                    // kept in step with the list entry.
                    if (termId == current_termId) {
                        if (currentMemberInfo != null) {
                            this.currentMemberInfo.setIshandup(isHandUp);
                        }
                        this.isSelfHandUp = isHandUp;
                    }
                    memberInfo.setIshandup(isHandUp);
                    TermEvent.getInstance().updateHandUpCount();
                    break;
                }
            }
            log.E("termListRefresh...chatMessage..1313...");
            // The list refresh fires even when no member matched.
            TermEvent.getInstance().termListRefresh();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void updateLockConfStatus(boolean isLocked) {
        ControlEvent.getInstance().updateLockConfState(isLocked);
    }

    private void updateChatParticipantsList(MemberInfo memberInfo,boolean isAdd) { // 更新与会人员参会人员
        if (chatOnlineParticipantsList == null) {
            chatOnlineParticipantsList = new ArrayList<MemberInfo>();
        }

        int size = chatOnlineParticipantsList.size();
        if (size <= 0) {// 第一次，初始化
            MemberInfo info = new MemberInfo();
            info.setOnline(true);
            info.setTermid(-1);
            info.setTername("所有参会人");
            // Index 0 is kept for the "all participants" entry, with termid -1. Real members
            // always sit after it.
            chatOnlineParticipantsList.add(0, info);
        }

        // A null member still leaves the list set up with its first entry, but no change event is
        // fired.
        if (memberInfo == null) {
            return;
        }

        if (isAdd) {
            // Only other members with usertype 1 that are not the special type are listed. Adding
            // does not check for an entry that is already there.
            if (memberInfo.getTermid() != current_termId && memberInfo.getUsertype() == 1 && (memberInfo.getSpecialtype()!= ConfigureModelImpl.Special.SPECIALTYPE)) {
                if (newChatMessage != null) {
                    // The sender of the latest chat message goes to index 1, straight after the
                    // "all participants" entry. Everyone else is appended.
                    if (newChatMessage.getForm_suid() == memberInfo.getSuid()) {
                        chatOnlineParticipantsList.add(1, memberInfo);
                    } else {
                        chatOnlineParticipantsList.add(memberInfo);
                    }
                } else {
                    chatOnlineParticipantsList.add(memberInfo);
                }
            }
        }else {
            for (int i = 0; i < chatOnlineParticipantsList.size(); i++) {
                MemberInfo chatmember = chatOnlineParticipantsList.get(i);
                if (chatmember != null) {
                    if (chatmember.getSuid() == memberInfo.getSuid()) {
                        chatOnlineParticipantsList.remove(chatmember);
                    }
                }
            }
        }
        ChatEvent.getInstance().updateChatParticipantList();
    }

    private void updateMeetType() {
        try {
            if (currentMeetInfo == null) {
                return;
            }
            int audioM;
            int videoM;
            if (currentMeetInfo.getAudioenable() == null) {
                audioM = 0;
            } else {
                // A non-numeric value throws NumberFormatException, which is caught below.
                // meetType, isCameraOn and isMicState then keep their earlier values.
                audioM = Integer.parseInt(currentMeetInfo.getAudioenable());
            }
            if (currentMeetInfo.getVideoenable() == null) {
                videoM = 0;
            } else {
                videoM = Integer.parseInt(currentMeetInfo.getVideoenable());
            }
            log.E("加入会议成功...updateMeetType......audioM:" + audioM + " videoM:" + videoM);
            // meetType 1 means audio-only: audioenable is 1 and videoenable is 0. Any other pair,
            // including a missing value read as 0, gives 2.
            if (audioM == 1 && videoM == 0) {
                meetType = 1;
            } else {
                meetType = 2;
            }
            log.E("加入会议成功...updateMeetType....." + "camaraautoenable:"
                    + currentMeetInfo.getCamaraautoenable() + " micautoenable:"
                    + currentMeetInfo.getMicautoenable() + " meetType:" + meetType);

            // An audio-only meeting always starts with the camera off, whatever the settings say.
            if (meetType == 1) {
                isCameraOn = false;// 是否打开相机
            } else {
                // Local settings take priority over the server defaults once mSetting is set. This
                // applies to both camera and mic.
                if (ConfigureModelImpl.mSetting) {
                    isCameraOn = ConfigureModelImpl.isCameraOn;
                } else {
                    // An empty or null camaraautoenable means the camera starts on.
                    isCameraOn = StringUtil.isEmptyOrNull(currentMeetInfo.getCamaraautoenable()) ? true:StringUtil.StringToBoolean(currentMeetInfo.getCamaraautoenable());// 是否打开相机
                }
            }

            if (ConfigureModelImpl.mSetting) {
                isMicState = ConfigureModelImpl.isMute;// 是否静音
            }else {
                // An empty or null micautoenable gives false.
                isMicState = StringUtil.isEmptyOrNull(currentMeetInfo.getMicautoenable()) ? false : StringUtil.StringToBoolean(currentMeetInfo.getMicautoenable());// 是否静音
            }
            PubLogUtil.writeToFile(TAG, "服务器入会成功....isCameraOn:" + isCameraOn
                    + "  isMicState:" + isMicState + "   meetType:" + (meetType));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMeetMPInfo(List<SRMediaPInfo> srMediaPInfoList,Map map) {
        int size;
        if (srMediaPScreenInfoList == null) {
            srMediaPScreenInfoList = new ArrayList<>();
        }
        // size is read once here, so every duplicate check below compares only against entries
        // present before this call. Two screens with the same id arriving in one call are both
        // added.
        size = srMediaPScreenInfoList.size();
        if(size <= 0){
            if (srMediaPInfoList != null) {
                int size1 = srMediaPInfoList.size();
                for (int i = 0; i < size1; i++) {
                    SRMediaPInfo srMediaPInfo = srMediaPInfoList.get(i);
                    if (srMediaPInfo != null) {
                        // channelid ends up as the id of the last non-null entry. It is then
                        // overwritten again if map is given.
                        channelid = srMediaPInfo.getChannelid();
                        log.E("更新MP信息.00..channelid:" + channelid);
                        if (srMediaPInfo.getScreens() != null && srMediaPInfo.getScreens().size() > 0) {
                            int size2 = srMediaPInfo.getScreens().size();
                            for (int j = 0; j < size2; j++) {
                                SRMediaPScreenInfo srMediaPScreenInfo = (SRMediaPScreenInfo) srMediaPInfo.getScreens().get(j);
                                if (srMediaPScreenInfo != null) {
                                    // Only screens of RECORD_SCREEN_TYPE are kept. Other screen
                                    // types are dropped, even on the first fill.
                                    if (srMediaPScreenInfo.getScreentype() == Configure.RECORD_SCREEN_TYPE) {
                                        srMediaPScreenInfoList.add(srMediaPScreenInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (map != null) {
                // map must hold non-null Integer values under "channelid", "screenid" and
                // "screentype". Any other value fails the cast or the unboxing, and nothing here
                // catches that.
                channelid = (int) map.get("channelid");
                int screenid = (int) map.get("screenid");
                int screentype = (int) map.get("screentype");
                if (screentype == Configure.RECORD_SCREEN_TYPE) {
                    log.E("更新MP信息.11..channelid:" + channelid + " screenid:" + screenid + " screentype:" + screentype);
                    SRMediaPScreenInfo srMediaPScreenInfo = new SRMediaPScreenInfo();
                    srMediaPScreenInfo.setScreenid(screenid);
                    srMediaPScreenInfo.setScreentype(screentype);
                    srMediaPScreenInfoList.add(srMediaPScreenInfo);
                }
            }
        }else {
            if (srMediaPInfoList != null) {
                int size1 = srMediaPInfoList.size();
                for (int i = 0; i < size1; i++) {
                    SRMediaPInfo srMediaPInfo = srMediaPInfoList.get(i);
                    if (srMediaPInfo != null) {
                        channelid = srMediaPInfo.getChannelid();
                        log.E("更新MP信息.22..channelid:" + channelid);
                        if (srMediaPInfo.getScreens() != null && srMediaPInfo.getScreens().size() > 0) {
                            int size2 = srMediaPInfo.getScreens().size();
                            for (int j = 0; j < size2; j++) {
                                SRMediaPScreenInfo srMediaPScreenInfo = (SRMediaPScreenInfo) srMediaPInfo.getScreens().get(j);
                                // A screen counts as new when no earlier entry has the same
                                // screenid. Type and channel are not compared.
                                boolean isNew = true;
                                for (int k = 0; k < size; k++) {
                                    SRMediaPScreenInfo srMediaPScreenInfo1 = srMediaPScreenInfoList.get(k);
                                    if (srMediaPScreenInfo != null && srMediaPScreenInfo1 != null) {
                                        if (srMediaPScreenInfo.getScreenid() == srMediaPScreenInfo1.getScreenid()) {
                                            isNew = false;
                                            break;
                                        }
                                    }
                                }
                                if (srMediaPScreenInfo != null && isNew) {
                                    if (srMediaPScreenInfo.getScreentype() == Configure.RECORD_SCREEN_TYPE) {
                                        srMediaPScreenInfoList.add(srMediaPScreenInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (map != null) {
                channelid = (int) map.get("channelid");
                int screenid = (int) map.get("screenid");
                int screentype = (int) map.get("screentype");
                boolean isNew = true;
                for (int k = 0; k < size; k++) {
                    SRMediaPScreenInfo srMediaPScreenInfo1 = srMediaPScreenInfoList.get(k);
                    if (srMediaPScreenInfo1 != null) {
                        if (screenid == srMediaPScreenInfo1.getScreenid()) {
                            isNew = false;
                            break;
                        }
                    }
                }

                if (isNew) {
                    if (screentype == Configure.RECORD_SCREEN_TYPE) {
                        log.E("更新MP信息.33..channelid:" + channelid + " screenid:" + screenid + " screentype:" + screentype);
                        SRMediaPScreenInfo srMediaPScreenInfo = new SRMediaPScreenInfo();
                        srMediaPScreenInfo.setScreenid(screenid);
                        srMediaPScreenInfo.setScreentype(screentype);
                        srMediaPScreenInfoList.add(srMediaPScreenInfo);
                    }
                }
            }
        }
    }

    private void updateAudioDeviceState(RunningBean bean) {
        if (bean == null) {
            return;
        }
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
            return;
        }

        int size = allMemberInfoList.size();
        // Only conference-state and audio-device statuses are handled. Any other status class is
        // ignored.
        if (bean.getStaClass() == SRState.eSRSdkStateType.eSRSdkStateType_ConferenceState.getState()) { // 会议状态更新
            for (int i = 0; i < size; i++) {
                MemberInfo info = allMemberInfoList.get(i);
                if (info != null) {
                    if (info.getTermid() == bean.getStautsTermid()) {
                        info.setState(bean.getStaSubCls());
                        log.E("MeetVideoModelImpl...SREngineRunningStatusNotifyCallBack(更新设备信息000).." + "getStaSubCls:" + bean.getStaSubCls());
                        TermEvent.getInstance().termListRefresh();
                        break;
                    }
                }
            }

            // specialTypeTermInfo is held apart from the member list and updated on its own. If
            // both match, termListRefresh fires twice for one status.
            if(specialTypeTermInfo!= null && specialTypeTermInfo.getTermid() == bean.getStautsTermid()){
                specialTypeTermInfo.setState(bean.getStaSubCls());
                log.E("MeetVideoModelImpl...SREngineRunningStatusNotifyCallBack(更新设备信息111).." + "getStaSubCls:" + bean.getStaSubCls());
                TermEvent.getInstance().termListRefresh();
            }
        } else if (bean.getStaClass()
                == SRState.eSRSdkStateType.eSRSdkStateType_TerminalHasAudioDevice.getState()) {
            for (int i = 0; i < size; i++) {
                MemberInfo info = allMemberInfoList.get(i);
                if (info != null) {
                    if (info.getTermid() == bean.getStautsTermid()) {
                        info.setAudioDeviceState(bean.getStaSubCls());
                        log.E("MeetVideoModelImpl...SREngineRunningStatusNotifyCallBack(更新设备信息222).." + "getStaSubCls:" + bean.getStaSubCls());
                        TermEvent.getInstance().termListRefresh();
                        // The extra per-term audio event is sent only in the new layout.
                        if(BaseAppConfigure.isNewLayout){
                            TermEvent.getInstance().updateTermAudioDevicesStatus(info);
                        }
                        break;
                    }
                }
            }
            if(specialTypeTermInfo!= null && specialTypeTermInfo.getTermid() == bean.getStautsTermid()){
                specialTypeTermInfo.setAudioDeviceState(bean.getStaSubCls());
                log.E("MeetVideoModelImpl...SREngineRunningStatusNotifyCallBack(更新设备信息333).." + "getStaSubCls:" + bean.getStaSubCls());
                TermEvent.getInstance().termListRefresh();
            }
        }
    }

    private void updateMemberListDeviceInfo(SameTermChangeVideoDeviceInfo sameTermChangeVideoDeviceInfo) {
        if (sameTermChangeVideoDeviceInfo == null) {
            return;
        }

        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
            return;
        }

        int size = allMemberInfoList.size();
        // The loop does not stop at the first match, so every member with this termid is updated.
        for (int i = 0; i < size; i++) {
            MemberInfo info = allMemberInfoList.get(i);
            if(info != null){
                if(info.getTermid() == sameTermChangeVideoDeviceInfo.getChangeid()){
                    if(info.getDevinfos()!= null){
                        for (int j = 0; j < info.getDevinfos().size(); j++) {
                            SRDeviceInfo srDeviceInfo = (SRDeviceInfo) info.getDevinfos().get(j);
                            if(srDeviceInfo != null){
                                // Only the first device of type 1 on each member gets the new
                                // sorted source list and the change event.
                                if (srDeviceInfo.getType() == 1) { //视屏
                                    srDeviceInfo.setSrSourceInfos(getSortSourceList(sameTermChangeVideoDeviceInfo.getNewsrcinfos()));
                                    TermEvent.getInstance().changeVideoDevice(info);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void updateCameraTermList(TermBean termBean) {
        if(termBean == null){
            return;
        }
        int termid = termBean.getTermId();
        boolean isOpenCamera = termBean.isStatus();
        List<Integer> srcids = termBean.getSrcids();

        // An empty or missing member list returns before any camera event is sent, including for
        // the local user.
        allMemberInfoList = getMemberInfoList();
        if (allMemberInfoList == null || allMemberInfoList.size() <= 0) {
            return;
        }

        int size = allMemberInfoList.size();
        log.E("MeetVideoModelImpl.....通知更新 变更相机状态.....termBean:"+termBean.toString());
        for (int i = 0; i < size; i++) {
            MemberInfo info = allMemberInfoList.get(i);
            if (info != null) {
                if (termid == info.getTermid()) {
                    // For the local user, every source whose srcid is in srcids is marked. For
                    // other members, marking stops after the first matching source.
                    if (info.getTermid() == current_termId) { //本人
                        if(termid == info.getTermid()){
                            info.setIscamera_on(isOpenCamera);
                            List<SRSourceInfo> list = getSourceList(info.getDevinfos());
                            if(list != null){
                                for (int j = 0; j < list.size(); j++) {
                                    SRSourceInfo infq = list.get(j);
                                    if(infq != null && srcids != null){
                                        for (int k = 0; k < srcids.size(); k++) {
                                            if(infq.getSrcid() == srcids.get(k)){
                                                log.E("MeetVideoModelImpl..通知更新 变更相机状态...打开或者关闭(本人)...."
                                                        + "isOpenCamera:"+isOpenCamera+"    termId:"+termid
                                                        + "   getSrcid:"+infq.getSrcid());
                                                infq.setOnLive(isOpenCamera);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            if(currentMemberInfo!=null){
                                if(currentMemberInfo.getTermid() == current_termId && currentMemberInfo.getTermid() == termid){
                                    // currentMemberInfo is replaced by the list entry, so later
                                    // changes to either one are seen through both.
                                    currentMemberInfo = info;
                                    currentMemberInfo.setIscamera_on(isOpenCamera);
                                    log.E("MeetVideoModelImpl.....打开或者关闭(本人).通知更新 变更相机状态...currentMemberInfo...isOpenCamera:"+isOpenCamera+"    termId:"+currentMemberInfo.getTermid() + "   getCameraVideoId:"+currentMemberInfo.getCameraVideoId());
                                }
                            }
                        }
                    } else {
                        if(termid == info.getTermid()){
                            List<SRSourceInfo> list = getSourceList(info.getDevinfos());
                            if(list != null){
                                boolean isQG = false;
                                for (int j = 0; j < list.size(); j++) {
                                    SRSourceInfo infq = list.get(j);
                                    if(infq != null && srcids != null){
                                        for (int k = 0; k < srcids.size(); k++) {
                                            if(infq.getSrcid() == srcids.get(k)){
                                                isQG = true;
                                                infq.setOnLive(isOpenCamera);
                                                log.E("MeetVideoModelImpl.....通知更新 变更相机状态.....info:"+infq.getIsOnLive());
                                                break;
                                            }
                                        }
                                        if(isQG){
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // 只处理第一个匹配的终端
                    break;
                }
            }
        }

        // The local user's camera is driven through CameraEvent. Other members go through
        // TermEvent followed by a list refresh.
        if(currentMemberInfo!=null && termid == currentMemberInfo.getTermid()){ // 本人
            if(isOpenCamera){
                CameraEvent.getInstance().openLocalCamera(true);
            }else {
                CameraEvent.getInstance().colseLocalCamera(true);
            }
        }else {//参会人
            if(isOpenCamera){//打开
                log.E("MeetVideoModelImpl.....打开或者关闭(参会人)....相机打开");
                TermEvent.getInstance().openCamera(termBean);
            }else {//关闭
                log.E("MeetVideoModelImpl.....打开或者关闭(参会人)....相机关闭");
                TermEvent.getInstance().closeCamera(termBean);
            }
            TermEvent.getInstance().termListRefresh();
        }
    }


    private void updateLockMember(MemberInfo memberInfo, List<SRSourceInfo> srSourceInfoList){
        if(memberInfo == null || srSourceInfoList == null){
            return;
        }
        // This acts only when the locked member is this member and one of the given sources has
        // the locked srcid.
        if(lockMemeber == null || lockMemeber.getTermId() != memberInfo.getTermid()){
            return;
        }
        for (int i = 0; i < srSourceInfoList.size(); i++) {
            SRSourceInfo info = srSourceInfoList.get(i);
            if(info != null && lockMemeber.getSrcid() == info.getSrcid()){
                if(memberInfo.getDevinfos() != null && memberInfo.getDevinfos().size() > 0){
                    // The lock is moved to the first source of the member's first device. That
                    // device's source list must not be null.
                    SRDeviceInfo srDeviceInfo = (SRDeviceInfo) memberInfo.getDevinfos().get(0);
                    if(srDeviceInfo != null && srDeviceInfo.getSrSourceInfos().size() > 0){
                        SRSourceInfo srSourceInfo = (SRSourceInfo) srDeviceInfo.getSrSourceInfos().get(0);
                        if(srSourceInfo != null){
                            TermEvent.getInstance().setLockVideo(new SrcidMemeber(memberInfo.getTermid(),srSourceInfo.getSrcid()));
                        }
                    }
                }
                break;
            }
        }
    }
}
