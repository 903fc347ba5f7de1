package org.fenratia.huijian.business.srmeeting.util;

import com.fenratia.srpaas.base.util.log.SRLog;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptionsList;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideos;

/**
 * Holds the current bind list, layouts, screen mode and member list for a meeting, and decides how
 * a new voice-activation binding is applied before bind and stream-select lists go out through
 * BindLayoutUtil2.
 */
public class BindLayout2 {
    SRLog log = new SRLog(BindLayout2.class.getName(), 5);
    /**
     * 是否调试
     */
    private boolean isDebug = true;
    /**
     * 上一次更新布局的绑定列表
     */
    private List<RLayoutOptions> mCurBindLayouts = null;
    /**
     * 当前的布局对象内部的定义信息布局
     */
    private RLayouts mCurLayouts = null;
    /**
     * 屏幕模式，默认为0，2为双屏
     */
    private int mScreenSize = 0;

    /**
     * 最新一次语音激励的绑定布局列表
     */
    private List<RLayoutOptions> mNewSpeakBindLayouts = null;
    /**
     * 当前语音激励成员的终端ID
     */
    private int mCurSpeakingTermId = -1;
    /**
     * 是否在会议中
     */
    private boolean isInMeeting = false;
    /**
     * 会议中成员列表
     */
    private List<MemberInfo> mAllMemberList = null;
    /**
     * 本地成员的终端ID
     */
    private int mSelfTermID = -1;
    /**
     * 是否是自动布局
     */
    private boolean isAutoLayout = false;
    private String mLogStr = "";

    /**
     * 解析布局对象，获取要用到的相关信息
     */
    private LayoutMessage mLayoutMessage = null;

    /**
     * This returns true only when the selected layout is an auto layout showing its last page.
     * With one layout, that layout is checked; with two, only the first one with modeid 10001 is
     * checked. Any other count, or a 10001 layout that is not auto, gives false.
     */
    private boolean isLastPageFromAutoLayout(RLayouts mLayouts) {
        if (mLayouts == null) {
            log.E("isLastPageFromAutoLayout():layouts is null");
            return false;
        }

        List<RLayout> layouts = mLayouts.getLayouts();
        if (layouts == null || layouts.size() <= 0) {
            log.E("isLastPageFromAutoLayout():layoutList is null or size <= 0");
            return false;
        }
        int size = layouts.size();
        if (size == 1) {
            RLayout layout = null;
            if (layouts != null && layouts.size() >= 0) {
                layout = layouts.get(0);
            }
            boolean result = BindLayoutUtil2.getInstance()
                    .isAutoLayout(layout);
            if (layout != null && result) {
                int currentPage = layout.getCurrentPage();
                // Pages are zero-based: with getPage() == 3, the last page is currentPage == 2.
                if (currentPage == (layout.getPage() - 1)) {
                    return true;
                } else {
                    return false;
                }
            }
        } else if (size == 2) {
            for (int i = 0; i < layouts.size(); i++) {
                RLayout layout = layouts.get(i);
                if (layout == null) {
                    continue;
                }
                int modeid = layout.getModeid();
                if (modeid == 10001) {
                    boolean result = BindLayoutUtil2.getInstance()
                            .isAutoLayout(layout);
                    if (layout != null && result) {
                        int currentPage = layout.getCurrentPage();
                        if (currentPage == (layout.getPage() - 1)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                    break;
                }
            }
        }
        return false;
    }

    private boolean isSelf(int termId) {
        return termId == mSelfTermID ?
                true : false;
    }
    /**
     * 判断大窗口是否发言人
     */
    private boolean isSpeakInLargestPanel(MemberInfo memberInfo, List<RLayoutOptions> mNewSpeakBindLayouts, List<RLayoutRectOptions> closeRects,
                                          List<RLayoutOptions> layoutOptionsList, RLayout layout, RLayout layoutS) {
        // The auto-layout check below reads this copy instead of mCurLayouts, while the fixed- and
        // speaker-layout checks read the field.
        RLayouts mLayouts = deepCopyByJson(mCurLayouts);
        if (mNewSpeakBindLayouts == null) {
            log.E("isSpeakToLargestPanel():绑定完成 ****** curBindLayout2s，curBindLayout2s is null");
        } else {
            log.E("isSpeakToLargestPanel():绑定完成 ****** curBindLayout2s，curBindLayout2s:" + mNewSpeakBindLayouts.toString());
        }
        if (mCurBindLayouts == null) {
            log.E("isSpeakToLargestPanel():绑定完成 ****** mCurBindLayouts，mCurBindLayouts is null");
        } else {
            log.E("isSpeakToLargestPanel():绑定完成 ****** mCurBindLayouts，mCurBindLayouts:" + mCurBindLayouts.toString());
        }
        // The parameter shadows the field, so the later assignments to mNewSpeakBindLayouts in
        // this method change only the parameter; the field keeps the list stored here.
        this.mNewSpeakBindLayouts = mNewSpeakBindLayouts;
        int newSpeakRectLayoutMode = -1;
        /**
         * 本次语音激励窗口的大小级别
         */
        int newSpeakRectSizeLevel = -1;
        /**
         * 本次语音激励窗口ID
         */
        int speakRectId = -1;
        // The new list must not be null; a null list is only logged above. For a 10001 entry the
        // size level ends as that of its last non-null rect, while a 10002 entry forces level 0.
        // If both modes appear, the last entry in list order sets the mode and rect id.
        for (int i = 0; i < mNewSpeakBindLayouts.size(); i++) {
            RLayoutOptions layoutOptions = mNewSpeakBindLayouts.get(i);
            if (layoutOptions != null) {
                if (layoutOptions.getModeid() == 10001) {
                    speakRectId = layoutOptions.getSpeaker_rectid();
                    List<RLayoutRectOptions> rectOptionsList = layoutOptions.getRects();
                    if (rectOptionsList != null && rectOptionsList.size() > 0) {
                        for (int j = 0; j < rectOptionsList.size(); j++) {
                            RLayoutRectOptions rLayoutRectOptions = rectOptionsList.get(j);
                            if (rLayoutRectOptions != null) {
                                newSpeakRectSizeLevel = rLayoutRectOptions.getSizeLevel();
                            }
                        }
                    }
                    newSpeakRectLayoutMode = 10001;
                } else if (layoutOptions.getModeid() == 10002) {
                    speakRectId = layoutOptions.getSpeaker_rectid();
                    newSpeakRectSizeLevel = 0;
                    newSpeakRectLayoutMode = 10002;
                }
            }
        }

        // If several current entries share a mode, the last one wins.
        RLayoutOptions curSpeUserLayout = null;
        RLayoutOptions curSpeShareLayout = null;
        if (mCurBindLayouts != null) {
            for (int i = 0; i < mCurBindLayouts.size(); i++) {
                RLayoutOptions layoutOptions = mCurBindLayouts.get(i);
                if (layoutOptions != null) {
                    if (layoutOptions.getModeid() == 10001) {
                        curSpeUserLayout = layoutOptions;
                    } else if (layoutOptions.getModeid() == 10002) {
                        curSpeShareLayout = layoutOptions;
                    }
                }
            }
        }
        // 判断本次语音激励在辅屏
        if (newSpeakRectLayoutMode == 10002) {
            // This returns true only when the current secondary binding has a first rect whose
            // term is a known member; otherwise it falls through to false.
            printDebugLog("isSpeakToLargestPanel(): 新语音激励在辅屏:");
            List<RLayoutRectOptions> curSpeShareLayoutRectList = null;
            if (curSpeShareLayout != null) {
                curSpeShareLayoutRectList = curSpeShareLayout.getRects();
            }
            if (curSpeShareLayoutRectList != null && curSpeShareLayoutRectList.size() > 0) {
                RLayoutRectOptions rectOptions = curSpeShareLayoutRectList.get(0);
                if (rectOptions == null) {
                    return false;
                }
                int rectTermId = curSpeShareLayoutRectList.get(0).getTermid();
                MemberInfo memInfo = getMemberInfo(rectTermId);
                if (memInfo == null) {
                    return false;
                }
                if (memInfo.isSelf() && memberInfo.isSelf()) {
                    // curSpeShareLayout is an element of mCurBindLayouts, so this reset is part of
                    // the list sent immediately below.
                    curSpeShareLayout.setSpeaker_rectid(0);
                    notifyUpdateBindLayout("isSpeakToLargestPanel 11 ", 0, mCurBindLayouts,
                            closeRects, layoutOptionsList);
                } else {
                    // 辅屏成员与发言人不同时为本机，延时处理发言人
                    speakDelay(memberInfo, mCurBindLayouts, curSpeShareLayout, layoutS, closeRects, layoutOptionsList);
                }
                return true;
            }
        } else if (newSpeakRectLayoutMode == 10001) {
            // layout must be non-null on the main-screen path.
            int layoutstyle = layout.getLayoutstyle();

            // For an auto layout the new binding is sent as it is, apart from the dual-screen
            // two-member case. mCurBindLayouts is assigned inside the argument, so it changes
            // before notifyUpdateBindLayout runs, even if that call then returns early.
            if (isAutoLayout(mLayouts)) {
                // This applies only with two screens, exactly two members and layoutstyle 1. In
                // that case each member stays on the screen they already occupy.
                if (mScreenSize == 2
                        && mAllMemberList != null && mAllMemberList.size() == 2 && layoutstyle == 1) {
                    mLogStr = (isDebug) ? printDebugLog(
                            "notifyUpdateBindLayout2()1:通知更新 双屏语音激励 1111  layoutOptionsList:" + mNewSpeakBindLayouts.toString()) : "";
                    mLogStr = (isDebug) ? printDebugLog(
                            "notifyUpdateBindLayout2()1:通知更新 双屏语音激励 1111  mCurBindLayouts:" + mCurBindLayouts.toString()) : "";
                    mNewSpeakBindLayouts = noChangeBindScreen_DoubleScreenDoubleMem(
                            BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts), mNewSpeakBindLayouts);
                }
                // 通知更新布局及绑定
                notifyUpdateBindLayout("isSpeakToLargestPanel 22 ", 0,
                        mCurBindLayouts = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mNewSpeakBindLayouts),
                        closeRects, layoutOptionsList);
                mNewSpeakBindLayouts = null;
                return true;
            }
            // Only fixed layouts with style 1, 5, 6 or 8, or speaker layouts, qualify, and only
            // when the new speaker rect has size level 0. Every other main-screen case returns
            // false.
            if (((isFixedLayout(mCurLayouts) && (layoutstyle == 1
                    || layoutstyle == 5 || layoutstyle == 6 || layoutstyle == 8))
                    || isSpeakerLayout(mCurLayouts))
                    && newSpeakRectSizeLevel == 0) {
                mLogStr = (isDebug) ? printDebugLog("isSpeakToLargestPanel(): 新语音激励在主屏 大窗口:" + speakRectId +
                        " newSpeakRectSizeLevel:" + newSpeakRectSizeLevel) : "";
                // The previous speaker (mCurSpeakingTermId) is removed in place from the caller's
                // closeRects and from the main-screen (10001) rects of layoutOptionsList before
                // both go to speakDelay. A 10001 entry with no rects stops the scan of the
                // remaining entries.
                if (closeRects != null && closeRects.size() > 0) {
                    for (int j = 0; j < closeRects.size(); j++) {
                        if (closeRects.get(j).getTermid() == mCurSpeakingTermId) {
                            closeRects.remove(j);
                        }
                    }
                    if (layoutOptionsList != null && layoutOptionsList.size() > 0) {
                        for (int j = 0; j < layoutOptionsList.size(); j++) {
                            RLayoutOptions layoutOptions = layoutOptionsList.get(j);
                            if (layoutOptions == null) {
                                continue;
                            }
                            int modeid = layoutOptions.getModeid();
                            if (modeid == 10001) {
                                List<RLayoutRectOptions> closeOpenRectOptions = layoutOptions.getRects();
                                if (closeOpenRectOptions == null || closeOpenRectOptions.size() <= 0) {
                                    break;
                                }
                                for (int n = 0; n < closeOpenRectOptions.size(); n++) {
                                    RLayoutRectOptions rLayoutRectOptions = closeOpenRectOptions.get(n);
                                    if (rLayoutRectOptions.getTermid() == mCurSpeakingTermId) {
                                        closeOpenRectOptions.remove(n);
                                    }
                                }
                            }
                        }
                    }
                }

                mLogStr = (isDebug) ? printDebugLog("isSpeakToLargestPanel(): 新语音激励在主屏 大窗口  mCurBindLayouts::" +
                        mCurBindLayouts.toString()) : "";
                // The speaker update for the main screen is deferred through speakDelay, using the
                // current main-screen binding.
                speakDelay(memberInfo, mCurBindLayouts, curSpeUserLayout, layout, closeRects, layoutOptionsList);
                return true;
            }
        }
        return false;
    }


    /**
     * 判断当前布局是否是语音激励布局
     */
    private boolean isSpeakerLayout(RLayouts layouts) {
        // The layout is chosen as in isLastPageFromAutoLayout: with one layout, that one; with
        // two, the first with modeid 10001. If none matches, or the count is not one or two, the
        // result is false.
        if (layouts == null) {
            log.E("isSpeakLayout():layouts is null");
            return false;
        }

        List<RLayout> layoutList = layouts.getLayouts();
        if (layoutList == null || layoutList.size() <= 0) {
            log.E("isSpeakLayout():layoutList is null or size <= 0");
            return false;
        }
        int size = layoutList.size();
        boolean result = false;
        if (size == 1) {
            RLayout layout = layoutList.get(0);
            result = BindLayoutUtil2.getInstance().isSpeakerLayout(layout);
        } else if (size == 2) {
            for (int i = 0; i < layoutList.size(); i++) {
                RLayout layout = layoutList.get(i);
                if (layout == null) {
                    continue;
                }
                int modeid = layout.getModeid();
                if (modeid == 10001) {
                    return BindLayoutUtil2.getInstance().isSpeakerLayout(layout);
                }
            }
        }
        return result;
    }

    /**
     * 终端是否在当前绑定列表中
     */
    private boolean isTermExistInBindLayout2(int termId) {
        // Term IDs of zero or below, including the default -1, are never reported as bound. Only
        // the last 10001 entry and the last 10002 entry of mCurBindLayouts are searched.
        boolean result = false;
        if (termId <= 0) {
            return false;
        }
        if (mCurBindLayouts != null && mCurBindLayouts.size() > 0) {
            RLayoutOptions curSpeUserLayout = null;
            RLayoutOptions curSpeShareLayout = null;
            for (int i = 0; i < mCurBindLayouts.size(); i++) {
                RLayoutOptions layoutOptions = mCurBindLayouts.get(i);
                if (layoutOptions != null) {
                    if (layoutOptions.getModeid() == 10001) {
                        curSpeUserLayout = layoutOptions;
                    }
                    if (layoutOptions.getModeid() == 10002) {
                        curSpeShareLayout = layoutOptions;
                    }
                }
            }
            if (curSpeUserLayout != null) {
                List<RLayoutRectOptions> curSpeUserLayoutRectList = curSpeUserLayout.getRects();
                if (curSpeUserLayoutRectList != null && curSpeUserLayoutRectList.size() > 0) {
                    for (int i = 0; i < curSpeUserLayoutRectList.size(); i++) {
                        RLayoutRectOptions rectOptions = curSpeUserLayoutRectList.get(i);
                        if (rectOptions == null) {
                            continue;
                        }
                        int rectTermId = rectOptions.getTermid();

                        if (rectTermId == termId) {
                            result = true;
                            break;
                        }
                    }
                }

            }
            if (curSpeShareLayout != null) {
                List<RLayoutRectOptions> curSpeShareLayoutRectList = curSpeShareLayout.getRects();
                if (curSpeShareLayoutRectList != null && curSpeShareLayoutRectList.size() > 0) {
                    for (int i = 0; i < curSpeShareLayoutRectList.size(); i++) {
                        RLayoutRectOptions rectOptions = curSpeShareLayoutRectList.get(i);
                        if (rectOptions == null) {
                            continue;
                        }
                        int rectTermId = rectOptions.getTermid();

                        if (rectTermId == termId) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * 双屏双成员时，若新语音激励主屏成员与当前主屏成员不同，
     * 将新绑定的主、辅屏信息互换写入当前绑定的副本，保持成员所在屏幕不变
     * @param mCurBindLayouts 本机当前绑定列表
     * @param mNewSpeakBindLayouts 新语音激励绑定列表
     */
    private List<RLayoutOptions> noChangeBindScreen_DoubleScreenDoubleMem(List<RLayoutOptions> mCurBindLayouts, List<RLayoutOptions> mNewSpeakBindLayouts) {
        // All edits go to this copy and it is returned; the mCurBindLayouts parameter is only
        // read.
        List<RLayoutOptions> copyCurBindRects = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts);
        RLayoutOptions copyCurSpeUserLayout = null;
        RLayoutOptions copyCurSpeShareLayout = null;
        if (copyCurBindRects != null && copyCurBindRects.size() > 0) {
            mLogStr = (isDebug) ? printDebugLog(
                    "noChangeBindScreen_DoubleScreenDoubleMem():copyCurBindRects:" + copyCurBindRects.toString()) : "";
            for (int i = 0; i < copyCurBindRects.size(); i++) {
                RLayoutOptions layoutOptions = copyCurBindRects.get(i);
                if (layoutOptions != null) {
                    if (layoutOptions.getModeid() == 10001) {
                        copyCurSpeUserLayout = layoutOptions;
                    }
                    if (layoutOptions.getModeid() == 10002) {
                        copyCurSpeShareLayout = layoutOptions;
                    }
                }
            }
        }

        RLayoutOptions curSpeUserLayout = null;
        if (mCurBindLayouts != null && mCurBindLayouts.size() > 0) {
            mLogStr = (isDebug) ? printDebugLog(
                    "noChangeBindScreen_DoubleScreenDoubleMem():curBindRects:" + mCurBindLayouts.toString()) : "";
            for (int i = 0; i < mCurBindLayouts.size(); i++) {
                RLayoutOptions layoutOptions = mCurBindLayouts.get(i);
                if (layoutOptions != null) {
                    if (layoutOptions.getModeid() == 10001) {
                        curSpeUserLayout = layoutOptions;
                    }
                }
            }
        }
        RLayoutOptions newSpeUserLayout = null;
        RLayoutOptions newSpeShareLayout = null;
        if (mNewSpeakBindLayouts != null && mNewSpeakBindLayouts.size() > 0) {
            mLogStr = (isDebug) ? printDebugLog(
                    "noChangeBindScreen_DoubleScreenDoubleMem():curBindRects:" + mCurBindLayouts.toString()) : "";
            for (int i = 0; i < mNewSpeakBindLayouts.size(); i++) {
                RLayoutOptions layoutOptions = mNewSpeakBindLayouts.get(i);
                if (layoutOptions != null) {
                    if (layoutOptions.getModeid() == 10001) {
                        newSpeUserLayout = layoutOptions;
                    }
                    if (layoutOptions.getModeid() == 10002) {
                        newSpeShareLayout = layoutOptions;
                    }
                }
            }
        }
        // The swap runs only when the first main-screen rect of the current binding and of the new
        // binding hold different terms. For example, if the current main rect holds term 5 and the
        // new binding puts 7 on the main screen and 5 on the secondary, the copy's main entry
        // takes the new secondary entry's ids and rect, and the copy's secondary entry takes the
        // new main entry's. Both current entries must exist and have a rect at index 0 when this
        // runs.
        if (newSpeUserLayout != null) {
            List<RLayoutRectOptions> curSpeUserLayoutRectList = newSpeUserLayout.getRects(); // 新成员绑定列表
            List<RLayoutRectOptions> newBindOneIdRects = curSpeUserLayout.getRects(); // 当前绑定流 列表
            if (newBindOneIdRects != null && newBindOneIdRects.size() > 0) {
                List<RLayoutRectOptions> shareRects = null;
                RLayoutRectOptions newBindOneIdRect = newBindOneIdRects.get(0);
                if (curSpeUserLayoutRectList != null && curSpeUserLayoutRectList.size() > 0) {
                    RLayoutRectOptions rectOptions = curSpeUserLayoutRectList.get(0);
                    if (newBindOneIdRect != null && rectOptions != null
                            && newBindOneIdRect.getTermid() != rectOptions.getTermid()) {
                        if (newSpeShareLayout != null) {
                            shareRects = newSpeShareLayout.getRects();
                        }
                        if (newSpeShareLayout != null) {
                            copyCurSpeUserLayout.setSpeaker_rectid(newSpeShareLayout.getSpeaker_rectid());
                            copyCurSpeUserLayout.setLock_rectid(newSpeShareLayout.getLock_rectid());
                            copyCurSpeUserLayout.setLocal_rectids(newSpeShareLayout.getLocal_rectids());
                            copyCurSpeUserLayout.setShare_rectid(newSpeShareLayout.getShare_rectid());
                            setRect(copyCurSpeUserLayout.getRects().get(0), (shareRects != null && shareRects.size() > 0 ? shareRects.get(0) : null));
                        }
                        copyCurSpeShareLayout.setSpeaker_rectid(newSpeUserLayout.getSpeaker_rectid());
                        copyCurSpeShareLayout.setLock_rectid(newSpeUserLayout.getLock_rectid());
                        copyCurSpeShareLayout.setLocal_rectids(newSpeUserLayout.getLocal_rectids());
                        copyCurSpeShareLayout.setShare_rectid(newSpeUserLayout.getShare_rectid());
                        setRect(copyCurSpeShareLayout.getRects().get(0), ((curSpeUserLayoutRectList != null && curSpeUserLayoutRectList.size() > 0) ? curSpeUserLayoutRectList.get(0) : null));
                    }
                }
            }
        }
        writeLogToFile("noChangeBindScreen_DoubleScreenDoubleMem():通知更新 copyCurBindRects:"
                + (copyCurBindRects == null ? " is null !!!" : copyCurBindRects.toString()));
        return copyCurBindRects;
    }
    /**
     * 通知更新布局及绑定
     * @param layoutOptionsList 要通知的绑定列表
     */
    private void notifyUpdateBindLayout(String tag, int option, List<RLayoutOptions> layoutOptionsList, List<RLayoutRectOptions> closeRects,
                                        List<RLayoutOptions> layoutMemberLists) {
        // After leaving the meeting nothing is sent, and this method leaves mCurBindLayouts
        // unchanged.
        if (!isInMeeting) {
            writeLogToFile("notifyUpdateBindLayout2():POLLING_RECT:***：通知更新布局刷新, 离开会议了，不用通知绑定了");
            return;
        }
        // An empty closeRects is only logged; sending still goes ahead.
        if (closeRects == null || closeRects.size() <= 0) {
            printDebugLog("notifyUpdateBindLayout2():"
                    + "POLLING_RECT:***：通知更新布局刷新,tag:"
                    + tag + ",closeRects is null");
        }
        // An empty or null list sends nothing and stores nothing. Otherwise mCurBindLayouts and
        // the LayoutMessage bind list each keep their own result of deepCopyRLayoutOptionsByJson
        // instead of holding the argument itself.
        if (layoutOptionsList != null && layoutOptionsList.size() > 0) {
            mCurBindLayouts = BindLayoutUtil2.getInstance()
                    .deepCopyRLayoutOptionsByJson(layoutOptionsList);
            if (mLayoutMessage == null) {
                mLayoutMessage = new LayoutMessage();
            }
            mLayoutMessage.setLayoutBindList(BindLayoutUtil2.getInstance()
                    .deepCopyRLayoutOptionsByJson(layoutOptionsList));

            // Stream selection is built from the same list, so the bind list and the stream list
            // sent together always match.
            RSelectStreamOptionVideos layoutStreamList = BindLayoutStream(layoutOptionsList, closeRects,layoutMemberLists);
            RLayoutOptionsList layoutListStr = new RLayoutOptionsList();
            layoutListStr.setLayouts(layoutOptionsList);

            writeLogToFile("notifyUpdateLayout(): write requestSelectRemoteVideo "
                    + "通知更新 布局绑定 ****** tag:" + tag + " option:" + option + ",layoutListStr:" + layoutListStr);

            writeLogToFile("notifyUpdateLayout(): write requestSelectRemoteVideo "
                    + "通知更新 布局选流 ****** tag:" + tag + " option:" + option + ",layoutStreamStr:" + layoutStreamList);

            BindLayoutUtil2.getInstance()
                    .sendBindSelectsToExtender(option, layoutStreamList, layoutListStr);
        } else {
            writeLogToFile("notifyUpdateBindLayout2():POLLING_RECT:***：通知更新布局刷新,tag:"
                    + tag + ",layoutOptionsList is null，不用通知绑定了");
        }

    }

    /**
     * 计算剩余轮询数，双屏时少算一个
     */
    private int pollingRectCount(int size, int curSize) {
        // The result is size minus curSize, with curSize lowered by one on dual screen. For
        // example, size 9 and curSize 4 give 5 on a single screen and 6 on a dual screen.
        int totalPolling = size;
        if (mScreenSize == 1) {
        } else if (mScreenSize == 2) {
            curSize = curSize - 1;
        }
        totalPolling = totalPolling - curSize;
        return totalPolling;
    }

    /**
     * This logs at error level only when isDebug is set; the return value never carries the
     * message.
     */
    private String printDebugLog(String logStr) {
        String log = "";
        if (isDebug) {
            log = log + logStr;
            this.log.E(log);
        }
        return "";
    }
}
