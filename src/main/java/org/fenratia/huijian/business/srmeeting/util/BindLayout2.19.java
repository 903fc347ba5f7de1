package org.fenratia.huijian.business.srmeeting.util;
import android.os.Handler;

import com.fenratia.srpaas.base.util.log.SRLog;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRPaneInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;

public class BindLayout2 {

    private Handler mWorkHandler;

    SRLog log = new SRLog(BindLayout2.class.getName(), 5);


    private int mPollingCurPage = 0;
    private int mPrePollingCurPage = 0;//轮询上次分屏
    private List<RLayoutOptions> mPreBindLayouts = null;
    private RLayouts mPreLayouts = null;
    private List<RLayoutOptions> mCurBindLayouts = null;
    private RLayouts mCurLayouts = null;

    private MemberInfo mFocusInfo;// 焦点框终端
    private MemberInfo mSpeakInfo;// 发言终端
    private MemberInfo mSharingInfo;// 辅流

    /**
     * A rect id of -1 means no rect currently holds that role.
     */
    private int mLocalRectId = -1;
    private int mLockRectId = -1;
    private int mShareRectId = -1;
    private int mSpeakingRectId = -1;

    private boolean isChairmanMode = false;
    private List<RLayoutRectOptions> mAppointMemberList = null;
    private List<RLayoutRectOptions> mRTermList = null;

    private List<MemberInfo> mSpeakHistoryList = null;
    private List<MemberInfo> mMemberInfoList = null;
    private List<MemberInfo> mAutomemberInfoList = null;
    private List<MemberInfo> mPollingMemberList = null;
    /**
     * Holds the last debug line. It is only written when isDebug is true, otherwise it is set to
     * "".
     */
    private String mLogStr = "";
    private boolean isDebug = true;





    /*
     * 作用：去掉在主屏中广播说话人的辅屏数据
     *
     * @param paneInfo
     *
     * @param panelInfo
     * @param rectList
     */
    private void removeRepeatInMainScreen(RLayoutRectOptions paneInfo, List<SRPaneInfo> panelInfo,
                                          List<RLayoutRectOptions> rectList) {
        if (paneInfo != null) {
            int termid = paneInfo.getTermid();
            boolean isContains = isAuxiliaryBindInMainSpecial(panelInfo, termid);
            if (rectList != null) {
                mLogStr = (isDebug) ? printDebugLog("removeRepeatInMainScreen():: 主席模式: 布局分屏未变更,主屏:"
                        + rectList.toString()) : "";
                for (int i = 0; i < rectList.size(); i++) {
                    RLayoutRectOptions mRLayoutRectOptions = rectList.get(i);
                    if (mRLayoutRectOptions != null && termid == mRLayoutRectOptions.getTermid()) {
                        // Only a non-sharing pane whose term is not already bound in the main
                        // special area clears the matching main-screen rect. A sharing pane never
                        // clears one.
                        if (paneInfo.getRecttype() != BindLayoutUtil2.RectType.SHARING.getType() && !isContains) {
                            mLogStr = (isDebug) ? printDebugLog("removeRepeatInMainScreen():: 主席模式: 布局分屏未变更..删除主屏中辅屏的term:"
                                    + termid) : "";
                            // The rect is emptied by setting termid to -1. Each role id that
                            // pointed at this member is reset so none refers to the cleared rect.
                            rectList.get(i).setTermid(-1);
                            MemberInfo memberInfo = BindLayoutUtil2.
                                    getInstance().getMemberInfo(termid);
                            if (memberInfo != null) {
                                if (memberInfo.isSelf()) {
                                    mLocalRectId = -1;
                                    mLogStr = (isDebug) ? printDebugLog("removeRepeatInMainScreen():" +
                                            "setRectId :mLocalRectId:" + mLocalRectId) : "";
                                }
                                if (memberInfo.isSpeaking() && !memberInfo.isSelf()) {
                                    mSpeakingRectId = -1;
                                    mLogStr = (isDebug) ? printDebugLog("removeRepeatInMainScreen():" +
                                            "setRectId:mSpeakingRectId:" + mSpeakingRectId) : "";
                                }
                                if (memberInfo.isShare()) {
                                    mShareRectId = -1;
                                    mLogStr = (isDebug) ? printDebugLog("removeRepeatInMainScreen():" +
                                            "setRectId:mShareRectId:" + mShareRectId) : "";
                                }
                                if (memberInfo.getTermid() == BindLayoutUtil2.getInstance().getFocusTermId()) {
                                    mLockRectId = -1;
                                    if (memberInfo.isShare()) {
                                        mLockRectId = -1;
                                    }
                                    mLogStr = (isDebug) ? printDebugLog("removeRepeatInMainScreen():" +
                                            "setRectId:mLockRectId:" + mLockRectId) : "";
                                }
                            }
                            // Only the first rect with this term is cleared. A duplicate later in
                            // the list keeps its termid.
                            break;
                        }
                    }
                }
            }
        }
        log.E("removeRepeatInMainScreen():: 主席模式: 布局分屏未变更.. 删除主屏中辅屏的term：rectList:"
                + rectList);
    }


    /**
     * 作用：从定制列表中移除该userId
     *
     * @param userId
     * @return
     */
    private boolean removeTerm_FromAppointMemberList(int userId) {
        // Ids of zero or below are never stored, so they are rejected without scanning.
        if (userId <= 0) {
            return false;
        }

        if (mAppointMemberList != null && mAppointMemberList.size() > 0) {
            for (int i = 0; i < mAppointMemberList.size(); i++) {
                RLayoutRectOptions member = mAppointMemberList.get(i);
                if (member != null && member.getTermid() == userId) {
                    log.E("removeTerm_FromAppointMemberList():从列表移除 :termName:" + member.getNickname() +
                            " termId:" + member.getTermid());
                    // Removing inside the loop is fine because the method returns at once. Only
                    // the first entry with this id is removed.
                    mAppointMemberList.remove(i);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 作用：从自动广播列表中移除该userId
     *
     * @param tag
     * @param userId
     * @return
     */
    private boolean removeTerm_FromAutoMemberList(String tag, int userId) {
        // The log is written before validation, so rejected ids are logged too.
        log.E("removeTerm_FromAutoMemberList():tag:" + tag + " 从列表移除 :termId:" + userId);
        if (userId <= 0) {
            return false;
        }

        if (mAutomemberInfoList != null && mAutomemberInfoList.size() > 0) {
            for (int i = 0; i < mAutomemberInfoList.size(); i++) {
                MemberInfo member = mAutomemberInfoList.get(i);
                if (member != null && member.getTermid() == userId) {
                    log.E("removeTerm_FromAutoMemberList():从列表移除 :termName:" + member.getTername() +
                            " termId:" + member.getTermid());
                    if (mAutomemberInfoList != null) {
                        mAutomemberInfoList.remove(i);
                    }
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * 作用：从参会中的term移除该userId
     * @param userId
     * @return
     */
    private boolean removeTerm_FromMemberList(int userId) {
        if (userId <= 0) {
            return false;
        }

        if (mMemberInfoList != null && mMemberInfoList.size() > 0) {
            for (int i = 0; i < mMemberInfoList.size(); i++) {
                MemberInfo member = mMemberInfoList.get(i);
                if (member != null && member.getTermid() == userId) {

                    log.E("removeTerm_FromMemberList():从mMemberList移除 :termName:" + member.getTername() +
                            " termId:" + member.getTermid());
                    if (mMemberInfoList != null) {
                        mMemberInfoList.remove(i);
                    }
                    return true;
                }
            }
        }
        return false;
    }




    /**
     * 作用：从轮询列表中移除该userId
     * @param userId
     * @return
     */
    private boolean removeTerm_FromPollingMemberList(int userId) {
        if (userId <= 0) {
            return false;
        }

        if (mPollingMemberList != null && mPollingMemberList.size() > 0) {
            for (int i = 0; i < mPollingMemberList.size(); i++) {
                MemberInfo member = mPollingMemberList.get(i);
                if (member != null && member.getTermid() == userId) {
                    log.E("removeTerm_FromPollingMemberList():从mPollingMemberList列表移除" + ":termName:" + member.getTername() +
                            " termId:" + member.getTermid());
                    if (mPollingMemberList != null) {
                        mPollingMemberList.remove(i);
                    }
                    return true;
                }
            }
        }
        return false;
    }




    /**
     * 作用：从RTerm列表中移除该userId
     * @param userId
     * @return
     */
    private boolean removeTerm_FromRTermList(int userId) {
        if (userId <= 0) {
            return false;
        }

        if (mRTermList != null && mRTermList.size() > 0) {
            for (int i = 0; i < mRTermList.size(); i++) {
                RLayoutRectOptions member = mRTermList.get(i);
                if (member != null && member.getTermid() == userId) {
                    log.E("removeTerm_FromRTermList():从列表移除 :termName:" + member.getNickname() +
                            " termId:" + member.getTermid());
                    mRTermList.remove(i);
                    return true;
                }
            }
        }
        return false;
    }



    /**
     * 作用：从说话历史列表中移除该userId
     * @param userId
     * @return
     */
    private boolean removeTerm_FromSpeakHistoryList(int userId) {
        if (userId <= 0) {
            return false;
        }

        if (mSpeakHistoryList != null && mSpeakHistoryList.size() > 0) {
            for (int i = 0; i < mSpeakHistoryList.size(); i++) {
                MemberInfo member = mSpeakHistoryList.get(i);
                if (member != null && member.getTermid() == userId) {
                    log.E("removeTerm_FromSpeakHistoryList():从列表移除 :termName:" + member.getTername() +
                            " termId:" + member.getTermid());
                    mSpeakHistoryList.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 重置轮询数据
     */
    private void resetPollingData() {
        if (mWorkHandler != null) {
            // Messages with code 100 are dropped first, so none already queued runs after the page
            // and rect ids are reset.
            mWorkHandler.removeMessages(100);
        }
        mPollingCurPage = 0;
        mLocalRectId = -1;
        mLockRectId = -1;
        mShareRectId = -1;
        mSpeakingRectId = -1;
    }




    /**
     * 作用：重置RectId,-1无效
     */
    private void resetRectId() {
        mLocalRectId = -1;
        mLockRectId = -1;
        mShareRectId = -1;
        mSpeakingRectId = -1;
    }

    /**
     * 保留布局信息
     */
    private void savePreLayout() {
        mPrePollingCurPage = mPollingCurPage;
        // The bind list is shared by reference while the layouts are deep copied. Later changes to
        // items in mCurBindLayouts also show up in mPreBindLayouts.
        mPreBindLayouts = mCurBindLayouts;
        mPreLayouts = deepCopyByJson(mCurLayouts);
        log.E("savePreLayout():mPreLayouts:" + mPreLayouts.toString());
        log.E("savePreLayout():mPreBindLayout2s:" + mPreBindLayouts.toString());
    }

    /**
     * 作用：设置摄像头状态
     * isOnlive: 为1时摄像头置为离线，否则置为在线
     */
    private MemberInfo setCameraStatus(int termId, int srcId, int isOnlive) {

        // Null is returned when the term is unknown, so callers must check before use.
        MemberInfo memberInfo = getMemberInfo(termId);
        if (memberInfo == null) {
            log.E("setCameraStatus():member is null,return 无设备");
            return null;
        }

        List<SRDeviceInfo> devinfos = memberInfo.getDevinfos();
        if (devinfos != null && devinfos.size() > 0) {
            // Only the first device is searched. Every source on it with a matching srcId is
            // updated, not just the first.
            SRDeviceInfo srDeviceInfo = devinfos.get(0);
            if (srDeviceInfo != null && srDeviceInfo.getSrSourceInfos() != null && srDeviceInfo.getSrSourceInfos().size() > 0) {
                for (int i = 0; i < srDeviceInfo.getSrSourceInfos().size(); i++) {

                    SRSourceInfo srCameraInfo = (SRSourceInfo) srDeviceInfo.getSrSourceInfos().get(i);
                    if (srCameraInfo != null) {
                        if (srCameraInfo.getSrcid() == srcId) {
                            boolean isCameraOnLive = true;
                            // The flag is inverted: 1 marks the camera offline, and any other
                            // value, 0 included, marks it online.
                            if (isOnlive == 1) {
                                isCameraOnLive = false;
                            }
                            srCameraInfo.setOnLive(isCameraOnLive);
                        }
                    }
                }
            }
        }
        // Sources are changed on the looked-up member, but the value returned is a copy made by
        // deepCopyByJson.
        return BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo);
    }




    /**
     * 作用：outRect[keyId] = FOCUS
     *
     * @param keyId
     * @param outRect
     * @return
     */
    private boolean setPaneInfoToFocus(int keyId, SRPaneInfo outRect) {
        // When no focus member is set the pane is left untouched and false is returned.
        MemberInfo member = this.mFocusInfo;
        if (member == null) {
            log.E("setPaneInfoToFocus():memberInfo is null,return");
            return false;
        }
        if (isDebug)
            printDebugLog("setPaneInfoToFocus():Rectid:【" + outRect.getPaneindex() + "】，memberInfo" + member.toString());
        outRect.setTerid(member.getTermid());
        // The optype is replaced by getRectOption's mapping of its current value, so calling this
        // twice maps it twice.
        outRect.setOptype(getRectOption(outRect.getOptype()));
        if (member.isSelf()) {
            return true;
        }
        return false;

    }

    /**
     * 作用：outRect[keyId] = SHARE
     *
     * @param keyId
     * @param outRect
     */
    private void setPaneInfoToSharing(int keyId, SRPaneInfo outRect) {
        MemberInfo member = this.mSharingInfo;
        if (member == null) {
            log.E("setPaneInfoToSharing():memberInfo is null,return");
            return;
        }
        if (isDebug)
            printDebugLog("setPaneInfoToSharing():Rectid:【" + outRect.getPaneindex() + "】，memberInfo" + member.toString());
        outRect.setTerid(member.getTermid());
        // Only the term and contenttype 3 are set here. Unlike focus and speaker, optype is left
        // unchanged.
        outRect.setContenttype(3);
    }

    /**
     * 作用：outRect[keyId] = SPEAKER
     *
     * @param keyId
     * @param outRect
     */
    private boolean setPaneInfoToSpeaker(int keyId, SRPaneInfo outRect) {
        MemberInfo member = this.mSpeakInfo;
        if (member == null) {
            log.E("setPaneInfoToSpeaker():memberInfo is null,return");
            return false;
        }

        mLogStr = (isDebug) ? printDebugLog("setPaneInfoToSpeaker():Rectid:【" + outRect.getPaneindex()
                + "】，memberInfo" + member.toString()) : "";

        outRect.setTerid(member.getTermid());
        outRect.setOptype(getRectOption(outRect.getOptype()));
        mLogStr = (isDebug) ? printDebugLog("setPaneInfoToSpeaker():setRectId :mSpeakingRectId:" + mSpeakingRectId) : "";
        // Returns true only when the speaker is the local user. The pane is filled either way.
        if (member.isSelf()) {
            return true;
        }
        return false;

    }

    /**
     * 作用：设置显示面板参数:TERM 显示指定的成员
     *
     * @param keyId
     * @param outRect
     * @param type
     * @param memberInfo
     */
    private void setPaneInfoToTerm(int keyId, SRPaneInfo outRect, int type, MemberInfo memberInfo) {
        if (memberInfo == null) {
            log.E("setPanelToTerm():memberInfo is null,return");
            return;
        }
        if (isDebug)
            printDebugLog("setPaneInfoToTerm():screenMoid:" + keyId + "Rectid:【" + outRect.getPaneindex() + "】，memberInfo：" + memberInfo.toString());
        outRect.setTerid(memberInfo.getTermid());
        outRect.setOptype(getRectOption(outRect.getOptype()));
    }

    /**
     * 作用：设置显示面板数据常用数据
     *
     * @param rect
     * @param memberInfo
     */
    private void setPanelCommonInfo(RLayoutRectOptions rect, MemberInfo memberInfo) {
        // memberInfo must be non-null. Video option comes from msgInt1 and video id from msgInt2
        // of the camera status.
        HandlerMsg handlerMsg = getCameraStatus(memberInfo);

        rect.setNickname(memberInfo.getTername());
        rect.setAudio_option(getAudioStatus(memberInfo));
        rect.setVideo_option(handlerMsg.getMsgInt1());
        rect.setTermid(memberInfo.getTermid());
        rect.setVideoid(handlerMsg.getMsgInt2());
    }

    /**
     * 作用：重置 RLayoutRectOptions 为默认值
     *
     * @param rect
     */
    private void setPanelToDefault(RLayoutRectOptions rect) {
        // Rect options set by the chairman are kept. Otherwise they fall back to 3.
        rect.setRectoption(isChairmanMode ? rect.getRectoption() : 3);
        rect.setSizeLevel(rect.getSizeLevel());
        rect.setRecttype(5);
        rect.setIsR(0);
        rect.setContenttype(BindLayoutUtil2.TermType.TYPE_unknow.getType());
        rect.setNickname("");
        rect.setAudio_option(0);
        rect.setVideo_option(0);
        // termid and videoid of -1 mark the rect as empty, matching the -1 used for unset rect
        // ids.
        rect.setTermid(-1);
        rect.setVideoid(-1);
    }

    /**
     * 作用：rect[keyId] = FOCUS
     *
     * @param keyId
     * @param rect
     */
    private boolean setPanelToFocus(int keyId, RLayoutRectOptions rect) {
        MemberInfo member = this.mFocusInfo;
        if (member == null) {
            log.E("setPanelToFocus():memberInfo is null,return");
            return false;
        }

        if (isDebug)
            printDebugLog("setPanelToFocus():Rectid:【" + rect.getRectid() + "】，memberInfo" + member.toString());
        rect.setRecttype(BindLayoutUtil2.RectType.FOCUS.getType());
        rect.setContenttype(member.getTermType());
        setPanelCommonInfo(rect, member);
        setRectId(rect);
        mLogStr = (isDebug) ? printDebugLog("setPanelToFocus():setRectId :mLockRectId:" + mLockRectId) : "";
        // True means the focused member is the local user and the rect now shows as LOCAL instead
        // of FOCUS.
        if (member.isSelf()) {
            rect.setRecttype(BindLayoutUtil2.RectType.LOCAL.getType());
            // setRectId runs again after the type switches to LOCAL, so the id is recorded under
            // the type the rect ends with.
            setRectId(rect);
            return true;
        }
        return false;
    }

    /**
     * 作用：rect[keyId] = SHARE
     *
     * @param keyId
     * @param rect
     */
    private void setPanelToSharing(int keyId, RLayoutRectOptions rect) {
        MemberInfo member = this.mSharingInfo;
        if (member == null) {
            log.E("setPanelToSharing():memberInfo is null,return");
            return;
        }
        if (isDebug)
            printDebugLog("setPanelToSharing():Rectid:【" + rect.getRectid() + "】，memberInfo" + member.toString());
        rect.setRecttype(BindLayoutUtil2.RectType.SHARING.getType());
        rect.setContenttype(0);
        rect.setNickname(member.getTername());

        rect.setAudio_option(getAudioStatus(member));
        // Sharing rects use a fixed video option 2 and video id 31 instead of the member's camera
        // status that the other setters read.
        rect.setVideo_option(2);
        rect.setTermid(member.getTermid());
        rect.setVideoid(31);

        setRectId(rect);
        log.E("setPanelToSharing():setRectId :mShareRectId:" + mShareRectId);
    }

    /**
     * 作用：rect[keyId] = SPEAKER
     *
     * @param keyId
     * @param rect
     */
    private boolean setPanelToSpeaker(int keyId, RLayoutRectOptions rect) {
        MemberInfo member = this.mSpeakInfo;
        if (member == null) {
            log.E("setPanelToSpeaker():memberInfo is null,return");
            return false;
        }

        mLogStr = (isDebug) ? printDebugLog("setPanelToSpeaker():Rectid:【" + rect.getRectid()
                + "】，memberInfo" + member.toString()) : "";

        rect.setRecttype(BindLayoutUtil2.RectType.SPEAKER.getType());
        rect.setContenttype(member.getTermType());
        setPanelCommonInfo(rect, member);
        setRectId(rect);
        mLogStr = (isDebug) ? printDebugLog("setPanelToSpeaker():setRectId :mSpeakingRectId:" + mSpeakingRectId) : "";
        // Same as focus: a self speaker turns the rect LOCAL and returns true, so callers can tell
        // it holds the local view.
        if (member.isSelf()) {
            rect.setRecttype(BindLayoutUtil2.RectType.LOCAL.getType());
            setRectId(rect);
            return true;
        }
        return false;
    }

    private void setRect(RLayoutRectOptions old, RLayoutRectOptions newRect) {
        // When either side is null nothing is copied.
        if (old == null || newRect == null) return;

        // Copies every display field except isR and polltime, which keep their old values.
        old.setRectid(newRect.getRectid());
        old.setSizeLevel(newRect.getSizeLevel());
        old.setRectoption(newRect.getRectoption());
        old.setRecttype(newRect.getRecttype());
        old.setContenttype(newRect.getContenttype());
        old.setNickname(newRect.getNickname());
        old.setAudio_option(newRect.getAudio_option());
        old.setVideo_option(newRect.getVideo_option());
        old.setTermid(newRect.getTermid());
        old.setVideoid(newRect.getVideoid());
    }


    /**
     * 作用：设置显示面板参数:TERM 显示指定的成员
     *
     * @param keyId
     * @param rect
     * @param type
     * @param memberInfo
     */
    private void setPanelToTerm(int keyId, RLayoutRectOptions rect, int type, MemberInfo memberInfo) {
        if (memberInfo == null) {
            log.E("setPanelToTerm():memberInfo is null,return");
            return;
        }
        if (isDebug)
            printDebugLog("setPanelToTerm():screenMoid:" + keyId + "Rectid:【" + rect.getRectid() + "】，memberInfo：" + memberInfo.toString());
        rect.setSizeLevel(rect.getSizeLevel());
        // The type must be set before setRectId below, which records the id by the rect's type.
        rect.setRecttype(type);
        rect.setIsR(0);
        rect.setContenttype(memberInfo.getTermType());
        setPanelCommonInfo(rect, memberInfo);
        setRectId(rect);
        // Only polling rects get a poll time of 15000. Other types keep whatever polltime they
        // already had.
        if (type == BindLayoutUtil2.RectType.POLLING.getType()) {
            rect.setPolltime(15000);
        }
    }
}
