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
import org.fenratia.srpaas.entry.SRPaneInfo;

/**
 * 分屏绑定处理
 */
public class BindLayout2 {
    SRLog log = new SRLog(BindLayout2.class.getName(), 5);
    private boolean isDebug = true;
    private int mScreenSize = 0;// 副屏状态
    private MemberInfo mSpecialTypeTerm;
    private MemberInfo mSpeakInfo;// 当前语音激励发言的通道信息
    private List<RList> mRList = null;
    private int mFocusTermID = -1;
    private List<RLayoutRectOptions> mRTermList = null;// R的终端窗口列表
    private List<MemberInfo> mSpeakHistoryList = null;// 语音激励发言历史
    private int mChairmode = 1;// 1:主席模式
    private String mLogStr = "";
    private Context mContext;

    /**
     * Chair mode binding of panes to terminals. It runs in three passes: the priority list, then
     * speech history, then automatic members. panes is changed in place and returned. It returns
     * null only when changeLayout is null. panes is read without a null check.
     */
    private List<SRPaneInfo> bindPollingChairMain(boolean isPollingAllAutoRect, RLayout changeLayout, RLayoutRectOptions auxiliaryScreenM,
                                                  RLayoutOptions curBindLayout2, List<SRPaneInfo> panes, List<MemberInfo> memberList) {// 主席模式
        printDebugLog("bindPollingChairMain(): 主席模式 绑定终端");
        if (changeLayout == null) {
            log.E("bindPollingChairMain(): 主席模式: changeLayout is null");
            return null;
        }
        int changelayoutType = changeLayout.getLayoutstyle();

        boolean isAlreadySetSharing = false;// 标识共享窗口是否已执行了绑定操作
        boolean isAlreadySetFocus = false;// 标识焦点窗口是否已执行了绑定操作
        boolean isAlreadySetSpeaking = false;// 标识语音激励窗口是否已执行了绑定操作
        List<RLayoutRectOptions> RList = new ArrayList<>();// 已绑定的窗口
        boolean isHasSharing = isHasSharing();// 是否有共享
        boolean isHasFocus = isHasFocus();// 是否有焦点
        boolean isHasSpeaking = isHasSpeaking();// 是否有语音激励窗口
        mLogStr = isDebug ? printDebugLog("bindPollingChairMain(): 主席模式:" +
                "isHasSharing:" + isHasSharing + " isHasFocus:" + isHasFocus + " isHasSpeaking:" + isHasSpeaking) : "";

        int largestRectId = getLargestPanel(changeLayout);// 尺寸最大的窗口
        boolean isAlreadySetLargestRect = false;// 标识尺寸最大的窗口是否已执行了绑定操作
        boolean isBindSelf = false;// 是否绑定了本地通道
        List<RLayoutRectOptions> termlist = new ArrayList<>();// 包含各种终端的窗口列表
        List<MemberInfo> speakHistoryList = BindLayoutUtil2.getInstance().deepCopyByJson(mSpeakHistoryList);// 语音激励历史记录
        List<Integer> appointTermidList = null;// 被指定窗口终端id
        int appointlistSize = 0;// 被指定窗口数量
        // Rect id for panes bound from here on. It starts at 10001 and becomes 10002 when the
        // local channel sits on the auxiliary screen. Sharing, focus and speaker binds always use
        // 10001.
        int rectId = 10001;// 辅屏绑定窗口所用id
        if (speakHistoryList != null && speakHistoryList.size() > 0) {
            int size = speakHistoryList.size();
        }
        int POLLING = BindLayoutUtil2.RectType.POLLING.getType();// 轮询窗口
        int TYPE_unknow = BindLayoutUtil2.TermType.TYPE_unknow.getType();// 未知
        if (isDebug) {
            printDebugLog("bindPollingChairMain(): 主席模式:" +
                    "panes:" + (panes == null ? " is null " : panes.toString()));
        }
        int paneSize = panes.size();
        int autoRectCount = 0;// 轮询窗口数量
        // First pass: read what the panes already show and set the "already shown" flags, so each
        // kind of content is bound at most once. autoRectCount counts panes free for polling.
        // These are optype 1 or 2 panes with no live member, plus every optype 3 pane.
        for (int i = 0; i < paneSize; i++) {
            SRPaneInfo paneInfo = panes.get(i);
            if (paneInfo == null) {
                continue;
            }
            int optype = paneInfo.getOptype();
            int contenttype = paneInfo.getContenttype();
            int tually_termid = paneInfo.getTerid();// 实际绑定到终端的终端id
            MemberInfo memberInfo = getMemberInfo(tually_termid);
            String value = "";
            if (isDebug) {
                value = memberInfo == null ? " is null !!!" : memberInfo.toString();
                value = printDebugLog("bindPollingChairMain(): 主席模式:" +
                        "memberInfo:" + value);
            } else {
                value = "";
            }
            mLogStr = value;
            // Sharing is checked before the focus and terminal branches, so a sharing pane is
            // never counted as a free polling pane.
            if (contenttype == 3 && optype == 1) {// 正在共享
                isAlreadySetSharing = true;
            } else if (optype == 2) {// 显示焦点
                if (tually_termid <= 0 || (memberInfo == null)) {
                    autoRectCount++;
                }
                if (memberInfo != null) {
                    if (memberInfo.isSelf()) {//当前通道为本地
                        isBindSelf = true;// 本地通道已被绑定
                    }
                    if (memberInfo.getTermid() == getFocusTermId()) {
                        isAlreadySetFocus = true;
                    }
                }
                // Any focus pane, even an empty one, marks the speaker as shown.
                isAlreadySetSpeaking = true;
            } else if (optype == 1) {//真实终端,不一定在线
                if (tually_termid <= 0 || (memberInfo == null)) {
                    autoRectCount++;
                }
                if (largestRectId == i) {
                    isAlreadySetLargestRect = true;// 最大尺寸的的窗口位置
                }
                if (memberInfo != null) {// 如果有人员对应的显示，则更新是否为语音激励
                    if (memberInfo.isSelf()) {//当前通道为本地
                        isBindSelf = true;// 本地通道已被绑定
                    }
                    // The speaker counts as shown if the bound member is speaking now, or matches
                    // the last voice-activated speaker in mSpeakInfo.
                    if (!memberInfo.isSpeaking()) {
                        if (mSpeakInfo != null && mSpeakInfo.getTermid() == memberInfo.getTermid()) {
                            isAlreadySetSpeaking = true;
                        }
                    } else {
                        isAlreadySetSpeaking = true;
                    }
                    if (memberInfo.getTermid() == getFocusTermId()) {
                        isAlreadySetFocus = true;
                    }
                }
            } else if (optype == 6 || optype == 3) {//特殊窗口
                mLogStr = isDebug ? printDebugLog("bindPollingChairMain(): 主席模式:" +
                        "轮询窗口:" + autoRectCount) : "";
                if (optype == 3) {//轮询窗口
                    autoRectCount++;
                }
                // Special and polling panes are cleared here (terid -1, contenttype 0), so the
                // later passes treat them as empty.
                if (tually_termid > 0) {//解绑窗口上的终端
                    paneInfo.setTerid(-1);
                    paneInfo.setContenttype(0);
                }
            }
        }
        mLogStr = isDebug ? printDebugLog("bindPollingChairMain(): 主席模式:" +
                "autoRectCount:" + autoRectCount) : "";
        writeLogToFile("bindPollingChairMain(): 主席模式:" +
                "isAlreadySetSharing:" + isAlreadySetSharing + " isAlreadySetFocus: " + isAlreadySetFocus + " isAlreadySetSpeaking:" + isAlreadySetSpeaking + " isBindSelf:" + isBindSelf + "  isLargestPanelAlreadySet:" + isAlreadySetLargestRect);
        // Auxiliary screen handling applies only when mScreenSize is 2. Content already on the
        // auxiliary screen is flagged so the main screen does not repeat it. auxiliaryScreenM goes
        // into termlist even when no member is found for it.
        if (mScreenSize == 2 && auxiliaryScreenM != null && auxiliaryScreenM != null) {//辅屏窗口特殊绑定
            MemberInfo mainM = null;
            if (mSpecialTypeTerm != null && mSpecialTypeTerm.getTermid() == auxiliaryScreenM.getTermid()) {
                mainM = mSpecialTypeTerm;
            } else {
                mainM = getMemberInfo(auxiliaryScreenM.getTermid());
            }
            if (mainM != null) {
                mLogStr = isDebug ? printDebugLog("bindPollingChairMain():auxiliaryScreenM:" + mainM.toString()) : "";
                //判断当前通道类型
                int main2type = auxiliaryScreenM.getRecttype();
                if (main2type == BindLayoutUtil2.RectType.SHARING.getType()) {//共享窗口
                    isAlreadySetSharing = true;//标识共享窗口已经绑定
                    rectId = 10001;// 辅屏绑定窗口所用id
                } else {
                    if (main2type == BindLayoutUtil2.RectType.LOCAL.getType()) {//本地窗口
                        rectId = 10002;// 辅屏绑定窗口所用id
                        isBindSelf = true;
                    } else {
                        rectId = 10001;// 辅屏绑定窗口所用id
                    }
                    if (main2type == BindLayoutUtil2.RectType.SPEAKER.getType()) {//语音激励窗口
                        isAlreadySetSpeaking = true;
                    }
                    if (main2type == BindLayoutUtil2.RectType.FOCUS.getType()) {//焦点窗口
                        isAlreadySetFocus = true;
                    }
                }
                // A sharing channel on the auxiliary screen leaves the self, speaker and focus
                // flags as they were.
                if (!mainM.isShare()) {//辅屏通道不是共享通道
                    if (mainM.isSelf()) {//辅屏通道为本地通道
                        rectId = 10002;// 辅屏绑定窗口所用id
                        isBindSelf = true;
                    }
                    if (mainM.isSpeaking()) {//辅屏通道为语音激励通道
                        isAlreadySetSpeaking = (main2type == BindLayoutUtil2.RectType.SHARING.getType()) ? false : true;
                    }
                    if (mSpeakInfo != null && mainM.getTermid() == mSpeakInfo.getTermid()) {//辅屏通道为语音激励通道
                        isAlreadySetSpeaking = (main2type == BindLayoutUtil2.RectType.SHARING.getType()) ? false : true;
                    }
                    if (mainM.getTermid() == BindLayoutUtil2.getInstance().getFocusTermId()) {//辅屏通道为焦点
                        isAlreadySetFocus = true;
                    }
                }
            } else {
                printDebugLog("bindPollingChairMain():auxiliaryScreenM is null!!!");
            }
            termlist.add(auxiliaryScreenM);
        }
        writeLogToFile("bindPollingChairMain(): 主席模式:" +
                "111:isAlreadySetSharing:" + isAlreadySetSharing + " isAlreadySetFocus: " + isAlreadySetFocus + " isAlreadySetSpeaking:" + isAlreadySetSpeaking + " isBindSelf:" + isBindSelf);
        //与当前窗口比较，如果不一样就要重新绑定窗口了。
        appointTermidList = new ArrayList<>();
        // && binds tighter than ||, so this reads as "no current layout, or its style differs". In
        // either case the count from the scan above is discarded. The polling pane count then
        // comes from the new layout mode, and rect ids are reset.
        if (curBindLayout2 == null ||
                curBindLayout2 != null && curBindLayout2.getLayoutstyle()
                        != changelayoutType) {//分屏被变更
            mLogStr = isDebug ? printDebugLog("bindPollingChairMain():curBindLayout2 is null or 分屏被变更:changelayoutType:" +
                    changelayoutType + "" + "  curlayouttype" + (curBindLayout2 == null ? -1 : curBindLayout2.getLayoutstyle())) : "";
            autoRectCount = getLayoutModeRect(changeLayout.getLayoutstyle());
            resetRectId();
        }
        writeLogToFile("bindPollingChairMain(): 2222 主席模式:" +
                "panes:" + (panes == null ? " is null " : panes.toString()));
        // Appointed terminals are optype 1 panes whose member is in the meeting. The history pass
        // skips them, and the auto selection receives them.
        for (int i = 0; i < panes.size(); i++) {
            SRPaneInfo pane = panes.get(i);
            if (pane == null) {
                continue;
            }
            if (pane.getOptype() == 1) {
                if (pane.getOptype() == 1) {
                    int termId = pane.getTerid();
                    MemberInfo termIdInfo = getMemberInfo(termId);
                    if (termIdInfo == null) {
                        writeLogToFile("bindPollingChairMain(）：参会人：" + pane.getTername() + " temrId:" + termId + "  不在会中");
                    } else {
                        appointTermidList.add(pane.getTerid());
                    }
                }
            }
        }
        if (isDebug) {
            printDebugLog("bindPollingChairMain(111):被指定窗口appointTermIdList:" + appointTermidList.toString());
        }
        //得到被完全指定窗口
        appointlistSize = getRInRectCount(false, null);

        // The priority list is loaded on first use and cached in mRList. Only the levels of its
        // first entry are used.
        if (mRList == null) {
            mRList = RListUtil.getInstance().getRList(mContext);
        }
        mLogStr = isDebug ? printDebugLog("bindPollingChairMain():优先级类型：:" + mRList.toString()) : "";
        List<RLevel> mRListLevel = null;
        RList rList = null;

        //得到优先级列表
        if (mRList != null && mRList.size() > 0) {
            rList = mRList.get(0);
            if (rList != null) {
                mRListLevel = rList.getRList();
            }
        }
        // Rects are sorted by size level, and pane i is paired with sorted rect i. When there are
        // fewer rects than panes, layoutRect keeps the last assigned rect, because it is declared
        // outside the loops.
        List<RLayoutRect> changeLayoutRects = sortLayoutForSizeLevel(changeLayout.getRects());
        if (changeLayoutRects == null) {
            printDebugLog("bindTermToLayout(): changeLayoutRects is null");
        }
        // All three passes run only in chair mode (mChairmode 1). Otherwise panes are returned
        // with only the first pass's clears applied.
        if (mChairmode == 1) {
            boolean uselocal = false;
            int RRectBindCount = 0;//已绑定的窗口数量
            int RTermCount = 0;//终端数量（R类型）
            // levelIndex carries across panes, so the next polling pane resumes the priority scan
            // where the previous one stopped instead of starting again at level 0.
            int levelIndex = 0;//优先级循环的起始位置，沿用上一个窗口停下的位置
            RLayoutRectOptions rr = null;
            RLayoutRect layoutRect = null;
            for (int i = 0; i < panes.size(); i++) {//窗口循环
                printDebugLog("bindPollingChairMain():******* 窗口【" + i + "】");
                SRPaneInfo pane = panes.get(i);
                if (pane == null) {
                    continue;
                }
                mLogStr = isDebug ? printDebugLog("bindPollingChairMain(): 主席模式:" + "paneInfo:" +
                        pane.toString()) : "";
                if ((pane.getOptype() == 3)) {//轮询窗口
                    if (changeLayoutRects != null) {
                        if (changeLayoutRects.size() > i)
                            layoutRect = changeLayoutRects.get(i);//窗口大小
                    }
                    rr = new RLayoutRectOptions();
                    rr.setRectid(pane.getPaneindex());
                    pane.setTerid(-1);
                    pane.setContenttype(0);
                    if (layoutRect != null) {
                        rr.setSizeLevel(layoutRect.getSizeLevel());
                    }
                    rr.setIsR(0);//不是优先级窗口
                    rr.setRectoption(pane.getOptype());//轮询窗口
                    int ri = 0;
                    // ri is always 0 here, so RInRectCount equals appointlistSize.
                    int RInRectCount = appointlistSize + ri;
                    log.E("bindPollingChairMain():RInRectCount:" + appointlistSize + " RRectBindCount" + RRectBindCount + " appointRRectCount:" + ri + "  otherRInRectCount:" + RInRectCount);
                    writeLogToFile("bindPollingChairMain(): 主席模式:" + "222:isAlreadySetSharing:" + isAlreadySetSharing +
                            " isAlreadySetFocus: " + isAlreadySetFocus + " isAlreadySetSpeaking:" + isAlreadySetSpeaking + " isBindSelf:" + isBindSelf);
                    //按定制的优先级方式绑定
                    if ((isPollingAllAutoRect) || (memberList != null && memberList.size() == 1) || (RRectBindCount < RInRectCount && mRListLevel != null && mRListLevel.size() > 0 && i < mRListLevel.size())) {
                        int size = mRListLevel.size();
                        log.E("bindPollingChairMain():RRectBindCount:" + RRectBindCount + " autoRectCount:" + autoRectCount + " otherRInRectCount:" + RInRectCount);
                        int j = levelIndex;
                        while (true) {//优先级循环
                            if (j >= size) {
                                j = levelIndex;
                                break;
                            }
                            RLevel rrLevel = mRListLevel.get(j);
                            if (rrLevel != null) {
                                log.E("bindPollingChairMain():mScreenSize:" + mScreenSize + ", 窗口【" + i + "】优先级【" + j + "】");
                                int type = rrLevel.getType();
                                // Level types follow the branch comments: 0 sharing, 1 focus, 2
                                // speaker, 3 local. A level whose content is absent or already
                                // shown is passed over, and the scan moves to the next level.
                                if (type == 0 && isHasSharing) {//共享窗口
                                    if (!isAlreadySetSharing) {
                                        if (RRectBindCount < autoRectCount) {
                                            log.E("bindPollingChairMain():mScreenSize:" + mScreenSize + ", 窗口【" + i + "】优先级【" + j + "】...有共享，显示..共享");
                                            setPanelToSharing(10001, rr);//绑定到渲染中的中画面
                                            setPaneInfoToSharing(10001, pane);//绑定到绘制模型
                                            RList.add(rr);
                                            RRectBindCount++;
                                            isAlreadySetSharing = true;
                                        }
                                        // A matching level always ends the scan for this pane,
                                        // even when the RRectBindCount < autoRectCount limit
                                        // blocked the bind. The pane is then left for the later
                                        // passes.
                                        break;
                                    }
                                } else if (type == 1 && isHasFocus) {//焦点窗口
                                    if (!isAlreadySetFocus) {
                                        if (RRectBindCount < autoRectCount) {
                                            log.E("bindPollingChairMain():mScreenSize:" + mScreenSize + ", 窗口【" + i + "】优先级【" + j + "】...有焦点，显示..焦点");
                                            setPanelToFocus(10001, rr);//显示焦点
                                            boolean isFocusSelf = setPaneInfoToFocus(10001, pane);//设置绑定的信息为 焦点
                                            //焦点和语音激励相同时，显示完焦点相当显示了语音激励
                                            if (isEquleFocusAndSpeaker()) {
                                                isAlreadySetSpeaking = isEquleFocusAndSpeaker();
                                            }
                                            if (!isBindSelf) {
                                                isBindSelf = isFocusSelf;
                                            }
                                            RList.add(rr);
                                            RRectBindCount++;//已绑定窗口数量
                                            isAlreadySetFocus = true;
                                        }
                                        // Focus, speaker and local panes are added to termlist and
                                        // counted in RTermCount even when the limit stopped the
                                        // bind. termlist is later handed to the auto member
                                        // selection.
                                        termlist.add(rr);
                                        RTermCount++;//终端数量
                                        break;//跳出优先级循环
                                    }
                                } else if (type == 2 && isHasSpeaking) {//语音激励窗口
                                    if (!isAlreadySetSpeaking) {
                                        if (RRectBindCount < autoRectCount) {
                                            log.E("bindPollingChairMain():mScreenSize:" + mScreenSize + ", 窗口【" + i + "】优先级【" + j + "】...有语音激励，显示..语音激励 ");
                                            setPanelToSpeaker(10001, rr);//语音激励
                                            boolean isSpeakerSelf = setPaneInfoToSpeaker(10001, pane);
                                            if (!isBindSelf) {
                                                isBindSelf = isSpeakerSelf;
                                            }
                                            RList.add(rr);
                                            RRectBindCount++;
                                            isAlreadySetSpeaking = true;
                                        }
                                        termlist.add(rr);
                                        RTermCount++;
                                        break;
                                    }
                                } else if (type == 3) {//本地窗口
                                    if (!isBindSelf) {
                                        if (RRectBindCount < autoRectCount) {
                                            log.E("bindPollingChairMain():mScreenSize:" + mScreenSize + ", 窗口【" + i + "】优先级【" + j + "】...，显示..本地 ");
                                            setPanelToTerm(rectId, rr, BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());//显示默认通道
                                            setPaneInfoToTerm(rectId, pane, BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());//设置到绘制模型
                                            RList.add(rr);
                                            RRectBindCount++;
                                            isBindSelf = true;
                                        }
                                        termlist.add(rr);// R终端窗口列表
                                        RTermCount++;
                                        break;
                                    }
                                    //辅屏已绑定本地且参会人只有自己时，主屏同时显示本地
                                    if (rectId == 10002 && !uselocal) {
                                        log.E("bindPollingChairMain():辅屏已绑定本地 & 参会人只有自己时，主屏同时显示本地：");
                                        if (memberList != null && memberList.size() == 1) {
                                            if (RRectBindCount < autoRectCount) {
                                                setPanelToTerm(10001, rr, BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());//显示默认通道
                                                setPaneInfoToTerm(rectId, pane, BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());//设置到绘制模型
                                                RList.add(rr);// 添加到已绑定列表中
                                                RRectBindCount++;
                                                uselocal = true;
                                            }
                                            termlist.add(rr);
                                            RTermCount++;
                                            break;
                                        }
                                    }
                                }
                            }
                            levelIndex = j;
                            j++;
                        }
                        log.E("bindPollingChairMain():RTermList:" + termlist.toString());
                        log.E("bindPollingChairMain():RRectBindCount:" + RRectBindCount + " autoRectCount:" + autoRectCount + " RTermCount:" + RTermCount + "  otherRInRectCount:" + RInRectCount);
                        // The field is replaced by this call's list. It also holds the auxiliary
                        // screen entry when there is one.
                        mRTermList = termlist;
                        if (RRectBindCount > RInRectCount && RRectBindCount >= autoRectCount) {// R 已绑定使用窗口 >= 可以使用窗口
                            log.E("bindPollingChairMain(): R 已绑定使用窗口 》=可以使用窗口 RList 绑定完成");
                        }
                        levelIndex = j;
                    } else {
                        continue;
                    }
                }
            }
            writeLogToFile("bindPollingChairMain(): 主席模式 绑定优先级高的参会人:：panes:" + panes.toString());
            boolean isAlreadySetSpeakHistory = false;
            int lastHistoryIndex = 0;
            //语音激励历史记录方案
            for (int i = 0; i < panes.size(); i++) {
                log.E("bindPollingChairMain():speakHistoryList....窗口【" + i + "】");
                SRPaneInfo pane = panes.get(i);
                if (pane == null) {
                    continue;
                }
                log.E("bindPollingChairMain():speakHistoryList....主席模式:" + "paneInfo:" +
                        pane.toString());
                if (pane.getOptype() != 3 || pane.getTerid() > 0) {//只处理未绑定终端的轮询窗口
                    continue;
                }
                if (changeLayoutRects != null) {
                    if (changeLayoutRects.size() > i)
                        layoutRect = changeLayoutRects.get(i);//窗口大小
                }
                rr = new RLayoutRectOptions();
                rr.setRectid(pane.getPaneindex());
                // The pane is reset before the single-member check, so with one member every
                // unbound polling pane ends up cleared.
                pane.setTerid(-1);
                pane.setContenttype(0);
                if (layoutRect != null) {
                    rr.setSizeLevel(layoutRect.getSizeLevel());
                }
                rr.setIsR(0);//不是优先级窗口
                rr.setRectoption(pane.getOptype());
                if (memberList != null && memberList.size() == 1) {
                    log.E("bindPollingChairMain(): 只有本地一个人");
                    continue;//只有一个人不走历史记录
                }
                boolean isLastWindow = false;
                log.E("bindPollingChairMain():isAlreadySetSpeakHistory:" + isAlreadySetSpeakHistory + " speakHistoryList:" + (speakHistoryList == null ? "" : speakHistoryList.toString()));
                if (speakHistoryList != null && speakHistoryList.size() > 0 && !isAlreadySetSpeakHistory) {

                    // The inner loop binds rr and pane to every eligible history entry in turn, so
                    // the last eligible entry wins. Focus and appointed terminals are skipped. A
                    // null entry is still bound, with a null member.
                    for (int j = 0; j < speakHistoryList.size(); j++) {
                        lastHistoryIndex = j;
                        MemberInfo memberInfo = speakHistoryList.get(j);
                        if (memberInfo != null) {
                            if (memberInfo.getTermid() == mFocusTermID) {
                                log.E("bindPollingChairMain:: 语音激励历史记录时焦点，continue");
                                if (speakHistoryList.size() == 1 || j == speakHistoryList.size() - 1) {
                                    isLastWindow = true;
                                }
                                continue;
                            } else if (appointTermidList.contains(memberInfo.getTermid())) {//判断有没有被指定
                                log.E("bindPollingChairMain:: 语音激励历史记录 已被 指定，continue");
                                if (speakHistoryList.size() == 1 || j == speakHistoryList.size() - 1) {
                                    isLastWindow = true;
                                }
                                continue;
                            }
                            setPanelToTerm(rectId, rr, BindLayoutUtil2.RectType.TERM.getType(), memberInfo);//显示默认通道
                            setPaneInfoToTerm(rectId, pane, BindLayoutUtil2.RectType.TERM.getType(), memberInfo);//设置到绘制模型
                            RList.add(rr);
                        } else {
                            setPanelToTerm(rectId, rr, BindLayoutUtil2.RectType.TERM.getType(), memberInfo);//显示默认通道
                            setPaneInfoToTerm(rectId, pane, BindLayoutUtil2.RectType.TERM.getType(), memberInfo);//设置到绘制模型
                            RList.add(rr);
                        }
                    }
                    // The loop has no break, so lastHistoryIndex always ends at size - 1. History
                    // therefore runs for the first pane that reaches it, and later panes only get
                    // reset.
                    if (lastHistoryIndex == speakHistoryList.size() - 1) {
                        isAlreadySetSpeakHistory = true;// 历史记录只执行一次
                    }
                    if (isLastWindow) {
                        log.E("bindPollingChairMain::语音激励历史记录时焦点，执行绑定 自动终端");
                    }
                } else {
                    log.E("bindPollingChairMain()::speakHistoryList is null !!!");
                }
            }
            writeLogToFile("bindPollingChairMain(): 主席模式 绑定语音激励历史记录:：panes:" + panes.toString());

            // Third pass: fill the remaining unbound polling panes from the auto member list. It
            // does not run with a single member.
            if (memberList != null && memberList.size() == 1) {
                log.E("bindPollingChairMain(): 只有本地一个人");
            } else {
                //绑定自动窗口
                List<RLayoutRectOptions> appointTermIdList = new ArrayList<>();// 被指定窗口终端id
                // Appointed ids are wrapped in RLayoutRectOptions so they are passed in the same
                // element type as termlist.
                if(appointTermidList.size()>0){
                    for (int i = 0; i < appointTermidList.size(); i++) {
                        int tempTermId = appointTermidList.get(i);
                        RLayoutRectOptions tempInfo = new RLayoutRectOptions();
                        tempInfo.setTermid(tempTermId);
                        appointTermIdList.add(tempInfo);
                    }
                }
                // Only priority binds reduce the count; history binds do not. Example: 6 polling
                // rects with 2 priority binds asks for 4 auto members.
                autoRectCount = autoRectCount - RRectBindCount;//剩余可自动轮询的窗口数量
                log.E("BindMemberlist..bindPollingChairMain()11111111:autoList:autoRectCount::" + RRectBindCount);
                List<MemberInfo> autoList = getChairmainAutoMemberList(memberList, autoRectCount, appointTermIdList, termlist, speakHistoryList);//获取下一次的自动轮询窗口
                if (autoList != null && autoList.size() > 0) {
                    if (isDebug && autoList != null) {
                        for (int k = 0; k < autoList.size(); k++) {
                            log.E("BindMemberlist..bindPollingChairMain()11111111:autoList:【" + k + " 】" + autoList.get(k).getTername() + " " + autoList.get(k).getTermid());
                        }
                    }

                    int curShowAutoIndex = 0;
                    for (int i = 0; i < panes.size(); i++) {
                        log.E("bindPollingChairMain():auto....窗口【" + i + "】");
                        // The loop stops when the auto list runs out. curShowAutoIndex moves only
                        // when a pane is actually bound, so skipped panes use no members.
                        if (curShowAutoIndex >= panes.size() || curShowAutoIndex >= autoList.size()) {
                            writeLogToFile("bindPollingChairMain():autoIndex > panes.size() || autoIndex > autoList.size();;break;;;  autoIndex:" + curShowAutoIndex);
                            break;
                        }
                        SRPaneInfo pane = panes.get(i);
                        if (pane == null) {
                            continue;
                        }
                        log.E("bindPollingChairMain():auto....主席模式:" + "paneInfo:" +
                                pane.toString());
                        if (pane.getOptype() != 3 || pane.getTerid() > 0) {//只处理未绑定终端的轮询窗口
                            continue;
                        }
                        if (changeLayoutRects != null) {
                            if (changeLayoutRects.size() > i)
                                layoutRect = changeLayoutRects.get(i);//窗口大小
                        }
                        rr = new RLayoutRectOptions();
                        rr.setRectid(pane.getPaneindex());
                        pane.setTerid(-1);
                        pane.setContenttype(0);
                        if (layoutRect != null) {
                            rr.setSizeLevel(layoutRect.getSizeLevel());
                        }
                        rr.setIsR(0);//不是优先级窗口
                        rr.setRectoption(pane.getOptype());
                        MemberInfo autoMemberInfo = autoList.get(curShowAutoIndex++);
                        setPanelToTerm(rectId, rr, BindLayoutUtil2.RectType.TERM.getType(), autoMemberInfo);//显示默认通道
                        setPaneInfoToTerm(rectId, pane, BindLayoutUtil2.RectType.TERM.getType(), autoMemberInfo);//设置到绘制模型
                        RList.add(rr);
                    }
                }
            }
            writeLogToFile("bindPollingChairMain(): 主席模式 绑定 自动:：panes:" + panes.toString());
            // The appointed list is cleared before returning and is rebuilt on every call.
            appointTermidList.clear();
        }
        writeLogToFile("bindPollingChairMain(): 主席模式 优先级高的窗口绑定完成::panes:" + panes.toString());
        return panes;
    }
}
