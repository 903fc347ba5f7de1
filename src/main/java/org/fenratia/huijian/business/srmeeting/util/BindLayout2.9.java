package org.fenratia.huijian.business.srmeeting.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;

/**
 * Keeps the member lists used for dynamic layout binding in step when a member is renamed, muted,
 * focused, roll-called or leaves. Each list is null until first needed, and every method treats
 * null and empty lists alike.
 */
public class BindLayout2 {

    /**
     * The 5 is passed to SRLog as given.
     */
    SRLog log = new SRLog(BindLayout2.class.getName(), 5);

    /**
     * While true, every printDebugLog call builds strings from whole lists through toString, once
     * per call.
     */
    private boolean isDebug = true;

    /**
     * 0 until set; changedMemList_FromRollCall skips all work when it is 1.
     */
    private int mScreenSize = 0; //多少块屏幕

    //动态绑定成员的几个列表
    private List<MemberInfo> mAllMemberList = null;    //所有与会者
    private List<RLayoutRectOptions> mAppointMemberList = null;   //指定终端与会者列表
    private List<RLayoutRectOptions> mRTermList = null;  //大开终端与会者列表
    private List<MemberInfo> mSpeakHistoryList = null;  //最近发言人列表
    private List<MemberInfo> mMemberInfoList = null;  //指定加入人员列表
    private List<MemberInfo> mAutomemberInfoList = null;   //动态加入人员
    private List<MemberInfo> mPollingMemberList = null;  //轮询加入人员列表
    private MemberInfo mSharingInfo = null;  //共享人员
    private MemberInfo mFocusInfo = null;  //点焦人员
    private MemberInfo mSpeakInfo = null;  //主讲人
    private MemberInfo mLocalInfo = null;  // 自己
    private MemberInfo mRollCallInfo = null;  //点名人员

    /**
     * Holds only the most recent debug string; each log call overwrites it.
     */
    private String mLogStr = "";

    /*终端改名称，更改成员列表中成员名称*/
    private void changedMemList_FromChangedTermName(MemberInfo termInfo) {
        // A null member or a termid of 0 or less cannot be matched, so nothing is renamed. The
        // name is copied as-is, even when null.
        if (termInfo == null || termInfo.getTermid() <= 0) {
            return;
        }

        int termid = termInfo.getTermid();
        String name = termInfo.getTername();

        //共享人发生更改
        if (mSharingInfo != null && mSharingInfo.getTermid() == termid) {
            mSharingInfo.setTername(name);
        }

        //点焦人员发生更改
        if (mFocusInfo != null && mFocusInfo.getTermid() == termid) {
            mFocusInfo.setTername(name);
        }

        //主讲人发生变更
        if (mSpeakInfo != null && mSpeakInfo.getTermid() == termid) {
            mSpeakInfo.setTername(name);
        }

        //自己发生变更
        if (mLocalInfo != null && mLocalInfo.getTermid() == termid) {
            mLocalInfo.setTername(name);
        }

        //点名人员发生更改
        if (mRollCallInfo != null && mRollCallInfo.getTermid() == termid) {
            mRollCallInfo.setTername(name);
        }

        //所有与会人员
        if (mAllMemberList != null && mAllMemberList.size() > 0) {
            // Each list loop stops at the first match, so a termid listed twice has only its first
            // entry renamed; the same holds in the mic status update.
            for (int i = 0; i < mAllMemberList.size(); i++) {
                MemberInfo memberInfo = mAllMemberList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == termid) {
                    memberInfo.setTername(name);
                    break;
                }
            }
        }
        if (mAppointMemberList != null && mAppointMemberList.size() > 0) {
            for (int i = 0; i < mAppointMemberList.size(); i++) {
                RLayoutRectOptions tempAppointMemberInfo = mAppointMemberList.get(i);
                if (tempAppointMemberInfo == null) {
                    continue;
                }
                if (tempAppointMemberInfo.getTermid() == termid) {
                    // Rect entries keep the name as a nickname, not as a tername.
                    tempAppointMemberInfo.setNickname(name);
                    break;
                }
            }
        }
        if (mRTermList != null && mRTermList.size() > 0) {
            for (int i = 0; i < mRTermList.size(); i++) {
                RLayoutRectOptions rOptions = mRTermList.get(i);
                if (rOptions == null) {
                    continue;
                }
                if (rOptions.getTermid() == termid) {
                    rOptions.setNickname(name);
                    break;
                }
            }
        }
        if (mSpeakHistoryList != null && mSpeakHistoryList.size() > 0) {
            for (int i = 0; i < mSpeakHistoryList.size(); i++) {
                MemberInfo speakMemberInfo = mSpeakHistoryList.get(i);
                if (speakMemberInfo == null) {
                    continue;
                }
                if (speakMemberInfo.getTermid() == termid) {
                    speakMemberInfo.setTername(name);
                    break;
                }
            }
        }

        if (mMemberInfoList != null && mMemberInfoList.size() > 0) {
            for (int i = 0; i < mMemberInfoList.size(); i++) {
                MemberInfo tempMemberInfo = mMemberInfoList.get(i);
                if (tempMemberInfo == null) {
                    continue;
                }
                if (tempMemberInfo.getTermid() == termid) {
                    tempMemberInfo.setTername(name);
                    break;
                }
            }
        }

        if (mAutomemberInfoList != null && mAutomemberInfoList.size() > 0) {
            for (int i = 0; i < mAutomemberInfoList.size(); i++) {
                MemberInfo tempAutoMemberInfo = mAutomemberInfoList.get(i);
                if (tempAutoMemberInfo == null) {
                    continue;
                }
                if (tempAutoMemberInfo.getTermid() == termid) {
                    tempAutoMemberInfo.setTername(name);
                    break;
                }
            }
        }
        if (mPollingMemberList != null && mPollingMemberList.size() > 0) {
            for (int i = 0; i < mPollingMemberList.size(); i++) {
                MemberInfo memberInfo = mPollingMemberList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == termid) {
                    memberInfo.setTername(name);
                    break;
                }
            }
        }
    }

    /*状态共享obs,点焦obs,选看obs,发生变化时需要修改与会者列表的相关信息*/
    private boolean changedMemList_FromFocus(boolean focusType, List<RLayoutOptions> mCurBindLayout2s, MemberInfo curMemInfo, MemberInfo memberInfo) {
        // Step 1 removes the new focus member from its old list; step 2 returns the previous
        // member, curMemInfo, to the list it belongs to. A null member or a termid of 0 or less
        // returns false with no change.
        if (memberInfo == null || memberInfo.getTermid() <= 0) {
            log.E("changedMemList_FromFocus():: memberInfo is null !!!");
            return false;
        }

        int termid = memberInfo.getTermid();

        boolean isAppoint = isInAppintMemberList(termid);  //是否在指定列表中
        boolean isInSpeak = isInSpeakHistoryList(termid);  //是否在最近发言人列表中
        boolean isRTerm = isInRTermList(termid);  //是否在大开列表中

        mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromFocus():::curMemInfo:" + (curMemInfo == null ? " is null !!!" : curMemInfo.toString())) : "";
        mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromFocus():::memberInfo:" + (memberInfo == null ? " is null !!!" : memberInfo.toString())) : "";
        mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromFocus():::mMemberInfoList:" + (mMemberInfoList == null ? " is null !!!" : mMemberInfoList.toString())) : "";
        mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromFocus():::mAutomemberInfoList:" + (mAutomemberInfoList == null ? " is null !!!" : mAutomemberInfoList.toString())) : "";
        mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromFocus() :::mSpeakHistoryList:" + (mSpeakHistoryList == null ? "" : mSpeakHistoryList.toString())) : "";

        /**
         * 1、当前终端从原列表中移除
         */
        if (focusType) { //点焦改变，从指定加入人员列表中移除
            // The focus type decides the list: true means the appoint-join list, false means the
            // auto list or the polling list.
            removeTerm_FromMemberList(termid);
        } else { //选看
            // For a select-view change the polling list is tried only when the auto list did not
            // hold the termid.
            if (!removeTerm_FromAutoMemberList("changedMemList_FromFocus", termid)) {
                removeTerm_FromPollingMemberList(termid);
            }
        }
        /**
         * 2、上一个终端重新回到原列表中
         */
        boolean isFullView = false;
        RLayoutOptions fullView = null, lockView = null;
        if (mCurBindLayout2s != null && mCurBindLayout2s.size() > 0) {
            mLogStr = isDebug ? printDebugLog("changedMemList_FromFocus():mCurBindLayout2s:" + mCurBindLayout2s.toString()) : "";
            for (int i = 0; i < mCurBindLayout2s.size(); i++) {
                RLayoutOptions rLayoutOption = mCurBindLayout2s.get(i);
                if (rLayoutOption == null) {
                    continue;
                }
                // The last layout with mode id 10001 wins if several share it; the same holds for
                // 10002 below.
                if (rLayoutOption.getModeid() == 10001) {
                    fullView = rLayoutOption;
                }
                if (rLayoutOption.getModeid() == 10002) {
                    lockView = rLayoutOption;
                }
            }
        }
        if (fullView != null) {
            List<RLayoutRectOptions> rectOptionsList = fullView.getRects();
            if (rectOptionsList != null && rectOptionsList.size() > 0) {
                for (int i = 0; i < rectOptionsList.size(); i++) {
                    RLayoutRectOptions rRectOption = rectOptionsList.get(i);
                    if (rRectOption == null) {
                        continue;
                    }
                    if (rRectOption.getTermid() == memberInfo.getTermid()) {
                        isFullView = true;
                        break;
                    }
                }
            }
        }
        // The member counts as shown if its termid is in any rect of the 10001 layout, or failing
        // that of the 10002 layout; the return value means only this, not that the member was
        // added anywhere.
        if (!isFullView && lockView != null) {
            List<RLayoutRectOptions> rectOptionsList = lockView.getRects();
            if (rectOptionsList != null && rectOptionsList.size() > 0) {
                for (int i = 0; i < rectOptionsList.size(); i++) {
                    RLayoutRectOptions rRectOption = rectOptionsList.get(i);
                    if (rRectOption == null) {
                        continue;
                    }
                    if (rRectOption.getTermid() == memberInfo.getTermid()) {
                        isFullView = true;
                        break;
                    }
                }
            }
        }
        if (curMemInfo != null && curMemInfo.getTermid() > 0) {
            int oldTermId = curMemInfo.getTermid();
            // isAppoint and isInSpeak are reused here for the previous member, so the values
            // computed above for memberInfo are overwritten.
            isAppoint = isInAppintMemberList(oldTermId);  //是否在指定列表中
            isInSpeak = isInSpeakHistoryList(oldTermId);  //是否在最近发言人列表中

            // The previous member goes back only if it is in neither the appoint list nor the
            // speak history, is not speaking and is not self. It is appended without a duplicate
            // check, so repeated focus changes can add the same termid more than once.
            if (!isAppoint && !isInSpeak && !curMemInfo.isSpeaking() && !curMemInfo.isSelf()) {
                if (mMemberInfoList == null) {
                    mMemberInfoList = new ArrayList<MemberInfo>();
                }

                if (focusType) {
                    mMemberInfoList.add(curMemInfo);
                } else {
                    if (mAutomemberInfoList == null) {
                        mAutomemberInfoList = new ArrayList<MemberInfo>();
                    }
                    mAutomemberInfoList.add(curMemInfo);
                }
            }
        }
        mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromFocus()::end:mMemberInfoList:" + (mMemberInfoList == null ? " is null !!!" : mMemberInfoList.toString())) : "";
        mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromFocus()::end:mAutomemberInfoList:" + (mAutomemberInfoList == null ? " is null !!!" : mAutomemberInfoList.toString())) : "";
        mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromFocus()::end:mSpeakHistoryList:" + (mSpeakHistoryList == null ? "" : mSpeakHistoryList.toString())) : "";
        return isFullView;
    }

    /*与会者离开会议后，移除所有与此终端id有关的其他列表信息*/
    private void changedMemList_FromLeave(boolean isCurFocusTerm, MemberInfo term) {
        // A null member or a termid of 0 or less is ignored.
        if (term == null || term.getTermid() <= 0) {
            return;
        }

        int termId = term.getTermid();

        //所有与会者
        if (mAllMemberList != null && mAllMemberList.size() > 0) {
            for (int i = 0; i < mAllMemberList.size(); i++) {
                MemberInfo memberInfo = mAllMemberList.get(i);
                if (memberInfo == null) {
                    continue;
                }
                if (memberInfo.getTermid() == termId) {
                    // Removing inside the loop is fine only because of the break that follows;
                    // without it, the element after index i would be skipped. Only the first entry
                    // with this termid is removed.
                    mAllMemberList.remove(i);
                    break;
                }
            }
        }
        //所有动态绑定列表中移除此与会者
        removeTerm_FromMemberList(termId);
        removeTerm_FromAppointMemberList(termId);
        removeTerm_FromRTermList(termId);
        removeTerm_FromSpeakHistoryList(termId);
        removeTerm_FromAutoMemberList("changedMemList_FromLeave", termId);
        removeTerm_FromPollingMemberList(termId);
    }

    /*终端麦克风改变状态，更改与会者列表中的相应状态*/
    private void changedMemList_FromMicStatus(int termId, int audioOption) {
        // A termid of 0 or less, or one with no known member, leaves everything unchanged.
        if (termId <= 0) {
            return;
        }

        MemberInfo memberInfo = getMemberInfo(termId);

        if (null == memberInfo) {
            return;
        }

        int audioDeviceState = memberInfo.getAudioDeviceState();
        if (audioDeviceState == BindLayoutUtil2.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
            // A missing audio device is only logged; the mute state is still applied to every
            // list.
            writeLogToFile("changedMemList_FromMicStatus()," + "termId：" + memberInfo.getTermid() + " name: "+ memberInfo.getTername() +
                    "  AudioDeviceState：" + memberInfo.getAudioDeviceState() + "  无麦克风");
        }

        //判断这路麦克风的状态,1为mute
        boolean mute = false;
        if (audioOption == 0) {
            mute = false;
        } else {
            // Only 1 means muted: 0 gives false, 1 gives true, and any other value such as 2 also
            // gives false.
            mute = (audioOption == 1) ? true : false;
        }

        mLogStr = isDebug ? printDebugLog("changedMemList_FromMicStatus:变更麦克风状态：" +
                "audioDeviceState:" + audioDeviceState + " isAudioMute:" + mute) : "";

        //改变设备音频状态，更改观察者列表memberinfo
        BindLayoutUtil2.getInstance().changedMicStatus(termId, mute);

        //共享人发生更改
        if (mSharingInfo != null && mSharingInfo.getTermid() == termId) {
            mSharingInfo.setIsmuted(mute);
        }

        //点焦人员发生更改
        if (mFocusInfo != null && mFocusInfo.getTermid() == termId) {
            mFocusInfo.setIsmuted(mute);
        }

        //主讲人发生变更
        if (mSpeakInfo != null && mSpeakInfo.getTermid() == termId) {
            mSpeakInfo.setIsmuted(mute);
        }

        //自己发生变更
        if (mLocalInfo != null && mLocalInfo.getTermid() == termId) {
            mLocalInfo.setIsmuted(mute);
        }

        //点名人员发生更改
        if (mRollCallInfo != null && mRollCallInfo.getTermid() == termId) {
            mRollCallInfo.setIsmuted(mute);
        }

        //所有与会人员
        if (mAllMemberList != null && mAllMemberList.size() > 0) {
            for (int i = 0; i < mAllMemberList.size(); i++) {
                MemberInfo tempAllMemberInfo = mAllMemberList.get(i);
                if (tempAllMemberInfo == null) {
                    continue;
                }
                if (tempAllMemberInfo.getTermid() == termId) {
                    tempAllMemberInfo.setIsmuted(mute);
                    break;
                }
            }
        }

        if (mAppointMemberList != null && mAppointMemberList.size() > 0) {
            for (int i = 0; i < mAppointMemberList.size(); i++) {
                RLayoutRectOptions rLayoutRect = mAppointMemberList.get(i);
                if (rLayoutRect == null) {
                    continue;
                }
                if (rLayoutRect.getTermid() == termId) {
                    // Rect entries store the raw audioOption, while MemberInfo entries store the
                    // derived boolean, so an option of 2 keeps 2 here but becomes unmuted below.
                    rLayoutRect.setAudio_option(audioOption);
                    break;
                }
            }
        }
        if (mRTermList != null && mRTermList.size() > 0) {
            for (int i = 0; i < mRTermList.size(); i++) {
                RLayoutRectOptions rTerm = mRTermList.get(i);
                if (rTerm == null) {
                    continue;
                }
                if (rTerm.getTermid() == termId) {
                    rTerm.setAudio_option(audioOption);
                    break;
                }
            }
        }
        if (mSpeakHistoryList != null && mSpeakHistoryList.size() > 0) {
            for (int i = 0; i < mSpeakHistoryList.size(); i++) {
                MemberInfo speakMemberInfo = mSpeakHistoryList.get(i);
                if (speakMemberInfo == null) {
                    continue;
                }
                if (speakMemberInfo.getTermid() == termId) {
                    speakMemberInfo.setIsmuted(mute);
                    break;
                }
            }
        }
        if (mMemberInfoList != null && mMemberInfoList.size() > 0) {
            for (int i = 0; i < mMemberInfoList.size(); i++) {
                MemberInfo tempMemberInfo = mMemberInfoList.get(i);
                if (tempMemberInfo == null) {
                    continue;
                }
                if (tempMemberInfo.getTermid() == termId) {
                    tempMemberInfo.setIsmuted(mute);
                    break;
                }
            }
        }
        if (mAutomemberInfoList != null && mAutomemberInfoList.size() > 0) {
            for (int i = 0; i < mAutomemberInfoList.size(); i++) {
                MemberInfo tempAutoMemberInfo = mAutomemberInfoList.get(i);
                if (tempAutoMemberInfo == null) {
                    continue;
                }
                if (tempAutoMemberInfo.getTermid() == termId) {
                    tempAutoMemberInfo.setIsmuted(mute);
                    break;
                }
            }
        }
        if (mPollingMemberList != null && mPollingMemberList.size() > 0) {
            for (int i = 0; i < mPollingMemberList.size(); i++) {
                MemberInfo memberInfo3 = mPollingMemberList.get(i);
                if (memberInfo3 == null) {
                    continue;
                }
                if (memberInfo3.getTermid() == termId) {
                    memberInfo3.setIsmuted(mute);
                    break;
                }
            }
        }
    }

    /*点名被改变时，当前与动态加入成员变化(点焦显示或者自动布局显示)*/
    private void changedMemList_FromRollCall(boolean isRollCall, MemberInfo memberInfo, List<RLayoutOptions> mCurBindLayout2s) {

        // In single-screen mode members are only added, so roll-call changes leave the lists
        // untouched.
        if (mScreenSize == 1) { //单屏状态时终端的列表都是添加
            return;
        }

        if (memberInfo == null) { //全部终止点名
            return;
        }

        // Starting a roll call does nothing here; only ending one for a member changes the lists.
        if (isRollCall) { //终端点名操作不处理

        } else { //有点名终端被终止点名

            //负责大开的终端
            RLayoutOptions rTerm = null;
            if (mCurBindLayout2s != null && mCurBindLayout2s.size() > 0) {
                mLogStr = isDebug ? printDebugLog("BindMemberlist..changedMemList_FromRollCall():curBindLayout:" + mCurBindLayout2s.toString()) : "";
                for (int i = 0; i < mCurBindLayout2s.size(); i++) {
                    RLayoutOptions rLayoutOption = mCurBindLayout2s.get(i);
                    if (rLayoutOption == null) {
                        continue;
                    }
                    if (rLayoutOption.getModeid() == 10002) {
                        rTerm = rLayoutOption;
                    }
                }
            }

            MemberInfo rTermInfo = null;
            if (rTerm != null) {
                // The lock rect id is set to -1 before the first rect is read; only rects.get(0)
                // is used to find the member.
                rTerm.setLock_rectid(-1);
                List<RLayoutRectOptions> rectsList = rTerm.getRects();
                if (rectsList != null && rectsList.size() > 0) {
                    RLayoutRectOptions rectOption = rectsList.get(0);
                    if (rectOption != null) {
                        rTermInfo = getMemberInfo(rectOption.getTermid());
                    }
                }
            }

            //负责大开
            if (rTermInfo != null) {
                boolean isSelf = rTermInfo.isSelf();
                boolean isSpeak = rTermInfo.isSpeaking();
                // focus is true when no speaker is set, or when the first-rect member is the
                // speaker.
                boolean focus = (mSpeakInfo == null || rTermInfo.getTermid() == mSpeakInfo.getTermid()) ? true : false;
                int termId = rTermInfo.getTermid();
                int focusId = getFocusTermId();

                //点名被终止，负责大开的终端可以满足条件显示添加
                if (isSelf && isSpeak && focus && termId == focusId) {
                    if (mAutomemberInfoList == null) {
                        mAutomemberInfoList = new ArrayList<MemberInfo>();
                    }
                    mAutomemberInfoList.add(rTermInfo);
                } else {
                    log.E("changedMemList_FromRollCall():aAuxiliaryMember：isSelf || isSpeaking || focus");
                }
            }

            // The member whose roll call ended is always taken out of the auto list, whether or
            // not anything was added above.
            removeTerm_FromAutoMemberList("changedMemList_FromRollCall", memberInfo.getTermid());
        }
    }

}
