package org.fenratia.huijian.business.srmeeting.util;

import android.content.Context;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;

/**
 * Binds terminals to layout windows. The priority list, the last auto page and the appointed and
 * priority rects are kept between calls.
 */
public class BindLayout2 {

    SRLog log = new SRLog(BindLayout2.class.getName(), 5);
    private Context mContext;
    private boolean isDebug = true;

    private MemberInfo mRollCallInfo;
    private MemberInfo mSpeakInfo;
    private MemberInfo mLocalInfo;
    private MemberInfo mSpecialTypeTerm;

    /**
     * -1 means no auto page has been recorded, which forces a rebuild on page 0.
     */
    private int mAutoModeCurPage = -1;
    private RLayouts mCurLayouts = null;
    private int mScreenSize = 0;
    private List<RList> mRList = null;

    private int mFocusTermID = -1;
    private int mSelfTermID = -1;

    private List<RLayoutRectOptions> mAppointMemberList = null;
    private List<RLayoutRectOptions> mRTermList = null;
    private List<MemberInfo> mSpeakHistoryList = null;
    private List<MemberInfo> mMemberInfoList = null;
    private List<MemberInfo> mAutomemberInfoList = null;

    private boolean isChairmanMode = false;
    private String mLogStr = "";

    /**
     * 计算布局各窗口的绑定
     * @param isChangedChairMode 主席模式是否被变更
     * @param isForceLayoutChange 是否强制按布局变更处理
     * @param isAuxiliaryScreen 本地是否是辅屏
     * @param isAutoLayout 是否自动布局
     * @param changeLayout 变更后的布局
     * @param layoutMessage 布局消息
     * @param bindLayout2 当前绑定布局
     * @param auxBindLayout2 辅屏绑定布局
     * @return 绑定后的窗口列表
     */
    private List<RLayoutRectOptions> bindTermToLayout(boolean isChangedChairMode,boolean isForceLayoutChange,boolean isAuxiliaryScreen,boolean isAutoLayout,RLayout changeLayout, LayoutMessage layoutMessage, RLayoutOptions bindLayout2, RLayoutOptions auxBindLayout2) {

        // Returns null when changeLayout or its sorted rects are null. The loop adds no entry for
        // a window whose rect is null.
        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():isChangedChairMode:" + isChangedChairMode +
                " isAuxiliaryScreen:" + isAuxiliaryScreen + " isAutoLayout:" + isAutoLayout);


        if (changeLayout == null) {
            log.E("bindTermToLayout(): changeLayout is null");
            return null;
        }

        // changePage stays -1 outside auto layout, so every changePage == 0 test is paired with
        // !isAutoLayout.
        int changePage = -1;
        if(isAutoLayout){
            changePage = changeLayout.getCurrentPage();
        }
        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():changePage:" + changePage +
                " mAutoModeCurPage:" + mAutoModeCurPage);


        boolean isrollCall = false;
        boolean isGetAllMember = false;
        MemberInfo rollCallInfo = null;

        List<MemberInfo> allMemberList = null;

        if (layoutMessage != null) {
            allMemberList = layoutMessage.getAllMemberList();
            isGetAllMember = layoutMessage.getIsGetAllMember();

            isrollCall = layoutMessage.isIsRollCall();
            rollCallInfo = layoutMessage.getRollCallInfo();
            writeLogToFile("bindTermToLayout():参会人个数:" + (allMemberList == null ? 0 : allMemberList.size()) + "  isrollCall:" + isrollCall + "  rocallInfo:" + rollCallInfo + " isGetAllMember:" + isGetAllMember);


        } else {
            printDebugLog("bindTermToLayout(): layoutMessage is null !!!");
        }

        int layoutType = changeLayout.getLayoutstyle();
        int modeId = changeLayout.getModeid();

        List<RLayoutRect> changeLayoutRects = changeLayout.getRects();
        // Windows are ordered by size level, and curBindRects is sorted the same way, so the same
        // rectIndex points at matching windows in both lists. changeLayoutRects must hold at least
        // layoutType entries, because it is indexed up to layoutType - 1.
        changeLayoutRects = sortLayoutForSizeLevel(changeLayoutRects);
        if (changeLayoutRects == null) {
            log.E("bindTermToLayout(): changeLayoutRects is null");
            return null;
        }

        // 优先级列表
        if (this.mRList == null) {
            // The priority list is loaded once and cached. Only the levels of the first entry are
            // used, and rList stays null when the list is empty.
            this.mRList = RListUtil.getInstance().getRList(mContext);
        }
        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():优先级类型：:" + mRList.toString());

        List<RLevel> rList = null;
        if (mRList != null && mRList.size() > 0 && mRList.get(0) != null) {
            rList = mRList.get(0).getRList();
        }


        List<RLayoutRectOptions> changeRects = new ArrayList<RLayoutRectOptions>();//输出
        int RInRectCount = 0;//R占窗口个数
        ////////////////////////////////////////////////////////////////////////

        // 是否有共享、焦点、语音激励
        boolean isHasSharing = isHasSharing();
        boolean isHasFocus = isHasFocus();
        boolean isHasSpeaking = isHasSpeaking();


        writeLogToFile("bindTermToLayout():isHasSharing:" + isHasSharing + " isHasFocus:" + isHasFocus + " isHasSpeaking:" + isHasSpeaking);


        List<RLayoutRectOptions> RTermList = new ArrayList<RLayoutRectOptions>();
        List<MemberInfo> speakHistoryOptions = BindLayoutUtil2.getInstance().deepCopyByJson(mSpeakHistoryList);

        int speakHistoryCount = (speakHistoryOptions == null || speakHistoryOptions.size() <= 0) ? 0 : speakHistoryOptions.size();

        //记录被指定绑定的窗口
        List<RLayoutRectOptions> appointMemberList = new ArrayList<RLayoutRectOptions>();

        ///////////*******************优先级类型：检测 辅屏绑定 ***********************/////
        boolean isAlreadySeSharing = false;
        boolean isAlreadySetFocus = false;
        boolean isAlreadySetSpeaking = false;
        boolean isBindSelf = false;//是否绑定本地

        printDebugLog("bindTermToLayout():优先级类型：检测 辅屏绑定");

        //处理一下 副屏的 情况
        int bindPanelType = 10001;
        // With two screens, the first rect of the auxiliary binding is checked first. Whatever it
        // shows (sharing, local, speaker, focus) is marked as already set, so the priority pass
        // will not show it again on this screen. The rect is also kept in RTermList, which is
        // passed on to getFirstAutoMemberList.
        if (mScreenSize == 2 && auxBindLayout2 != null) {
            final List<RLayoutRectOptions> auxBindRects = auxBindLayout2.getRects();
            if (auxBindRects != null && auxBindRects.size() > 0) {
                RLayoutRectOptions auxiliaryScreenRect = auxBindRects.get(0);

                mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():auxiliaryScreenRect:" + auxiliaryScreenRect.toString());
                if (auxiliaryScreenRect != null) {
                    MemberInfo auxiliaryScreenM = null;
                    // mSpecialTypeTerm is used instead of the member lookup when its term id
                    // matches.
                    if (mSpecialTypeTerm != null && mSpecialTypeTerm.getTermid() == auxiliaryScreenRect.getTermid()) {
                        auxiliaryScreenM = mSpecialTypeTerm;
                    } else {
                        auxiliaryScreenM = getMemberInfo(auxiliaryScreenRect.getTermid());
                    }

                    if (auxiliaryScreenM != null) {
                        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():auxiliaryScreenM:" + auxiliaryScreenM.toString());
                        //绑定辅屏
                        int recttype = auxiliaryScreenRect.getRecttype();

                        if (recttype == BindLayoutUtil2.RectType.SHARING.getType()) {
                            isAlreadySeSharing = true;
                            bindPanelType = 10001;
                        } else {
                            if (recttype == BindLayoutUtil2.RectType.LOCAL.getType()) {
                                isBindSelf = true;
                                bindPanelType = 10002;
                            }

                            if (recttype == BindLayoutUtil2.RectType.SPEAKER.getType()) {
                                isAlreadySetSpeaking = true;
                            }

                            if (recttype == BindLayoutUtil2.RectType.FOCUS.getType()) {
                                isAlreadySetFocus = true;
                            }
                        }


                        // A shared member never marks local, speaker or focus, and a sharing rect
                        // does not mark the speaker.
                        if (!auxiliaryScreenM.isShare()) {
                            if (auxiliaryScreenM.isSelf()) {
                                isBindSelf = true;
                                bindPanelType = 10002;
                            }

                            if (mSpeakInfo != null && auxiliaryScreenM.getTermid() == mSpeakInfo.getTermid()) {
                                if (recttype != BindLayoutUtil2.RectType.SHARING.getType())
                                    isAlreadySetSpeaking = true;
                            }

                            if (auxiliaryScreenM.getTermid() == BindLayoutUtil2.getInstance().getFocusTermId()) {
                                isAlreadySetFocus = true;
                            }
                        }

                    } else {
                        printDebugLog("bindTermToLayout():auxiliaryScreenM is null!!!");
                    }


                    RTermList.add(auxiliaryScreenRect);
                }


            }

        }

        writeLogToFile("bindTermToLayout():isAlreadySeSharing:" + isAlreadySeSharing + " isAlreadySetFocus:" + isAlreadySetFocus
                + " isAlreadySetSpeaking:" + isAlreadySetSpeaking + " isBindSelf:" + isBindSelf);


        //通过 本地是不是 辅屏判断绑定
        int localPanelType = isAuxiliaryScreen ? 10002 : 10001;

        //获取当前 是否 固定分屏数布局
        RLayoutOptions curBindLayout = null;
        // The saved binding is read from the binding of whichever screen this is.
        if (isAuxiliaryScreen) {
            //本地是辅屏，取 辅屏的绑定分屏
            curBindLayout = BindLayoutUtil2.getInstance().deepCopyByJson(auxBindLayout2);
        } else {
            curBindLayout = BindLayoutUtil2.getInstance().deepCopyByJson(bindLayout2);
        }


        ////////////////////////////////////////////////////////////////////////


        /*
         *  计算 窗口 类型数值
         * */
        int otherRInRectCount = 0;
        int autoRectCount = 0; //自动终端窗口个数
        int pollingRectCount = 0; //轮询终端窗口个数
        int appointRectCount = 0; //指定终端窗口个数
        ///////////**********计算 窗口 类型数值 指定终端列表——固定分屏*** *****////
        if (curBindLayout != null && curBindLayout.getLayoutstyle() == layoutType) {
            layoutType = getLayoutModeRect(changeLayout.getLayoutstyle());


            writeLogToFile("bindTermToLayout():固定分屏数 未 被变更，检测被指定的窗口数量，isChairmanMode:" + isChairmanMode + " isChangedChairMode:" + isChangedChairMode);

            List<RLayoutRectOptions> curBindLayoutRects = curBindLayout.getRects();

            if (curBindLayoutRects != null && curBindLayoutRects.size() > 0) {
                //从窗口列表中 取出指定的
                for (int j = 0; j < curBindLayoutRects.size(); j++) {
                    RLayoutRectOptions curRect = curBindLayoutRects.get(j);
                    if (curRect == null) {
                        log.E("bindTermToLayout():窗口curRect 【" + j + "】 is null");
                        continue;
                    }

                    int option = curRect.getRectoption();

                    //有主席时，指定的主席绑定窗口  在 卸任后 情况下
                    if (!isChairmanMode && isChangedChairMode) {
                        if (option == 6 || option == 3 || option == 1) {
                            curRect.setRectoption(3);
                            autoRectCount++;
                        }
                        continue;
                    }


                    if (option == 1) {//指定原有的数据
                        //此窗口被指定窗口
                        appointRectCount++;
                        appointMemberList.add(curRect);

                        continue;
                    }
                    if (option == 6) {
                        pollingRectCount++;
                        continue;
                    }
                    if (option == 3) {
                        autoRectCount++;
                        continue;
                    }

                }

            } else {
                printDebugLog("bindTermToLayout():固定分屏数 未 被变更，布局窗口个数为0");
            }

            // This is set only when the saved layout style matches, so a style change leaves the
            // previous value in place.
            mAppointMemberList = appointMemberList;
        } else {

            writeLogToFile("bindTermToLayout():curBindLayout2 is null or 分屏被变更");
            layoutType = getLayoutModeRect(changeLayout.getLayoutstyle());
            // With no usable saved binding, every window counts as an auto window.
            autoRectCount = layoutType;//自动终端窗口个数
            resetRectId();
        }

        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():窗口类型数据：layoutType:" + layoutType + " autoRectCount:" + autoRectCount + " pollingRectCount:" + pollingRectCount + " appointRectCount:" + appointRectCount + " speakHistoryCount:" + speakHistoryCount);


        ////////////////////////////////////////////////////////////////////////
        //检测分屏是否被改变
        List<RLayoutRectOptions> curBindRects = curBindLayout != null ?  curBindLayout.getRects() : null;
        curBindRects = sortBindRectsForSizeLevel(curBindRects);

        boolean  isLayoutChange = true;

        int rectIndex = 0; //当前窗口角标号
        int RRectBindCount = 0;//R绑定窗口个数
        int appointRRectCount = 0;//指定窗口中R的个数

        int RTermCount = 0;//R总人数


        List<MemberInfo> autoMemberList = null;

        // 如果布局发生改变，不使用 之前固定分屏的 绑定
        if(bindLayout2 == null || bindLayout2.getLayoutstyle() != layoutType || isForceLayoutChange){
            isLayoutChange = true;
        }else{
            isLayoutChange = false;
        }

        //// 窗口优先级绑定
        //计算 R占窗口个数
        RInRectCount = getRInRectCount(isrollCall, rollCallInfo);

        writeLogToFile("bindTermToLayout():优先级类型：获取R占窗口个数 RInRectCount：" + RInRectCount + "  changePage:" + changePage + " layoutType:" + layoutType + " isLayoutChange:" + isLayoutChange);
        writeLogToFile("bindTermToLayout():当前窗口绑定 curBindRects：" + (curBindRects == null ? " is null " : curBindRects.toString()));
        //优先级占窗口绑定
        int RTermCr = 0;
        boolean isFirstShowSpeakHistory = false;
        boolean isBindLocal = false;
        int autoBindIndex = 0;
        // Each window takes at most one priority level. RTermCr records the level where the scan
        // stopped, and the next window resumes there. A level already shown is then skipped
        // through its isAlreadySet flag, so sharing, focus, speaker and local each appear at most
        // once.
        for (rectIndex = 0; rectIndex < layoutType; rectIndex++) {

            RLayoutRectOptions curRect = new RLayoutRectOptions();

            printDebugLog("bindTermToLayout():******* 窗口【" + rectIndex + "】");

            // A fresh window takes the rect id and size level from changeLayout and starts as an
            // auto window.
            if(isLayoutChange || (curBindRects == null || curBindRects.size() <= 0)){
                printDebugLog("bindTermToLayout():布局变更 || 当前无绑定数据");

                curRect = new RLayoutRectOptions();
                RLayoutRect rLayoutRect = changeLayoutRects.get(rectIndex);

                if(rLayoutRect == null){
                    log.E("bindTermToLayout():窗口 rLayoutRect 【" + rectIndex + "】 is null");
                    continue;
                }

                curRect.setRectid(rLayoutRect.getRectid());
                curRect.setSizeLevel(rLayoutRect.getSizeLevel());
                //当前无绑定数据，设为自动窗口
                curRect.setRectoption(3);
            }else{
                printDebugLog("bindTermToLayout():布局未变更 || 当前有绑定数据");

                // Beyond the saved rects, the empty options object created at the top of this
                // iteration is used.
                if(rectIndex < curBindRects.size()){
                    curRect = curBindRects.get(rectIndex);
                }

                if(curRect == null){
                    log.E("bindTermToLayout():窗口curRect 【" + rectIndex + "】 is null");
                    continue;
                }

                int rectOption = curRect.getRectoption();

                // An appointed window is not rebound. Its type counts against the priority share
                // and is marked as already shown.
                if(rectOption == 1){
                    printDebugLog("bindTermToLayout():窗口 是 指定窗口 【" + rectIndex + "】");
                    //此窗口被指定窗口
                    if (curRect.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType()) {
                        appointRRectCount += 1;
                        isAlreadySeSharing = true;
                    } else if (curRect.getRecttype() == BindLayoutUtil2.RectType.FOCUS.getType()) {
                        appointRRectCount += 1;
                        isAlreadySetFocus = true;
                    }

                    if (curRect.getRecttype() == BindLayoutUtil2.RectType.SPEAKER.getType()) {
                        appointRRectCount += 1;
                        isAlreadySetSpeaking = true;

                    }

                    if (curRect.getRecttype() == BindLayoutUtil2.RectType.LOCAL.getType()) {
                        appointRRectCount += 1;
                        isBindSelf = true;
                    }

                    continue;
                }else if(rectOption == 6){
                    printDebugLog("bindTermToLayout():窗口 是 轮询窗口 【" + rectIndex + "】");
                }
            }

            curRect.setIsR(0);

            // This is recomputed on every window, because appointRRectCount grows as appointed
            // windows holding priority types are met. For example, 3 priority windows with 1
            // appointed sharing window leaves 2 for the priority pass.
            otherRInRectCount = RInRectCount - appointRRectCount;

            writeLogToFile("bindTermToLayout():111 RInRectCount:" + RInRectCount + " appointRRectCount:" + appointRRectCount + " " +
                    " otherRInRectCount:" + otherRInRectCount);

            writeLogToFile("bindTermToLayout():111 allMemberList.size:" + (allMemberList == null ? 0 : allMemberList.size()));



            // Priority types may take a window on the auxiliary screen, when only one participant
            // exists, or while fewer than otherRInRectCount are bound and rList covers this index.
            // In auto layout they appear only on page 0.
            boolean canShowR = false;
            if (isAuxiliaryScreen) {
                //辅屏
                canShowR = true;
            }else if(allMemberList != null && allMemberList.size() == 1){
                //只有一个人
                canShowR = true;
            }else if(RRectBindCount < otherRInRectCount &&  rList != null && rList.size() > 0 &&
                    rectIndex < rList.size() && (!isAutoLayout || (isAutoLayout && changePage == 0))){//开启R
                canShowR = true;
            }
            if (canShowR) {

                int  RListSize = rList.size();
                mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():RRectBindCount:" + RRectBindCount +" autoRectCount:" +autoRectCount+
                        " otherRInRectCount:" + otherRInRectCount);

                //获取优先绑定列表，每个窗口最多处理一个优先级
                for (int i = RTermCr; i < RListSize; i++) {
                    RLevel rLevel = rList.get(i);
                    if (rLevel != null) {

                        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():mScreenSize:" + mScreenSize + ", 窗口【" + rectIndex + "】优先级【" + i + "】");

                        int rLevelType = rLevel.getType();
                        //通过判断绑定的类型顺序、是否已被绑定，来判断是否绑定

                        if (rLevelType == 0 && isHasSharing) {
                            // 共享
                            if(isAlreadySeSharing){
                                RTermCr = i;
                                continue;
                            }

                            if (RRectBindCount < autoRectCount) {
                                writeLogToFile("bindTermToLayout():mScreenSize:" + mScreenSize + ", 窗口【" + rectIndex + "】优先级【" + i + "】...有共享，显示..共享");

                                //显示共享
                                setPanelToSharing(localPanelType, curRect);

                                changeRects.add(curRect);

                                RRectBindCount += 1;
                                isAlreadySeSharing = true;
                            }

                            RTermCr = i;
                            break;
                        } else if (rLevelType == 1 && isHasFocus) {
                            // 焦点
                            if(isAlreadySetFocus){
                                RTermCr = i;
                                continue;
                            }

                            if (RRectBindCount < autoRectCount) {
                                writeLogToFile("bindTermToLayout():mScreenSize:" + mScreenSize + ", 窗口【" + rectIndex + "】优先级【" + i + "】...有焦点，显示..焦点");

                                //设置焦点到窗口
                                boolean isFocusSelf = setPanelToFocus(localPanelType, curRect);
                                // When focus and speaker are the same terminal, showing the focus
                                // also counts as showing the speaker.
                                isAlreadySetSpeaking = isEquleFocusAndSpeaker() ? isEquleFocusAndSpeaker() : isAlreadySetSpeaking;
                                isBindSelf = isBindSelf ? isBindSelf : isFocusSelf;
                                changeRects.add(curRect);

                                RRectBindCount += 1;
                                isAlreadySetFocus = true;
                            }

                            // Focus and speaker enter RTermList and RTermCount even when no window
                            // was left for them.
                            RTermList.add(curRect);

                            RTermCount++;

                            RTermCr = i;
                            break;
                        } else if (rLevelType == 2 && isHasSpeaking) {
                            // 语音激励
                            if(isAlreadySetSpeaking){
                                RTermCr = i;
                                continue;
                            }

                            if (RRectBindCount < autoRectCount) {
                                writeLogToFile("bindTermToLayout():mScreenSize:" + mScreenSize + ", 窗口【" + rectIndex + "】优先级【" + i + "】...有语音激励，显示..语音激励 ");
                                //设置语音激励到窗口
                                boolean isSpeakerSelf = setPanelToSpeaker(localPanelType, curRect);
                                isBindSelf = isBindSelf ? isBindSelf : isSpeakerSelf;

                                changeRects.add(curRect);

                                RRectBindCount += 1;

                                isAlreadySetSpeaking = true;
                            }

                            RTermList.add(curRect);

                            RTermCount++;

                            RTermCr = i;
                            break;

                        } else if (rLevelType == 3) {
                            log.E("bindTermToLayout():isBindSelf:" + isBindSelf);
                            //本地
                            if(!isBindSelf){
                                if (RRectBindCount < autoRectCount) {
                                    writeLogToFile("bindTermToLayout():mScreenSize:" + mScreenSize + ", 窗口【" + rectIndex + "】优先级【" + i + "】...，显示..本地 mSelfTermID:" + mSelfTermID);
                                    //绑定本地
                                    mLocalInfo = getMemberInfo(mSelfTermID);

                                    // bindPanelType becomes 10002 when the auxiliary rect holds
                                    // local or the local member.
                                    setPanelToTerm(bindPanelType, curRect, BindLayoutUtil2.RectType.LOCAL.getType(), mLocalInfo);
                                    changeRects.add(curRect);

                                    RRectBindCount += 1;
                                    isBindSelf = true;
                                    isBindLocal = true;
                                }

                                RTermList.add(curRect);
                            }else{
                                // Local is normally skipped once it is bound. The exception is
                                // when the auxiliary screen already holds local and the only
                                // participant is the local one: the main screen then shows local
                                // too, at most once.
                                if(bindPanelType != 10002 || isBindLocal || allMemberList == null || allMemberList.size() != 1){
                                    RTermCr = i;
                                    continue;
                                }
                                writeLogToFile("bindTermToLayout():辅屏已绑定本地 & 参会人只有自己时，主屏同时显示本地：mSelfTermID:" + mSelfTermID);
                                if (RRectBindCount < autoRectCount) {
                                    //绑定本地
                                    mLocalInfo = getMemberInfo(mSelfTermID);

                                    setPanelToTerm(10001, curRect, BindLayoutUtil2.RectType.LOCAL.getType(), mLocalInfo);
                                    changeRects.add(curRect);

                                    RRectBindCount += 1;
                                    isBindLocal = true;
                                }
                            }

                            RTermCount++;

                            RTermCr = i;
                            break;
                        } else {
                            RTermCr = i;
                            continue;

                        }
                    } else {
                        RTermCr = i;
                    }

                }

                writeLogToFile("bindTermToLayout():RTermList:" + RTermList.toString());

                writeLogToFile("bindTermToLayout():RRectBindCount:" + RRectBindCount + " autoRectCount:" + autoRectCount + " RTermCount:" + RTermCount + "  otherRInRectCount:" + otherRInRectCount);

                mRTermList = RTermList;

                // When only one participant exists, the first window ends after the priority pass.
                if(allMemberList != null && allMemberList.size() == 1 && rectIndex == 0){
                    writeLogToFile("bindTermToLayout(): 只有本地一个人!!!");
                    continue;
                }

                // A window goes on to the member fill below only when more priority windows are
                // bound than the reserved share and fewer than autoRectCount. Otherwise this
                // iteration ends here.
                if (RRectBindCount <= otherRInRectCount) {
                    writeLogToFile("bindTermToLayout(): RRectBindCount <= otherRInRectCount !!!");
                    continue;
                }
                if (RRectBindCount >= autoRectCount) {
                    writeLogToFile("bindTermToLayout(): R 已绑定使用窗口 》=可以使用窗口 RList 绑定完成");
                    continue;
                }
            }

            // 参会人只有一个
            if(allMemberList != null && allMemberList.size() == 1){
                writeLogToFile("bindTermToLayout(): 只有本地一个人");

                setPanelToDefault(curRect);
                changeRects.add(curRect);
                continue;
            }



            writeLogToFile("bindTermToLayout(): speakHistoryList:" + (speakHistoryOptions == null ? "" : speakHistoryOptions.toString()));


            // 语音激励历史记录
            if ((!isAutoLayout || (isAutoLayout && changePage == 0)) && speakHistoryOptions != null && speakHistoryOptions.size() > 0 && !isFirstShowSpeakHistory) {
                boolean isLastSpeakIsFocus = false;

                for (int q = 0; q < speakHistoryOptions.size(); q++) {
                    MemberInfo memberInfo = speakHistoryOptions.get(q);

                    if (memberInfo != null && (memberInfo.getTermid() == mFocusTermID || (mRollCallInfo != null && mRollCallInfo.getTermid() == memberInfo.getTermid()))) {
                        log.E("语音激励历史记录 是焦点 || 是被点名人，continue");

                        //如果最后一个是焦点，则 成员列表 中 需要减一
                        if (speakHistoryOptions.size() == 1 || q == speakHistoryOptions.size() - 1) {//上次发言人是焦点
                            isLastSpeakIsFocus = true;
                            speakHistoryCount--;
                        }
                    } else {
                        //设置到窗口
                        setPanelToTerm(bindPanelType, curRect, BindLayoutUtil2.RectType.TERM.getType(), memberInfo);
                        changeRects.add(curRect);
                    }

                    if(q == speakHistoryOptions.size() - 1){
                        isFirstShowSpeakHistory = true;
                    }

                }
                if (!isLastSpeakIsFocus) {
                    continue;
                }
                log.E("语音激励历史记录时焦点，执行绑定 自动终端");

            } else {
                log.E("bindTermToLayout()::speakHistoryList is null !!!");
            }


            // On later auto pages the speak history reserves no windows.
            if (isAutoLayout && changePage > 0) {
                speakHistoryCount = 0;
            }
            // Windows left for auto members equal the window count minus the higher-priority ones.
            // For example, 9 windows with 1 appointed, 2 priority and 3 history leave 6 high-level
            // windows and 3 auto windows.
            int highLevelCount = appointRectCount + RRectBindCount + speakHistoryCount;

            writeLogToFile("bindTermToLayout():highLevelCount:" + highLevelCount + " layoutType:" + layoutType
                    + " appointRectCount:" + appointRectCount + " RRectBindCount:" + RRectBindCount + " speakHistoryCount:" + speakHistoryCount
                    + " pollingRectCount:" + pollingRectCount);


            //自动终端个数
            int otherAutoRectCount = layoutType - highLevelCount;

            int curLayoutType = 0;

            RLayouts curLayouts = mCurLayouts;


            // curLayoutType comes from the last layout with mode id 10001 that has rects. It stays
            // 0 when there is none, which makes the layout-style test in the rebuild rule true.
            if(curLayouts != null && isAutoLayout){
                List<RLayout> layoutList = curLayouts.getLayouts();
                RLayout curLayout = null;

                if (layoutList != null) {
                    for (int n = 0; n < layoutList.size(); n++) {
                        final RLayout curLayout2 = layoutList.get(n);

                        if (curLayout2 == null) {
                            continue;
                        }

                        List<RLayoutRect> layoutRectList = curLayout2.getRects();
                        if (layoutRectList == null || layoutRectList.size() <= 0) {
                            log.E("bindTermToLayout():layoutRectList is null or size <= 0,so return.");
                            continue;
                        }

                        int moduleId = curLayout2.getModeid();
                        if (moduleId == 10001) {
                            curLayout = curLayout2;
                        }
                    }
                }

                if(curLayout != null){
                    curLayoutType = curLayout.getLayoutstyle();
                }
            }


            writeLogToFile("bindTermToLayout(): isrollCall:" + isrollCall + "  isGetAllMember:" + isGetAllMember + "  isAutoLayout:" + isAutoLayout +
                    "  changePage:" + changePage + "  mAutoModeCurPage:" + mAutoModeCurPage + "  curLayoutType:" + curLayoutType + "  layoutType:" + layoutType +"" +
                    "  curBindRects== null:" + (curBindRects == null || curBindRects.size() <= 0) + "  isLayoutChange:" + isLayoutChange + "  pollingRectCount:" + pollingRectCount + "" +
                    "  mAutomemberInfoList:" + (mAutomemberInfoList == null ? " is null !!! " : mAutomemberInfoList.size()));

            // 需要重新构建自动列表
            boolean isRebuildAutoList = (isrollCall && changePage == 0) || isGetAllMember
                    || (isAutoLayout && changePage == 0 && (mAutoModeCurPage == -1 || curLayoutType != layoutType));

            // The saved auto members are reused only when saved rects exist. For a fixed layout,
            // the layout must also be unchanged, and the case with no polling windows and more
            // free auto windows than saved auto members is excluded.
            if (!isRebuildAutoList && curBindRects != null && curBindRects.size() > 0 && (isAutoLayout || !isLayoutChange && !(pollingRectCount == 0 && mAutomemberInfoList != null && otherAutoRectCount > mAutomemberInfoList.size()))) {
                //固定分屏

                writeLogToFile("bindTermToLayout():分屏 未 被变更，mMemberInfoList:" + (mMemberInfoList == null ? 0 : mMemberInfoList.size()));

                if (isDebug && mMemberInfoList != null) {
                    for (int l = 0; l < mMemberInfoList.size(); l++) {
                        printDebugLog("BindMemberlist..bindTermToLayout()222222:mMemberInfoList:【" + l + " 】" + mMemberInfoList.get(l).getTername() + " " + mMemberInfoList.get(l).getTermid());
                    }
                }

                if (isDebug && mAutomemberInfoList != null) {
                    for (int l = 0; l < mAutomemberInfoList.size(); l++) {
                        printDebugLog("BindMemberlist..bindTermToLayout()222222:mAutomemberInfoList:【" + l + " 】" + mAutomemberInfoList.get(l).getTername() + " " + mAutomemberInfoList.get(l).getTermid());
                    }
                }

                // The member list is built once per call and reused for later windows, with
                // autoBindIndex walking it in window order.
                if (autoMemberList == null) {
                    //获取除高优先级外的参会人列表

                    if (!isAutoLayout) {
                        // Polling windows are not filled from the saved list, so they are
                        // subtracted first. For example, 5 free windows with 2 polling leaves 3;
                        // with 2 saved members, both are taken.
                        int tempOtherAutoRectCount = otherAutoRectCount - pollingRectCount;

                        int mAutomemberInfoListSize = mAutomemberInfoList == null ? 0 : mAutomemberInfoList.size();

                        writeLogToFile("bindTermToLayout(): otherAutoRectCount：" + tempOtherAutoRectCount + " autoMemberSize:" + mAutomemberInfoListSize);

                        if (mAutomemberInfoList != null) {

                            if (tempOtherAutoRectCount <= mAutomemberInfoListSize) {
                                autoMemberList = mAutomemberInfoList.subList(0, tempOtherAutoRectCount);
                            } else {
                                autoMemberList = mAutomemberInfoList.subList(0, mAutomemberInfoListSize);
                            }

                            autoMemberList = BindLayoutUtil2.getInstance().deepCopyByJson(autoMemberList);
                        } else {
                            writeLogToFile("bindTermToLayout():分屏 未 被变更，获取除高优先级外的参会人列表");

                            autoMemberList = getFirstAutoMemberList(isAutoLayout, mAutoModeCurPage, curLayoutType, changePage, allMemberList, layoutType, highLevelCount, appointMemberList, RTermList, speakHistoryOptions);

                            if (isDebug && autoMemberList != null) {
                                for (int l = 0; l < autoMemberList.size(); l++) {
                                    log.E("bindTermToLayout()333333:autoMemberList:【" + l + " 】" + autoMemberList.get(l).getTername() + " " + autoMemberList.get(l).getTermid());
                                }
                            }

                            if (isDebug && mMemberInfoList != null) {
                                for (int l = 0; l < mMemberInfoList.size(); l++) {
                                    log.E("BindMemberlist..bindTermToLayout()3333333:mMemberInfoList:【" + l + " 】" + mMemberInfoList.get(l).getTername() + " " + mMemberInfoList.get(l).getTermid());
                                }
                            }
                        }
                    } else {

                        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout(): 自动布局第【" + changePage + "】 页 mAutoModeCurPage:" + mAutoModeCurPage);

                        autoMemberList = getBindMemberListToAutoLayout(false, mAutoModeCurPage, curLayoutType, changePage, layoutType, otherAutoRectCount);

                    }


                }

                if (isDebug && autoMemberList != null) {
                    for (int l = 0; l < autoMemberList.size(); l++) {
                        printDebugLog("bindTermToLayout()222222:autoMemberList:【" + l + " 】" + autoMemberList.get(l).getTername() + " " + autoMemberList.get(l).getTermid());
                    }
                }

                if (isDebug && mMemberInfoList != null) {
                    for (int l = 0; l < mMemberInfoList.size(); l++) {
                        printDebugLog("bindTermToLayout()33333:mMemberInfoList:【" + l + " 】" + mMemberInfoList.get(l).getTername() + " " + mMemberInfoList.get(l).getTermid());
                    }
                }


                int type = curRect.getRectoption();
                log.E("bindTermToLayout():窗口 是 自动窗口 【" + rectIndex + "】,rectOption:" + type + " autoBindIndex:" + autoBindIndex);

                // Only auto windows take the next member. Polling windows are left as they are and
                // are not added to the output here.
                if (type == 3) {

                    if (autoMemberList != null && autoMemberList.size() > 0) {
                        // Once the members run out, the remaining auto windows show the default
                        // panel.
                        if (autoBindIndex >= autoMemberList.size()) {
                            setPanelToDefault(curRect);
                            changeRects.add(curRect);
                            continue;
                        }

                        MemberInfo autoMemberObj = autoMemberList.get(autoBindIndex);
                        autoBindIndex++;
                        if (autoMemberObj != null) {
                            setPanelToTerm(localPanelType, curRect, BindLayoutUtil2.RectType.TERM.getType(), autoMemberObj);
                        } else {
                            setPanelToDefault(curRect);
                            changeRects.add(curRect);
                            continue;
                        }

                    } else {
                        setPanelToDefault(curRect);
                    }

                    mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():mScreenSize:" + mScreenSize + ", 窗口【" + rectIndex + "】 ,显示..自动： " + curRect.getNickname());

                    changeRects.add(curRect);
                } else if (type == 6) {
                    mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():窗口 是 轮询窗口 【" + rectIndex + "】");

                }


            }else{//取第一页，放入新的窗口中

                if (autoMemberList == null || autoMemberList.size() <= 0) {
                    writeLogToFile("bindTermToLayout():获取除高优先级外的参会人列表");

                    autoMemberList = getFirstAutoMemberList(isAutoLayout, mAutoModeCurPage, curLayoutType, changePage, allMemberList, layoutType, highLevelCount, appointMemberList, RTermList, speakHistoryOptions);

                    if (isDebug && autoMemberList != null) {
                        for (int l = 0; l < autoMemberList.size(); l++) {
                            log.E("BindMemberlist..bindTermToLayout()11111111:autoMemberList:【" + l + " 】" + autoMemberList.get(l).getTername() + " " + autoMemberList.get(l).getTermid());
                        }
                    }

                    if (isDebug && mMemberInfoList != null) {
                        for (int l = 0; l < mMemberInfoList.size(); l++) {
                            log.E("BindMemberlist..bindTermToLayout()11111111:mMemberInfoList:【" + l + " 】" + mMemberInfoList.get(l).getTername() + " " + mMemberInfoList.get(l).getTermid());
                        }
                    }
                }

                // When no auto windows are left, this window is not added. The padding at the end
                // may fill the gap.
                if (otherAutoRectCount != 0) {
                    if (autoMemberList != null && autoMemberList.size() > 0) {
                        if (autoBindIndex >= autoMemberList.size()) {
                            setPanelToDefault(curRect);
                            changeRects.add(curRect);
                            continue;
                        }

                        MemberInfo autoMemberObj = autoMemberList.get(autoBindIndex);
                        autoBindIndex++;
                        if (autoMemberObj != null) {

                            mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout():mScreenSize:" + mScreenSize + ", 窗口【" + rectIndex + "】 ,显示..自动： " + autoMemberObj.getTername());

                            setPanelToTerm(localPanelType, curRect, BindLayoutUtil2.RectType.TERM.getType(), autoMemberObj);
                        }else {
                            setPanelToDefault(curRect);
                        }
                    }else {
                        setPanelToDefault(curRect);
                    }
                    changeRects.add(curRect);
                }
            }
        }

        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout()::>>> rects:" + changeRects.toString());

        if (changeRects.size() > 0) {
            //参会人个数 《 窗口 存数据
            if (layoutType > changeRects.size()) {
                //窗口大于参会人
                for (int x = 0; x < layoutType; x++) {
                    if (x >= changeRects.size()) {
                        RLayoutRectOptions rect = new RLayoutRectOptions();
                        rect.setRectid(x);

                        RLayoutRect rLayoutRect = changeLayoutRects.get(x);

                        if(rLayoutRect == null){
                            log.E("bindTermToLayout():>>> 参会人 《 窗口,rLayoutRect is null");
                            continue;
                        }

                        rect.setRectid(rLayoutRect.getRectid());
                        rect.setSizeLevel(rLayoutRect.getSizeLevel());

                        setPanelToDefault(rect);
                        changeRects.add(rect);
                    }

                }
                printDebugLog("bindTermToLayout()::>>> 参会人 《 窗口");
            }
        }

        mLogStr = !isDebug ? "" : printDebugLog("bindTermToLayout()::>>>end rects:" + changeRects.toString());

        // Rect ids are adjusted for modeId only after padding, so the padded windows are included.
        changedBindLayoutsRectId(changeRects, modeId);

        writeLogToFile("bindTermToLayout():::>>>  rects:" + changeRects.toString());

        return changeRects;
    }



}
