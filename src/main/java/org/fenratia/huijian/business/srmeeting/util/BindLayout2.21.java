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
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.srpaas.entry.SRLayoutInfo;

public class BindLayout2 {
    SRLog log = new SRLog(BindLayout2.class.getName(), 5);

    private boolean isDebug = true;
    private Handler mWorkHandler;
    private HandlerThread mWorkThread = new HandlerThread(BindLayout2.class.getName() + " work thread");

    private int mPollingCurPage = 0;//轮询当前页码
    private List<RLayoutOptions> mCurBindLayouts = null;
    private RLayouts mCurLayouts = null;
    private int mScreenSize = 0;
    private List<SRLayoutInfo> mCurSRLayuotList = null;


    //绑定列表
    private MemberInfo mSpeakInfo;//演讲者
    private MemberInfo mFocusInfo;//焦点
    private MemberInfo mSharingInfo;//共享
    private MemberInfo mRollCallInfo;
    private int mLockRectId = -1;//当前锁定的窗口
    private int mShareRectId = -1;//当前被共享的特殊窗口
    private boolean isChairmanMode = false;
    private boolean ismRollCall = false;

    private LayoutMessage mLayoutMessage;

    private List<MemberInfo> mAllMemberList = null;
    private MemberInfo mSpecialTypeTerm;//进入会议的当前特殊类型的终端
    private int mFocusTermID = -1;
    private boolean isAutoLayout = false;

    private String mLogStr = "";// 记录日志


    /**
     * Calling this twice throws IllegalThreadStateException because a thread can be started only
     * once. getLooper() waits until the work thread has prepared its looper, so the handler is
     * always bound to a live looper.
     */
    private void startWorkThread() {
        mWorkThread.start();

        log.E("deadTest=====BindLayout2==startWorkThreadstartWorkThreadstartWorkThreadstartWorkThread");
        // All messages run in order on the single work thread, so one case finishes before the
        // next message is handled.
        mWorkHandler = new Handler(mWorkThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // This deep copy is taken before the switch, so every case sees the layout list as
                // it was when the message arrived. Cases 105, 107 and 113 rebind from this
                // snapshot, and case 101 replacing mCurSRLayuotList does not change it.
                List<SRLayoutInfo> srLayoutInfos = BindLayoutUtil2.getInstance().deepCopySRLayoutByJson(mCurSRLayuotList);
                log.E("deadTest=====BindLayout2==startWorkThread==" + msg.what);
                writeLogToFile("handleMessage()::......msg.what:" + msg.what);
                switch (msg.what) {
                    case 101://BIND_RECT
                        HandlerMsg bindMsgFrom = (HandlerMsg) msg.obj;
                        String bindMsgFrom1 = bindMsgFrom.getStr1();
                        RLayouts msgRLayouts = (RLayouts) bindMsgFrom.getObject1();
                        List<SRLayoutInfo> mSRLayouts = (List<SRLayoutInfo>) bindMsgFrom.getObject2();
                        boolean bindChairman = bindMsgFrom.getMsgBoolean1();

                        mCurSRLayuotList = BindLayoutUtil2.getInstance().deepCopySRLayoutByJson(mSRLayouts);
                        getLayoutMessage(bindMsgFrom1 + ":BIND_RECT", ismRollCall, msgRLayouts, bindChairman, mSRLayouts);
                        bindingLayoutData(bindMsgFrom1 + ":BIND_RECT", ismRollCall, false, mRollCallInfo, mLayoutMessage);
                        break;
                    case 120://BIND_ROLL_CALL_RECT
                        HandlerMsg bindRollCall = (HandlerMsg) msg.obj;
                        RLayouts msgRollCallRLayouts = (RLayouts) bindRollCall.getObject1();
                        MemberInfo rollCallInfo = (MemberInfo) bindRollCall.getObject2();
                        // The roll-call member is stored even when null, and the member list is
                        // adjusted before the layout message is rebuilt.
                        mRollCallInfo = rollCallInfo;
                        if (rollCallInfo != null) {
                            writeLogToFile("BIND_ROLL_CALL_RECT()::isRollCall:" + ismRollCall + "  memberInfo:" + rollCallInfo.toString());
                        }
                        changedMemList_FromRollCall(isAutoLayout, rollCallInfo, mLayoutMessage == null ? null : mLayoutMessage.getLayoutBindList());
                        getLayoutMessage("BIND_ROLL_CALL_RECT", ismRollCall, msgRollCallRLayouts, false, null);
                        bindingLayoutData("BIND_ROLL_CALL_RECT", ismRollCall, false, rollCallInfo, mLayoutMessage);
                        break;
                    case 100://POLLING_RECT
                        // In chairman mode the queued rounds are dropped and no new round is
                        // posted, so polling stops until a new message 100 is sent.
                        if (isChairmanMode) {
                            log.E("handleMessage():POLLING_RECT:主席模式不轮训");
                            removeMessages(100);
                            return;
                        }
                        // This snapshot of the bound layouts is taken before any change in this
                        // round. Both close lists below are computed against it.
                        List<RLayoutOptions> rLayoutOptions = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts);
                        printDebugLog("handleMessage():POLLING_RECT:*************：15000ms 轮询一次");
                        int pollingRectCount = msg.arg1;
                        int layoutType = msg.arg2;
                        RLayout pollingRLayouts = (RLayout) msg.obj;
                        printDebugLog("handleMessage():POLLING_RECT:*************：15000ms 轮询一次   pollingRectCount:" + pollingRectCount);
                        RLayouts rLayoutsPOLLING_RECT = deepCopyByJson(mCurLayouts);
                        // The incoming list is stored as a deep copy. The caller's list itself is
                        // passed to getLayoutMessage.
                        if (isSpeakerLayout(rLayoutsPOLLING_RECT)) {
                            pollingRectCount = getSpeakingPollingCount(layoutType);
                            printDebugLog("handleMessage():POLLING_RECT:*************：演讲者布局，pollingRectCount" + pollingRectCount);
                        } else if (isFixedLayout(rLayoutsPOLLING_RECT)) {
                            pollingRectCount = getSpeakingPollingCount(layoutType);
                            printDebugLog("handleMessage():POLLING_RECT:*************：固定分屏，pollingRectCount" + pollingRectCount);
                        }

                        List<RLayoutRectOptions> tempPollingRects = new ArrayList<>();
                        RLayoutOptions rLayoutOptions1 = null;
                        if (mCurBindLayouts != null && mCurBindLayouts.size() > 0) {
                            int curBindLayoutOptionsSize = mCurBindLayouts.size();
                            // After this loop, rLayoutOptions1 holds the first non-null entry when
                            // the list has one entry, or the first entry with modeid 10001 when it
                            // has two. Otherwise it holds the last entry, which may be null, so it
                            // is null-checked below.
                            for (int i = 0; i < curBindLayoutOptionsSize; i++) {
                                rLayoutOptions1 = mCurBindLayouts.get(i);
                                if (null == rLayoutOptions1) {
                                    continue;
                                }
                                int modeid = rLayoutOptions1.getModeid();
                                if (curBindLayoutOptionsSize == 1 || (curBindLayoutOptionsSize == 2 && modeid == 10001)) {
                                    break;
                                }
                            }

                            // Windows are counted only when this entry's layoutstyle still equals
                            // the layoutType carried by the message, that is, when the split count
                            // has not changed since polling was scheduled.
                            if (rLayoutOptions1 != null && rLayoutOptions1.getLayoutstyle() == layoutType) {
                                mLogStr = !isDebug ? "" : printDebugLog("handleMessage():POLLING_RECT:分屏数 未 被变更，检测需要轮训的窗口数量:rLayoutOptions:" + rLayoutOptions1.toString());
                                List<RLayoutRectOptions> rects = rLayoutOptions1.getRects();
                                if (rects != null && rects.size() > 0) {
                                    for (int j = 0; j < rects.size(); j++) {
                                        RLayoutRectOptions curRect = rects.get(j);
                                        if (null == curRect) {
                                            log.E("handleMessage():POLLING_RECT:窗口curRect 【" + j + "】 is null");
                                            continue;
                                        }
                                        int rectType = curRect.getRecttype();
                                        // Each TERM window is one slot that is not polled. For
                                        // example, layoutType 9 with a count of 9 and two TERM
                                        // windows leaves 7 polling windows, so the start index
                                        // below is 9 - 7 = 2.
                                        if (rectType == BindLayoutUtil2.RectType.TERM.getType()) {
                                            mLogStr = !isDebug ? "" : printDebugLog("handleMessage():POLLING_RECT:窗口curRect:" + curRect.toString());
                                            pollingRectCount = pollingRectCount - 1;
                                            tempPollingRects.add(curRect);
                                        }
                                    }
                                } else {
                                    printDebugLog("handleMessage():POLLING_RECT:分屏数 未 被变更，布局窗口个数为0");

                                }
                            } else {
                                printDebugLog("handleMessage():POLLING_RECT:rLayoutOptions is null or 分屏被变更");
                            }
                        } else {
                            log.E("bindSpeakerModeLayout():mCurBindLayout2s is null or size <=0");
                        }

                        printDebugLog("handleMessage():POLLING_RECT: 检测需要轮训的参会人::pollingRectCount:" + pollingRectCount);
                        List<MemberInfo> mAllPollingMemberList = null;
                        // With no free polling window, no member list is fetched and the page does
                        // not advance. The next round is still scheduled.
                        if (pollingRectCount > 0) {
                            int pollingRectStartIndex = layoutType - pollingRectCount;
                            mAllPollingMemberList = BindLayoutUtil2.getInstance().getAllPollingMemberListForLayout(false, tempPollingRects, pollingRectStartIndex);
                        }

                        printDebugLog("handleMessage():POLLING_RECT:轮询窗口 pollingRectCount：" + pollingRectCount);
                        if (mAllPollingMemberList != null && mAllPollingMemberList.size() > 0 && pollingRectCount > 0) {
                            // Paging happens only when there are more candidates than windows.
                            // With equal or fewer members, everyone is already visible.
                            if (mAllPollingMemberList.size() > pollingRectCount) {//手动轮询，人数要比窗口多才轮询
                                mPollingCurPage++;
                                printDebugLog("handleMessage():POLLING_RECT:轮询的参会人数量：" + mAllPollingMemberList.size() + " > 轮询窗口 ：" + pollingRectCount + ", layoutType:" + layoutType + " mPollingCurPage:" + mPollingCurPage);
                                if (mScreenSize == 2 && mCurBindLayouts != null && mCurBindLayouts.size() > 0) {
                                    RLayoutOptions layoutOptions = null;
                                    RLayoutRectOptions layoutRectOptions = null;
                                    for (int j = 0; j < mCurBindLayouts.size(); j++) {
                                        layoutOptions = mCurBindLayouts.get(j);
                                        if (layoutOptions == null || layoutOptions.getRects() == null || layoutOptions.getRects().size() <= 0) {
                                            continue;
                                        }
                                        if (layoutOptions.getModeid() == 10002) {
                                            layoutRectOptions = layoutOptions.getRects().get(0);
                                            break;
                                        }
                                    }
                                }
                                List<RLayoutOptions> rLayoutBingList = mCurBindLayouts;
                                List<RLayoutOptions> closeRects = closeRects("handleMessage", rLayoutOptions, mCurBindLayouts);
                                List<RLayoutOptions> closeRects1 = closeRects1("handleMessage", rLayoutOptions, mCurBindLayouts);
                                notifyUpdateBindLayout("handleMessage():POLLING_RECT", 0, rLayoutBingList, closeRects, closeRects1);
                            } else {
                                log.E("handleMessage():POLLING_RECT: 参会人数量：" + mAllPollingMemberList.size() + " < 轮询窗口 ：" + pollingRectCount + ", 不轮训");
                            }
                        } else {
                            log.E("handleMessage():POLLING_RECT: 参会人为 0 or pollingRectCount <= 0,不轮训");
                        }
                        // Any pending polling message is removed before a new one is posted, so at
                        // most one polling round is queued at a time. Without this, each extra
                        // trigger would start another 15000 ms chain.
                        removeMessages(100);
                        Message msgPolling = new Message();
                        msgPolling.what = 100;
                        // The next round starts from the count reached in this round, after the
                        // TERM-window subtraction. Only the speaker and fixed layouts recompute it
                        // from layoutType.
                        msgPolling.arg1 = pollingRectCount;
                        msgPolling.arg2 = layoutType;
                        msgPolling.obj = pollingRLayouts;
                        sendMessageDelayed(msgPolling, 15000L);
                        break;
                    case 102://CHANGE_SPEAKING
                        HandlerMsg handlerMsg = (HandlerMsg) msg.obj;
                        List<RLayoutOptions> rLayoutOptions3 = (List<RLayoutOptions>) handlerMsg.object1;
                        MemberInfo popupTermInfo = (MemberInfo) handlerMsg.object2;
                        changedSpeakingTerm1(isAutoLayout, mSpeakInfo, popupTermInfo, mLayoutMessage);
                        break;

                    case 103://CHANGE_MUTE
                        int muteType = msg.arg1;
                        int mutedTermId = msg.arg2;
                        changedMicStatus1(muteType, mutedTermId);
                        break;
                    case 104://CHANGE_CAMERA_STATUS
                        List<RLayoutOptions> camera = (List<RLayoutOptions>) msg.obj;
                        int termId = msg.arg1;
                        int runType = msg.arg2;
                        changedCameraStatus1(termId, camera, runType);
                        break;
                    case 105://CHANGE_FOCUS_STATUS
                        SrcidMemeber srcidmemeber = (SrcidMemeber) msg.obj;
                        // The previous focus is deep-copied so it still describes the old focus
                        // after mFocusInfo is replaced or cleared. Both the duplicate check and
                        // the cancel or change calls use this copy.
                        MemberInfo oldData = BindLayoutUtil2.getInstance().deepCopyByJson(mFocusInfo);
                        boolean isHasFocus = false;
                        if (oldData != null && oldData.getTermid() > 0) {
                            isHasFocus = true;
                        }
                        int temID = -1;
                        if (srcidmemeber != null && srcidmemeber.getTermId() > 0) {
                            if (srcidmemeber != null && srcidmemeber.getTermId() > 0) {
                                printDebugLog("changedFocus()焦点变更:" + "temID:" + srcidmemeber.getTermId());
                            }
                            temID = (srcidmemeber == null) ? -1 : srcidmemeber.getTermId();
                            // A repeated notice for the current focus returns at once, with no
                            // rebind.
                            if (isHasFocus) {
                                if (oldData != null && oldData.getTermid() == temID) {
                                    log.E("changedFocus():.变更的焦点 为当前 焦点，不处理");
                                    return;
                                }
                            }
                        } else {
                            printDebugLog("changedFocus():焦点变更，srcidmemeber is null ，or termid 《=0");
                            mLockRectId = -1;
                        }
                        MemberInfo newFocusInfo = getMemberInfo(temID);
                        LayoutMessage layoutMessageFocus = mLayoutMessage;
                        List<RLayoutOptions> layoutOptionsFocus = (layoutMessageFocus == null) ? null : layoutMessageFocus.getLayoutBindList();
                        if (newFocusInfo == null) {
                            mFocusInfo = null;
                            mFocusTermID = -1;
                            cancledFocus(isAutoLayout, layoutOptionsFocus, oldData);
                        } else {
                            writeLogToFile("通知更新：焦点变更 newFocusInfo：" + newFocusInfo.toString());
                            // In chairman mode the focus fields are not updated here. The whole
                            // layout is rebuilt from the current layouts and the snapshot taken at
                            // the start.
                            if (isChairmanMode) {
                                printDebugLog("CHANGE_FOCUS_STATUS():焦点变更:主席模式：调用内部 重新绑定" + (mCurSRLayuotList == null ? "mCurSRLayuotList is null !!!" : mCurSRLayuotList.toString()));
                                getLayoutMessage(":CHANGE_FOCUS_STATUS 主席模式", ismRollCall, mCurLayouts, isChairmanMode, srLayoutInfos);
                                bindingLayoutData(":CHANGE_FOCUS_STATUS 主席模式", ismRollCall, false, mRollCallInfo, mLayoutMessage);
                            } else {
                                mFocusInfo = newFocusInfo;
                                mFocusTermID = temID;
                                changedMemList_FromFocus(isAutoLayout, layoutOptionsFocus, oldData, newFocusInfo);
                                removeTerm_FromAutoMemberList("CHANGE_FOCUS_STATUS", newFocusInfo.getTermid());
                                bindingLayoutData("CHANGE_FOCUS_STATUS", ismRollCall, false, mRollCallInfo, layoutMessageFocus);
                            }
                        }
                        break;
                    case 106://UPDATE_TERM
                        HandlerMsg handlerMsg2 = (HandlerMsg) msg.obj;
                        RLayouts rLayouts = (RLayouts) handlerMsg2.getObject1();
                        boolean isJoin = handlerMsg2.getMsgBoolean1();
                        MemberInfo member = (MemberInfo) handlerMsg2.getObject2();
                        // Membership is updated first, so the layout message receives a copy of
                        // the member list that already includes the join or leave.
                        changedMemData_FromTermJoinOrLeave(rLayouts, isJoin, member);
                        if (mLayoutMessage != null) {
                            mLayoutMessage.setChangeRLayout(rLayouts);
                            mLayoutMessage.setAllMemberList(BindLayoutUtil2.getInstance().deepCopyByJson(mAllMemberList));
                        }
                        termJoinOrLeave1(rLayouts, isJoin, member, mLayoutMessage);
                        break;
                    case 108://KEYDOWN_MUTE_ALL
                        Boolean isMute = (Boolean) msg.obj;
                        int operTermid = msg.arg1;
                        updateAllTermMute1(isMute, operTermid);
                        break;
                    case 107://CHANGE_SHARE
                        int sharingTermID = msg.arg1;
                        MemberInfo sharingTermMember = (MemberInfo) msg.obj;
                        // The member sent with the message is kept. It is used directly as the
                        // sharing term when its id matches sharingTermID; otherwise the term is
                        // looked up by id.
                        mSpecialTypeTerm = sharingTermMember;
                        // This receives the previous sharing term id, or 0 when there was none,
                        // before mSharingInfo is replaced below.
                        changedMemList_FromShared(mSharingInfo == null ? 0 : mSharingInfo.getTermid(), sharingTermID);
                        if (mSpecialTypeTerm != null && mSpecialTypeTerm.getTermid() == sharingTermID) {
                            mSharingInfo = mSpecialTypeTerm;
                        } else {
                            mSharingInfo = getMemberInfo(sharingTermID);
                        }
                        writeLogToFile("通知更新:CHANGE_SHARE：共享 mSharingInfo:" + (mSharingInfo == null ? " is null !!!" : mSharingInfo.toString()));
                        mLogStr = !isDebug ? "" : printDebugLog("CHANGE_SHARE：共享:" + (mSharingInfo != null ? mSharingInfo.toString() : " is null !!!"));

                        //记录是否有共享
                        if (sharingTermID <= 0) {
                            mShareRectId = -1;
                            if (mSharingInfo != null) {
                                mSharingInfo.setShare(false);
                            }
                            if (mFocusInfo != null && mFocusInfo.isShare()) {
                                mFocusInfo.setShare(false);
                            }

                            if (mSpeakInfo != null && mSpeakInfo.isShare()) {
                                mSpeakInfo.setShare(false);
                            }

                        } else {

                            if (mSharingInfo != null) {
                                mSharingInfo.setShare(true);
                            }
                            if (mFocusInfo != null && mFocusInfo.getTermid() == sharingTermID) {
                                mFocusInfo.setShare(true);
                            }

                            if (mSpeakInfo != null && mSpeakInfo.getTermid() == sharingTermID) {
                                mSpeakInfo.setShare(true);
                            }
                        }


                        if (isChairmanMode) {
                            getLayoutMessage(":changedShare", ismRollCall, mCurLayouts, isChairmanMode, srLayoutInfos);
                            bindingLayoutData(":changedShare", false, false, null, mLayoutMessage);
                        } else {
                            // Outside chairman mode only the end of sharing triggers a rebind
                            // here, and on a two-screen setup even that is skipped.
                            if (mScreenSize == 2 && sharingTermID <= 0) {
                                return;
                            }
                            if (sharingTermID <= 0) {
                                bindingLayoutData("CHANGE_SHARE", false, false, null, mLayoutMessage);
                            }
                        }
                        break;
                    case 113://FINISH_ROllCALL_FOR_FOCUS_NOTIFY
                        writeLogToFile("BindMemberlist..通知更新：点名结束");

                        if (mLayoutMessage != null) {
                            mLayoutMessage.setIsRollCall(false);
                            mLayoutMessage.setRollCallInfo(null);
                        }
                        // The roll-call member is added back to the member list when it is not the
                        // focus term, or when a speaker exists and it is not the speaker.
                        if(mRollCallInfo!= null){
                            if(mRollCallInfo.getTermid() != mFocusTermID || (mSpeakInfo!= null && mRollCallInfo.getTermid() != mSpeakInfo.getTermid())){
                                RLayouts mRLayout2 = BindLayoutUtil2.getInstance().deepCopyByJson(mCurLayouts);
                                boolean curIsAutoLayout = isAutoLayout(mRLayout2);
                                changedMemList_FromAdd(curIsAutoLayout, mRLayout2, getLayoutModeRect(geteLayoutType(mCurLayouts)), mRollCallInfo)  ;
                            }
                        }
                        // This is cleared before the rebind, so the binding below runs without a
                        // roll-call member.
                        mRollCallInfo = null;
                        getLayoutMessage(":点名 FINISH_ROllCALL_FOR_FOCUS_NOTIFY", ismRollCall, mCurLayouts, isChairmanMode, srLayoutInfos);
                        bindingLayoutData("点名 FINISH_ROllCALL_FOR_FOCUS_NOTIFY", ismRollCall, false, mRollCallInfo, mLayoutMessage);
                        break;
                    case 109://UPDATE_TERM_NAME
                        MemberInfo member2 = (MemberInfo) msg.obj;
                        updateTermName1(member2);
                        break;
                    case 110://CHANGE_AUDIODEVICES_STATUS
                        MemberInfo changeAudioDevices = (MemberInfo) msg.obj;
                        updateTermAudioDevicesStatus1(changeAudioDevices);
                        break;
                    case 111://CHANGE_CAMERADEVICES_STATUS
                        MemberInfo changeCameraDevices = (MemberInfo) msg.obj;
                        int cameraStatus = msg.arg1;
                        boolean isCameraJoin = false;
                        // Only status 1 means the camera device joined. Any other value removes
                        // it.
                        if (cameraStatus == 1) {
                            isCameraJoin = true;
                        }
                        addOrRemoveCameraDevices1(isCameraJoin, changeCameraDevices);
                        break;
                    case 112://CHANGE_TERM_VIDEOSOURCEPRIORITY_STATUS
                        MemberInfo changeTermVideoSource = (MemberInfo) msg.obj;
                        updateTermVideoSourcePriority1(changeTermVideoSource);
                        break;
                }
            }

        };
    }
}
