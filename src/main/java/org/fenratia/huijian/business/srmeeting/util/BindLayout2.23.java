package org.fenratia.huijian.business.srmeeting.util;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideos;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRLayoutInfo;

public class BindLayout2 {
    SRLog log = new SRLog(BindLayout2.class.getName(), 5);
    private boolean isDebug = true;

    private Handler mWorkHandler;

    /**
     * Polling pages start at 0 and cleanBindLayoutData resets them to 0.
     */
    private int mPollingCurPage = 0; // 轮询当前页
    private int mPrePollingCurPage = 0; // 上次轮询 当前页
    private int mAutoModeCurPage = -1; // 自动模式 当前页
    private List<RLayoutOptions> mPreBindLayouts = null;
    private RLayouts mPreLayouts = null;
    private List<RLayoutOptions> mCurBindLayouts = null;
    private RLayouts mCurLayouts = null;
    private RSelectStreamOptionVideos mCurStreams = null; // 当前请求的视频参数
    private int mScreenSize = 0;
    private List<RLayoutOptions> mNewSpeakBindLayouts = null;
    /**
     * Rect ids use -1 as unset, and cleanBindLayoutData restores -1.
     */
    private int mLocalRectId = -1; // 记录格子id
    private int mLockRectId = -1;
    private int mShareRectId = -1; // 共享id
    private int mSpeakingRectId = -1; // 语音激励
    private boolean isSDKSpeakLargeStream = false;

    private boolean isInMeeting = false;
    private boolean ismRollCall = false; // 是否在点名时需要将所有画面填充本地
    private List<MemberInfo> mAllMemberList = null; // 参会成员
    private int mFocusTermID = -1; // 只有焦点
    private int mSelfTermID = -1; // 只有自己
    private List<RLayoutRectOptions> mAppointMemberList = null;
    private List<RLayoutRectOptions> mRTermList = null;
    private List<MemberInfo> mMemberInfoList = null; // 参会成员
    private List<MemberInfo> mAutomemberInfoList = null;
    private List<MemberInfo> mPollingMemberList = null; // 轮询成员
    private boolean isChangeAutoLayoutPage2 = false; // 等待pdf刷新数据时轮巡-自动模式执行翻页标志

    private MemberInfo mSharingInfo; // 共享成员
    private MemberInfo mFocusInfo; // 焦点成员
    private MemberInfo mSpeakInfo; // 发言成员
    private MemberInfo mLocalInfo; // 自己
    private LayoutMessage mLayoutMessage;
    private MemberInfo mRollCallInfo; // 点名
    private MemberInfo mSpecialTypeTerm; // 点名等特殊type的成员，特殊处理


    /**
     * Work posted by the public methods runs on this thread through mWorkHandler.
     */
    private HandlerThread mWorkThread = new HandlerThread(BindLayout2.class.getName() + " work thread");  //子线程
    private String mLogStr = "";


    /**
     * 设置布局
     *
     * @param from          tag 标识
     */
    public void bindingLayout(String from, RLayouts changeLayouts, boolean isForceUpdatePdf, List<SRLayoutInfo> layoutList) {
        if (layoutList != null && layoutList.size() > 0) {
            mLogStr = isDebug ? printDebugLog("bindingLayout()::*****SRLayoutInfo..from :" + from + "，" + layoutList.toString()) : "";
        } else {
            printDebugLog("bindingLayout()::*****SRLayoutInfo..from :" + from + "， layoutInfoList is null");
        }
        mLogStr = isDebug ? "bindingLayout()::通知更新 布局绑定开始:" + "tag:" + from + " changeLayouts:" + ((changeLayouts != null && changeLayouts.getLayouts() != null && changeLayouts.getLayouts().size() > 0) ? changeLayouts.toString() : " is null !!!") : "";
        HandlerMsg handlerMsg = new HandlerMsg();
        handlerMsg.setStr1(from);
        // The worker receives the results of deepCopyByJson, not the caller's objects, since they
        // are read later on another thread.
        handlerMsg.setObject1(BindLayoutUtil2.getInstance().deepCopyByJson(changeLayouts));
        handlerMsg.setObject2(BindLayoutUtil2.getInstance().deepCopySRLayoutByJson(layoutList));
        handlerMsg.setMsgBoolean1(isForceUpdatePdf);
        Message message = new Message();
        message.what = 101;
        message.obj = handlerMsg;
        // When no worker handler exists, the message is silently dropped; callers get no error.
        // The number in what selects the handler branch and must match it.
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
        log.E("bindingLayout()::*****布局绑定开始:changeLayouts:" + "tag:" + from);
    }

    public void bindingRollCallLayout(MemberInfo memberInfo, RLayouts layouts) {
        printDebugLog("bindingRollCallLayout(点名)::");
        HandlerMsg handlerMsg = new HandlerMsg();
        handlerMsg.setObject1(layouts);
        handlerMsg.setObject2(memberInfo);

        Message message = new Message();
        message.what = 120;
        message.obj = handlerMsg;
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 相机开关
     */
    public void changedCameraStatus(int termId, List<Integer> srcids, int isOpen) {
        log.E("changedCameraStatus():相机开关termId：" + termId + " camStatus:" + isOpen);
        Message message = new Message();
        message.what = 104;
        message.arg1 = termId;
        // The camera state travels in arg2. The source id list is carried as obj.
        message.arg2 = isOpen;
        message.obj = BindLayoutUtil2.getInstance().deepCopyListInteger(srcids);
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 相机开关
     */
    public void changedCameraStatus1(int termId, List<Integer> srcids, int camStatus) {
        printDebugLog("changedCameraStatus()1:相机开关termId：" + termId);
        // An empty or null source list stops here with no member or layout change. Only the first
        // source id is used.
        if (srcids == null || srcids.size() <= 0) {
            log.E("changedCameraStatus():srcids is null or size <= 0");
            return;
        }
        int videoId = srcids.get(0);
        writeLogToFile("changedCameraStatus1()1:通知更新 相机开关 termId：" + termId + " videoId:" + videoId + " camStatus" + camStatus);

        // Member state is updated before the layout check below, so a terminal that is not on
        // screen still gets its camera status recorded.
        MemberInfo mv = setCameraStatus(termId, videoId, camStatus);
        BindLayoutUtil2.getInstance().changedCameraStatus(mv);
        changedMemList_FromCameraStatus(mv);
        // A terminal missing from the current layout stops here after its member state is updated.
        if (!isTermExistInBindLayout2(termId)) {
            writeLogToFile("changedCameraStatus():相机开关:参会人不在当前布局");
            return;
        }

        mLogStr = isDebug ? printDebugLog("changedCameraStatus():termId：" + termId + " videoId:" + videoId + " camStatus" + camStatus) : "";

        // With no current layout, nothing is notified for the camera change.
        if (mCurBindLayouts != null) {
            printDebugLog("changedCameraStatus():mCurBindLayout2s is not null");
            List<RLayoutRectOptions> rectList = new ArrayList<>();
            List<RLayoutOptions> layoutOptionse = new ArrayList<>();
            int len = mCurBindLayouts.size();
            for (int i = 0; i < mCurBindLayouts.size(); i++) {
                RLayoutOptions layoutOptions = mCurBindLayouts.get(i);
                if (layoutOptions != null) {
                    List<RLayoutRectOptions> rects = layoutOptions.getRects();
                    int modeId = layoutOptions.getModeid();
                    int layoutstyle = layoutOptions.getLayoutstyle();
                    if (rects == null) continue;
                    RLayoutOptions curLayoutOptions = new RLayoutOptions();
                    curLayoutOptions.setModeid(modeId);
                    for (int j = 0; j < rects.size(); j++) {
                        RLayoutRectOptions rect = rects.get(j);
                        if (rect != null && rect.getTermid() == termId) {
                            // 共享画面（videoid 31）保留原videoid
                            if (!(BindLayoutUtil2.RectType.SHARING.getType() == rect.getRecttype() && rect.getVideoid() == 31)) {
                                rect.setVideoid(videoId);
                            }
                            rect.setVideo_option(camStatus);
                            if (camStatus == 1 && mLocalInfo != null && rect.getTermid() != mLocalInfo.getTermid()) {
                                if (BindLayoutUtil2.RectType.SHARING.getType() == rect.getRecttype() && rect.getVideoid() == 31)
                                    continue;
                                mLogStr = isDebug ? printDebugLog("changedCameraStatus():curLayoutOptions：rect：" + rect) : "";
                                // Only remote terminals whose camera turned on (camStatus 1) are
                                // collected; the local terminal and 31-sharing rects get their
                                // option updated but are not listed. The same rectList instance is
                                // set on every layout entry, so it ends up holding matches from
                                // all layouts.
                                rectList.add(rect);
                                curLayoutOptions.setRects(rectList);
                            }
                        }
                    }
                    // An entry carrying only the mode id is added for every non-null layout with a
                    // non-null rect list, even when none of its rects matched.
                    layoutOptionse.add(curLayoutOptions);
                }
            }
            notifyUpdateBindLayout("changedCameraStatus", 104, mCurBindLayouts, rectList, layoutOptionse);
        }
    }


    /**
     * 变更全体静音状态
     */
    public void updateAllTermMute(boolean isAllMute,int type) {
        Message message = new Message();
        message.what = 108;
        // The type goes in arg1 and the mute flag is boxed in obj.
        message.arg1 = type;
        message.obj = Boolean.valueOf(isAllMute);
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }


    /**
     * 焦点脸变更
     */
    public void changedFocus(SrcidMemeber memeber) {
        mLogStr = isDebug ? printDebugLog("changedFocus():焦点变更") : "";
        SrcidMemeber newMember = new SrcidMemeber();
        if (memeber != null) {
            newMember.setSrcid(memeber.getSrcid());
            newMember.setTermId(memeber.getTermId());
        } else {
            newMember = null;
        }
        Message message = new Message();
        message.what = 105;
        // Only srcid and termId are carried over. A null member posts a message whose obj is null,
        // which the handler must accept.
        message.obj = newMember;
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 发言变更
     */
    public void changedSpeakingTerm(List<MemberInfo> mems,MemberInfo memberInfo) {
        mLogStr = isDebug ? printDebugLog("changedSpeakingTerm():通知更新 变更语音激励::" + (memberInfo != null ? memberInfo.toString() : "")) : "";

        HandlerMsg handlerMsg = new HandlerMsg();
        handlerMsg.setObject1(BindLayoutUtil2.getInstance().deepCopyByJson(mems));
        handlerMsg.setObject2(BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo));
        Message message = new Message();
        message.what = 102;
        message.obj = handlerMsg;
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 共享变更
     */
    public void changedShare(int shareTermId, MemberInfo memberInfo) {
        mLogStr = isDebug ? printDebugLog("changedShare():共享: sharingTermId:" + shareTermId) : "";
        Message message = new Message();
        message.what = 107;
        message.arg1 = shareTermId;
        message.obj = memberInfo;
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 参会人变更 1、有人进入 2、有人离开
     *
     * @param isJoin          进入或者离开标志，true：进入，false：离开
     * @param layouts         更新布局
     * @param joinOrLeaveTerm 进入或者离开的终端
     */
    public void termJoinOrLeave(RLayouts layouts, boolean isJoin, MemberInfo joinOrLeaveTerm) {
        HandlerMsg handlerMsg = new HandlerMsg();
        handlerMsg.setObject1(BindLayoutUtil2.getInstance().deepCopyByJson(layouts));
        handlerMsg.setObject2(BindLayoutUtil2.getInstance().deepCopyByJson(joinOrLeaveTerm));
        handlerMsg.setMsgBoolean1(isJoin);
        Message message = new Message();
        message.what = 106;
        message.obj = handlerMsg;
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }


    /**
     * 麦克风状态变更
     */
    public void changedMicStatus(int termId, int isMute) {
        mLogStr = isDebug ? printDebugLog("changedMicStatus():termId：" + termId + " isMute:" + isMute) : "";
        Message message = new Message();
        message.what = 103;
        message.arg1 = termId;
        // Mute state travels in arg2. No obj is attached.
        message.arg2 = isMute;
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 语音激励延迟处理
     *
     * @param isSDKSpeakLargeStream true 语音激励大流、false 语音激励超时
     */
    public void updateSpeakingDelay(boolean isSDKSpeakLargeStream) {
        log.E("updateSpeakingDelay()::" + (isSDKSpeakLargeStream ? " 语音激励大流" : " 语音激励超时"));
        if (mCurBindLayouts != null && mCurBindLayouts.size() > 0) {
            mLogStr = isDebug ? printDebugLog("updateSpeakingDelay():mCurBindLayout2s：" + mCurBindLayouts.toString()) : "";
        } else {
            log.E("updateSpeakingDelay():mCurBindLayout2s：mCurBindLayout2s is null");
        }
        if (mNewSpeakBindLayouts != null && mNewSpeakBindLayouts.size() > 0) {
            mLogStr = isDebug ? printDebugLog("mNewSpeakBindLayouts():mNewSpeakBindLayouts：" + mNewSpeakBindLayouts.toString()) : "";
        } else {
            log.E("updateSpeakingDelay():mCurBindLayout2s：mNewSpeakBindLayouts is null");
        }
        this.isSDKSpeakLargeStream = isSDKSpeakLargeStream;
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setObject(null);
        messageEvent.setMessageInt(0);
        // True for any screen count other than 1, including the initial 0.
        messageEvent.setMessageBoolean(mScreenSize != 1);
        EventBusHander.getInstance().handMessageEvent("isSpeakingDelay", messageEvent);
        List<RLayoutOptions> preLayoutOptions = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts);
        List<RLayoutOptions> changeLayoutOptions = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mNewSpeakBindLayouts);
        // 关闭掉的画面
        List<RLayoutRectOptions> closeList = closeRects("updateSpeakingDelay", preLayoutOptions, changeLayoutOptions);
        mCurBindLayouts = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mNewSpeakBindLayouts);
        // 新增的画面
        List<RLayoutOptions> adeRects1 = closeRects1("updateSpeakingDelay", preLayoutOptions, changeLayoutOptions);
        notifyUpdateBindLayout("updateSpeakingDelay", 0, mCurBindLayouts, closeList, adeRects1);
        // The pending speaking layout is consumed once. A second call without a new layout applies
        // null.
        mNewSpeakBindLayouts = null;
    }

    /**
     * 麦克风设备状态变更
     */
    public void updateTermAudioDevicesStatus(MemberInfo memberInfo) {
        Message message = new Message();
        message.what = 110;
        message.obj = BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo);
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 姓名变更
     */
    public void updateTermName(MemberInfo memberInfo) {
        Message message = new Message();
        message.what = 109;
        message.obj = BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo);
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 视频源优先级变更
     */
    public void updateTermVideoSourcePriority(MemberInfo memberInfo) {
        Message message = new Message();
        message.what = 112;
        message.obj = BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo);
        if (mWorkHandler != null) mWorkHandler.sendMessage(message);
    }

    /**
     * 清除加入会议数据
     */
    public void cleanBindLayoutData() {
        PubLogUtil.writeToFile("","cleanBindLayoutData()..BindLayout2....清除 布局绑定 数据");
        isInMeeting = false;
        mLocalRectId = -1;
        mLockRectId = -1;
        mShareRectId = -1;
        mSpeakingRectId = -1;
        mPollingCurPage = 0;
        mPrePollingCurPage = 0;
        // Reset to 0 here, while the field starts at -1.
        mAutoModeCurPage = 0;
        mPreBindLayouts = null;
        mPreLayouts = null;
        mCurBindLayouts = null;
        mCurStreams = null;
        mCurLayouts = null;
        mScreenSize = 0;
        if (mAllMemberList != null) {
            mAllMemberList.clear();
            mAllMemberList = null;
        }
        if (mMemberInfoList != null) {
            mMemberInfoList.clear();
            mMemberInfoList = null;
        }
        if (mAppointMemberList != null) {
            mAppointMemberList.clear();
            mAppointMemberList = null;
        }
        if (mRTermList != null) {
            mRTermList.clear();
            mRTermList = null;
        }
        if (mAutomemberInfoList != null) {
            mAutomemberInfoList.clear();
            mAutomemberInfoList = null;
        }
        if (mPollingMemberList != null) {
            mPollingMemberList.clear();
            mPollingMemberList = null;
        }
        mLayoutMessage = null;

        mSharingInfo = null;
        mFocusTermID = -1;
        mFocusInfo = null;
        mSpeakInfo = null;
        mLocalInfo = null;
        mSelfTermID = -1;
        ismRollCall = false;
        mRollCallInfo = null;
        resetPollingData();
        BindLayoutUtil2.getInstance().cleanData();
        // After quit, mWorkHandler is null, so every posting method drops its message until a
        // handler is assigned again.
        mWorkThread.quit();
        mWorkHandler = null;
        isChangeAutoLayoutPage2 = false;
        mSpecialTypeTerm = null;
        mLogStr = null;
    }

    public void joinMeetingStatus(boolean isInMeeting) {
        log.E("joinMeetingStatus()：：加入会议状态：" + isInMeeting);
        this.isInMeeting = isInMeeting;
    }

    public void isRollCallMode(boolean isRollCall) {
        ismRollCall = isRollCall;
        mLogStr = isDebug ? " is null !!! " : printDebugLog("isRollCallMode(点名):isRollCall:" + isRollCall);
        // Only leaving roll call posts work (code 113). Entering just sets the flag.
        if (!isRollCall) {
            Message message = new Message();
            message.what = 113;
            if (mWorkHandler != null) mWorkHandler.sendMessage(message);
        }
    }

    public int getFocusTermId() {
        if (mFocusInfo == null) return -1;
        return mFocusInfo.getTermid();
    }

    public boolean isHasSpeaking() {
        // A speaking member that is no longer speaking does not count.
        if (mSpeakInfo != null && mSpeakInfo.isSpeaking()) {
            return true;
        }
        return false;
    }

    public boolean isHasFocus() {
        // A focus member counts only with a positive termid. Termid 0 or -1 means no focus.
        if (mFocusInfo != null && mFocusInfo.getTermid() > 0) {
            return true;
        }
        return false;
    }

    public boolean isHasSharing() {
        if (mSharingInfo != null && mSharingInfo.isShare()) {
            return true;
        }
        return false;
    }

    public MemberInfo getMemberInfo(List<MemberInfo> memberInfos, int termId) {
        MemberInfo memberInfo = null;
        // A non-positive termId or an empty list gives null without searching. The first matching
        // entry wins. With no match, null is passed to deepCopyByJson.
        if (memberInfos != null && memberInfos.size() > 0 && termId > 0) {
            for (int i = 0; i < memberInfos.size(); i++) {
                MemberInfo info = memberInfos.get(i);
                if (info != null && info.getTermid() == termId) {
                    memberInfo = info;
                    break;
                }
            }
            return BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo);
        }
        log.E("getMemberInfo(,):list is null");
        return null;
    }

    /**
     * Searches mAllMemberList with no termId range check, so any id, including -1, is compared.
     * The first match wins.
     */
    public MemberInfo getMemberInfo(int termId) {
        MemberInfo memberInfo = null;
        if (mAllMemberList != null && mAllMemberList.size() > 0) {
            for (int i = 0; i < mAllMemberList.size(); i++) {
                MemberInfo info = mAllMemberList.get(i);
                if (info != null && info.getTermid() == termId) {
                    memberInfo = info;
                    break;
                }
            }
            return BindLayoutUtil2.getInstance().deepCopyByJson(memberInfo);
        }
        log.E("getMemberInfo():list is null");
        return null;
    }


    /**
     * Only layout styles 1, 3 and 6 map to themselves. Any other style, e.g. 4, gives 0.
     */
    private int getRectOption(int layoutStyle) {
        int rectOption = 0;
        if (layoutStyle == 1) {
            rectOption = 1;
        } else if (layoutStyle == 3) {
            rectOption = 3;
        } else if (layoutStyle == 6) {
            rectOption = 6;
        }
        return rectOption;
    }

    /**
     * Modes above 100 drop the 100 offset, e.g. 105 gives 5. 100 and below pass unchanged, so 100
     * stays 100.
     */
    private int getLayoutModeRect(int layoutMode) {
        int rectModeId = 0;
        if (layoutMode > 100) {
            rectModeId = layoutMode - 100;
        } else {
            rectModeId = layoutMode;
        }
        return rectModeId;
    }

}
