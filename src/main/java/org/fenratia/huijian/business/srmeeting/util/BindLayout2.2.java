package org.fenratia.huijian.business.srmeeting.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.srpaas.entry.SRLayoutInfo;
import org.fenratia.srpaas.entry.SRPaneInfo;

/**
 * Holds the state used to bind members to chairman-mode layouts: the focus, local, sharing and
 * speaking members, the current bindings and the rect ids of special windows.
 */
public class BindLayout2 {
    /**
     * 焦点参会人
     */
    private MemberInfo mFocusInfo;
    /**
     * 本地参会人
     */
    private MemberInfo mLocalInfo;
    /**
     * 共享参会人
     */
    private MemberInfo mSharingInfo;
    /**
     * 说话参会人
     */
    private MemberInfo mSpeakInfo;
    SRLog log = new SRLog(BindLayout2.class.getName(), 5);
    /**
     * 调试log
     */
    private boolean isDebug = true;
    /**
     * 主席分屏  当前绑定布局
     */
    private List<RLayoutOptions> mCurBindLayouts = null;
    /**
     * 主席分屏 用来记录更新的布局列表
     */
    private RLayouts mCurLayouts = null;
    /**
     * 本地窗口id
     */
    private int mLocalRectId = -1;
    /**
     * 锁定屏幕
     * 主席分屏
     */
    private int mLockRectId = -1;
    /**
     * 共享窗口id
     */
    private int mShareRectId = -1;
    /**
     * 说话窗口
     */
    private int mSpeakingRectId = -1;
    /**
     * 主席模式
     */
    private boolean isChairmanMode = false;
    /**
     * 点名模式
     */
    private boolean ismRollCall = false;
    /**
     * 说话历史记录
     * 主席模式
     */
    private List<MemberInfo> mSpeakHistoryList = null;
    /**
     * 记录日志
     */
    private String mLogStr = "";

    /**
     * Binds members to the rects of layout from the server layout info and the current binding,
     * and returns the options to apply. It returns null in roll-call mode, when layout is null,
     * when chairman mode is off, and when there is no layout info and the member count is not
     * exactly one.
     */
    private RLayoutOptions bindChairModeLayout1(int layoutType, RLayout layout, RLayoutRectOptions rectOptions
        , List<SRLayoutInfo> layoutInfoList, List<MemberInfo> memberInfoList, RLayoutOptions curBindOptions) {
        mLogStr = isDebug ? printDebugLog("bindChairModeLayout()::  ") : "";
        // In roll-call mode, this method always returns null; the layout check only changes what
        // is logged.
        if (ismRollCall) {
            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():") : "";
            if (layout == null || layout.getRects() == null || layout.getRects().size() <= 0) {
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():layout is null or layout.getRects" + " is null or size of layout.getRects is null") : "";
                return null;
            } else {
                return null;
            }
        }
        int termId = -1;
        // Panes are sorted, trimmed and padded on the list returned here, not on layoutInfoList
        // itself.
        List<SRLayoutInfo> srLayoutInfoCopyList = BindLayoutUtil2.getInstance().deepCopySRLayoutByJson(layoutInfoList);
        resetPollingData();
        if (layout == null) {
            mLogStr = isDebug ? printDebugLog("bindChairModeLayout(layoutInfoList):layout is null") : "";
            return null;
        }

        // Each pass starts with no local, lock, share or speaker rect, so ids from the previous
        // binding do not carry over.
        mLocalRectId = -1;
        mLockRectId = -1;
        mShareRectId = -1;
        mSpeakingRectId = -1;

        RLayoutOptions layoutOptions = new RLayoutOptions();
        int layoutMode = layout.getModeid();
        layoutOptions.setModeid(layoutMode);
        // The layoutType argument is overwritten here. From this point it is always the style of
        // layout, including in the getLayoutModeRect calls below.
        layoutType = layout.getLayoutstyle();
        mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: layoutType： " + layoutType) : "";
        layoutOptions.setLayoutstyle(layoutType);
        // Every result starts with lock, share and speaker rect set to -1 (none).
        layoutOptions.setToSet("1");
        layoutOptions.setLock_rectid(-1);
        layoutOptions.setShare_rectid(-1);
        layoutOptions.setSpeaker_rectid(-1);
        List<RLayoutRectOptions> rLayoutRectOptionsList = new ArrayList<>();

        if (srLayoutInfoCopyList != null && srLayoutInfoCopyList.size() > 0) {

            SRLayoutInfo srLayoutInfo = srLayoutInfoCopyList.get(0);
            if (srLayoutInfo == null) {
                printDebugLog("bindChairModeLayout():: :srLayoutInfo is null ");
            } else {
                List<SRPaneInfo> panes = srLayoutInfo.getPanes();
                int changeLayoutType = srLayoutInfo.getLayoutmode();
                // Mode 16 is treated as layout type 104. Modes at or above MaxLayout are trimmed
                // to the layout's rect count and then compared as the layout's own style.
                if (changeLayoutType == 16) {
                    changeLayoutType = 104;
                } else if (changeLayoutType >= BaseAppConfigure.LayoutMode.MaxLayout) {
                    // Panes are ordered by paneindex before trimming, so the trim keeps the lowest
                    // indices whatever order the server sent them in.
                    Collections.sort(panes, new Comparator<SRPaneInfo>() {

                        @Override
                        public int compare(SRPaneInfo left, SRPaneInfo right) {
                            return Integer.valueOf(left.getPaneindex()).compareTo(Integer.valueOf(right.getPaneindex()));
                        }
                    });
                    writeLogToFile("bindChairModeLayout():: 主席模式:changeLayoutType:" + changeLayoutType + " layoutType:"
                            + layoutType + " 布局 panes 排序: " + panes.toString());
                    try {
                        // subList throws when there are fewer panes than the layout has rects. The
                        // exception is caught, and all sorted panes are kept. Otherwise panes
                        // becomes a view on the first N entries, so the padding adds further down
                        // go into the list returned by deepCopySRLayoutByJson. Example: 6 panes
                        // and a 4-rect layout keep panes 0 to 3.
                        panes = panes.subList(0, getLayoutModeRect(layoutType));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    changeLayoutType = layoutType;
                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:布局 取出当前布局个数的changeLayoutType：" + layoutType + "  panes: " + panes.toString()) : "";
                }

                // curLayoutType stays -1 when mCurLayouts has no layout with modeid 10001, and
                // then isLayoutChange is true for any type.
                int curLayoutType = -1;
                if (mCurLayouts != null) {
                    List<RLayout> rLayoutList = mCurLayouts.getLayouts();
                    if (rLayoutList != null && rLayoutList.size() > 0) {
                        for (int i = 0; i < rLayoutList.size(); i++) {
                            RLayout rLayout = rLayoutList.get(i);
                            if (rLayout != null && rLayout.getModeid() == 10001) {
                                curLayoutType = rLayout.getLayoutstyle();
                                break;
                            }
                        }
                    }
                }
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:布局curLayoutType: " + curLayoutType + "  changeLayoutType:" +
                        changeLayoutType) : "";


                boolean isLayoutChange = false;
                if (curLayoutType != changeLayoutType) {
                    isLayoutChange = true;
                }
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:布局是否改变：： " + isLayoutChange) : "";


                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:srLayoutInfo " + srLayoutInfo.toString()) : "";

                // pollingList stays null or empty when the server sent no poll list. The
                // auto-layout branch below may then fill it from the member list.
                List<Integer> pollingList = srLayoutInfo.getConfpollTeridlist();
                if (pollingList != null && pollingList.size() > 0) {
                    pollingList = getLinePollingList(pollingList);
                } else {
                    int memberSize = (memberInfoList == null ? 0 : memberInfoList.size());
                    if (isDebug) {
                        printDebugLog("bindChairModeLayout():: 主席模式:布局是否改变：：" +
                                "pollingList is null   memberInfoList.size:" + memberSize);
                    }
                }

                if (panes != null && panes.size() > 0) {
                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:panes 111: " + panes.toString()) : "";
                    //当布局窗口数量大于panes窗口数量时，补齐
                    if (layout != null) {
                        List<RLayoutRect> layoutRects = layout.getRects();
                        if (layoutRects != null && layoutRects.size() > 0) {
                            int originCount = panes.size();
                            int renewCount = layoutRects.size();
                            // Missing panes are padded with empty panes, using optype 3, terid 0
                            // and paneindex equal to the position. Example: 2 panes and 4 rects
                            // add panes 2 and 3. This relies on the existing panes holding indices
                            // 0 to originCount - 1.
                            if (originCount < renewCount) {
                                for (int i = 0; i < renewCount; i++) {
                                    if (i >= originCount) {
                                        SRPaneInfo srPaneInfo = new SRPaneInfo();
                                        srPaneInfo.setOptype(3);
                                        srPaneInfo.setContenttype(0);
                                        srPaneInfo.setTerid(0);
                                        srPaneInfo.setPaneindex(i);
                                        srPaneInfo.setTername("");
                                        panes.add(srPaneInfo);
                                    }
                                }
                            }
                        }
                    }
                    writeLogToFile("bindChairModeLayout():: 主席模式:panes 补222: " + panes.toString());
                } else {
                    printDebugLog("bindChairModeLayout():: 主席模式:panes is null ");
                    // When no panes are given and the type is auto (0), placeholder panes are
                    // built. Any other type goes on with no panes.
                    if (changeLayoutType == 0) {
                        panes = new ArrayList<>();
                        int layoutWinSize = pollingList == null ? 0 : pollingList.size();
                        // The window count is the polling list size, or the rect count of
                        // layoutType when that list is empty. It gets one more while sharing and
                        // is capped at MaxLayout. Example: no polling list, 4 rects and sharing
                        // give 5 panes.
                        layoutWinSize = (layoutWinSize == 0 ? getLayoutModeRect(layoutType) : layoutWinSize);
                        if (isHasSharing()) {
                            layoutWinSize++;
                        }
                        if (layoutWinSize >= BaseAppConfigure.LayoutMode.MaxLayout) {
                            layoutWinSize = BaseAppConfigure.LayoutMode.MaxLayout;
                        }
                        if (pollingList == null || pollingList.size() <= 0) {
                            printDebugLog("bindChairModeLayout():: 主席模式:：pollingList is null,use memberlist ");
                            if (pollingList == null)
                                pollingList = new ArrayList<>();
                            List<MemberInfo> memberInfoCopyList = BindLayoutUtil2.getInstance().deepCopyByJson(memberInfoList);
                            if (memberInfoCopyList != null && memberInfoCopyList.size() > 0) {
                                for (int i = 0; i < memberInfoCopyList.size(); i++) {

                                    // The size check runs before each add, so at most
                                    // layoutWinSize + 6 ids are taken. With 4 windows the loop
                                    // stops at 10 ids.
                                    if (pollingList.size() > layoutWinSize + 5) {
                                        log.E("bindChairModeLayout():: 主席模式:：pollingList is null,use memberlist,break;;;; ");
                                        break;
                                    }
                                    MemberInfo memberInfo = memberInfoCopyList.get(i);
                                    if (memberInfo != null) {
                                        pollingList.add(memberInfo.getTermid());
                                    }
                                }
                            } else {
                                printDebugLog("bindChairModeLayout():: 主席模式:：pollingList is null,use memberlist,memberlist is null !!!: ");
                            }
                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:：pollingList is null,use memberlist,pollingList: " + (pollingList == null ? " is null !!!" : pollingList.toString())) : "";
                        }
                        for (int i = 0; i < layoutWinSize; i++) {
                            SRPaneInfo srPaneInfo = new SRPaneInfo();
                            srPaneInfo.setOptype(3);
                            srPaneInfo.setContenttype(0);
                            srPaneInfo.setTerid(0);
                            srPaneInfo.setPaneindex(i);
                            srPaneInfo.setTername("");
                            panes.add(srPaneInfo);
                        }
                        writeLogToFile("bindChairModeLayout():: 主席模式:panes : " + panes.toString());
                    }
                }
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:绑定参会人 " + srLayoutInfoCopyList.toString()) : "";
                if (mCurBindLayouts == null) {
                    printDebugLog("bindChairModeLayout():: 主席模式.....:mCurBindLayout2s is null ");
                } else {
                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:  curBindMainScreen：" + curBindOptions.toString()) : "";
                }

                // Every later change to curBindOptions or its rects applies to the value returned
                // by deepCopyByJson.
                curBindOptions = BindLayoutUtil2.getInstance().deepCopyByJson(curBindOptions);
                boolean isHasSharing = isHasSharing();

                if (curBindOptions == null) {
                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式.....:curBindLayout2s is null ") : "";
                }
                List<RLayoutRectOptions> rectList = null;
                // rectList holds the rects currently bound to the main screen. It stays null when
                // there is no current binding, and every later step then builds rects from panes
                // instead.
                if (curBindOptions != null && curBindOptions != null) {
                    printDebugLog("bindChairModeLayout():: 主席模式:主屏：： ");
                    rectList = curBindOptions.getRects();
                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:主屏.. 当前布局绑定：rectList:" + rectList.toString()) : "";
                }
                // From here on, panesInfo replaces panes as the source for every binding step.
                List<SRPaneInfo> panesInfo = bindPollingChairMain(false, layout, rectOptions
                        , BindLayoutUtil2.getInstance().deepCopyByJson(curBindOptions), panes, BindLayoutUtil2.getInstance().deepCopyByJson(memberInfoList));

                // This branch runs when the only member is the local one. Each pane becomes either
                // the local view or a default panel, and the method returns early. If panesInfo is
                // empty, this branch is skipped and the general path handles it.
                if (memberInfoList != null && memberInfoList.size() == 1) {
                    if (panesInfo.size() > 0) {
                        printDebugLog("bindChairModeLayout():: 主席模式:" + " " +
                                " 参会人 " + "只有本地一人");
                        List<RLayoutRect> rectList2 = layout.getRects();
                        mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:" + " " + " 参会人 " + "只有本地一人:panes.size()" + panesInfo.size()) : "";
                        SRPaneInfo paneInfo = null;
                        boolean isSpecialLocal = false;
                        boolean isSpecialLocalPage = false;
                        int specialLocalPage = -1;
                        // Local counts as designated only when a pane with optype 1 already
                        // carries the local term id. That pane's index is then the only place
                        // local is drawn.
                        for (int i = 0; i < panesInfo.size(); i++) {
                            paneInfo = panesInfo.get(i);
                            if (paneInfo != null && paneInfo.getOptype() == 1 && mLocalInfo != null && paneInfo.getTerid() == mLocalInfo.getTermid()) {
                                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:" + " " + " 参会人 " + "只有本地一人:指定了本地.") : "";
                                isSpecialLocalPage = true;
                                specialLocalPage = paneInfo.getPaneindex();
                                isSpecialLocal = true;
                                break;
                            }
                        }
                        int numTmp = 0;
                        RLayoutRect rect = null;
                        // numTmp counts how often the local term has been placed, so local is
                        // bound to at most one pane. When panes outnumber layout rects, rect keeps
                        // the last one found, and the extra panes reuse its size level.
                        for (int i = 0; i < panesInfo.size(); i++) {
                            paneInfo = panesInfo.get(i);
                            if (rectList2 != null && i < rectList2.size()) {
                                rect = rectList2.get(i);
                            }
                            int maxRectNum = (rect == null ? -1 : rect.getSizeLevel());
                            if (paneInfo != null) {
                                RLayoutRectOptions rlayoutRectOptions = new RLayoutRectOptions();

                                if (paneInfo.getOptype() == 6) {
                                    rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                    rlayoutRectOptions.setRectoption(6);
                                    rlayoutRectOptions.setSizeLevel(maxRectNum);
                                    setPanelToDefault(rlayoutRectOptions);
                                    rLayoutRectOptionsList.add(rlayoutRectOptions);
                                } else if (paneInfo.getOptype() == 1) {
                                    if (isSpecialLocal) {//指定了本地
                                        if (isSpecialLocalPage && specialLocalPage == paneInfo.getPaneindex() && numTmp == 0) {//本地指定窗口

                                            printDebugLog("bindChairModeLayout():: 主席模式:" +
                                                    " " + " 参会人 " + "只有本地一人，1111111，指定窗口填充 本地");
                                            rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                            rlayoutRectOptions.setIsR(0);
                                            rlayoutRectOptions.setRectoption(paneInfo.getOptype());
                                            setPanelToTerm(10002, rlayoutRectOptions
                                                    , BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());
                                            rLayoutRectOptionsList.add(rlayoutRectOptions);
                                            numTmp++;
                                        } else {
                                            rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                            rlayoutRectOptions.setRectoption(1);
                                            rlayoutRectOptions.setSizeLevel(maxRectNum);
                                            setPanelToDefault(rlayoutRectOptions);
                                            rLayoutRectOptionsList.add(rlayoutRectOptions);
                                        }
                                    } else {
                                        rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                        rlayoutRectOptions.setRectoption(1);
                                        rlayoutRectOptions.setSizeLevel(maxRectNum);
                                        setPanelToDefault(rlayoutRectOptions);
                                        rLayoutRectOptionsList.add(rlayoutRectOptions);
                                    }
                                } else {
                                    if (paneInfo.getTerid() <= 0) {
                                        if (isSpecialLocal) {
                                            //指定本地
                                            if (isSpecialLocalPage && specialLocalPage == paneInfo.getPaneindex()
                                                    && numTmp == 0) {//本地指定窗口
                                                printDebugLog("bindChairModeLayout():: 主席模式:" + " " + " 参会人 " + "只有本地一人，22222222，指定窗口填充 本地");
                                                rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                                rlayoutRectOptions.setIsR(0);
                                                rlayoutRectOptions.setRectoption(paneInfo.getOptype());
                                                setPanelToTerm(10002, rlayoutRectOptions
                                                        , BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());
                                                rLayoutRectOptionsList.add(rlayoutRectOptions);
                                                numTmp++;
                                            } else {
                                                printDebugLog("bindChairModeLayout():: 主席模式:" + " " + " 参会人 " + "只有本地一人，3333333");
                                                rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                                rlayoutRectOptions.setRectoption(3);
                                                rlayoutRectOptions.setSizeLevel(maxRectNum);
                                                setPanelToDefault(rlayoutRectOptions);
                                                rLayoutRectOptionsList.add(rlayoutRectOptions);
                                            }
                                        } else {//没有指定本地，将第一个窗口填充本地
                                            if (numTmp == 0) {
                                                printDebugLog("bindChairModeLayout():: 主席模式:" + " " + " 参会人 " + "只有本地一人，2222222200000，指定窗口填充 本地");
                                                rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                                rlayoutRectOptions.setIsR(0);
                                                rlayoutRectOptions.setRectoption(paneInfo.getOptype());
                                                setPanelToTerm(10002, rlayoutRectOptions
                                                        , BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());
                                                rLayoutRectOptionsList.add(rlayoutRectOptions);
                                                numTmp++;
                                            } else {
                                                printDebugLog("bindChairModeLayout():: 主席模式:" + " " + " 参会人 " + "只有本地一人，3333333");
                                                rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                                rlayoutRectOptions.setRectoption(3);
                                                rlayoutRectOptions.setSizeLevel(maxRectNum);
                                                setPanelToDefault(rlayoutRectOptions);
                                                rLayoutRectOptionsList.add(rlayoutRectOptions);
                                            }
                                        }
                                    } else {
                                        //判断是不是本地窗口
                                        if (paneInfo.getTerid() != mLocalInfo.getTermid()) {
                                            //不是 本地会场,填充为默认界面
                                            printDebugLog("bindChairModeLayout():: 主席模式:" + " " + " 参会人 " + "只有本地一人，555555");
                                            rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                            rlayoutRectOptions.setRectoption(3);
                                            rlayoutRectOptions.setSizeLevel(maxRectNum);
                                            setPanelToDefault(rlayoutRectOptions);
                                            rLayoutRectOptionsList.add(rlayoutRectOptions);
                                        } else {
                                            // A pane that holds the local term adds nothing once
                                            // local is already bound, so the result can have fewer
                                            // rects than panes.
                                            if (numTmp == 0) {
                                                printDebugLog("bindChairModeLayout():: 主席模式:" + " " + " 参会人 " + "只有本地一人，44444444");
                                                rlayoutRectOptions.setRectid(paneInfo.getPaneindex());
                                                rlayoutRectOptions.setIsR(0);
                                                rlayoutRectOptions.setRectoption(paneInfo.getOptype());
                                                setPanelToTerm(10002, rlayoutRectOptions
                                                        , BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());
                                                rLayoutRectOptionsList.add(rlayoutRectOptions);
                                                numTmp++;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        layoutOptions.setRects(rLayoutRectOptionsList);
                        setRectIdForRLayoutOptions(layoutOptions);
                        writeLogToFile("bindChairModeLayout():: 主席模式:layoutOptions: " + layoutOptions.toString());
                        // This return does not check isChairmanMode, unlike the other exits.
                        return layoutOptions;
                    }
                }

                // Both maps are used as sets, with key equal to value. A pane with a term and an
                // optype other than 6 counts as designated. Every pane with a term counts as
                // bound, except share-content panes, which count only while mSharingInfo has
                // specialtype 1. Panes without a term are counted as open polling slots.
                Map<Integer, Integer> alreadyBindTermList = new HashMap<>();
                Map<Integer, Integer> alreadySpecialTermList = new HashMap<>();
                int noBindingNum = 0;
                for (int p = 0; p < panesInfo.size(); p++) {
                    SRPaneInfo info = panesInfo.get(p);
                    if (info != null) {
                        if (info.getTerid() > 0) {
                            if (info.getOptype() != 6) { //被指定的参会人
                                alreadySpecialTermList.put(info.getTerid(), info.getTerid());
                            }
                            //共享内容窗口，仅特定共享类型时记为已绑定
                            if (info.getContenttype() == 3) {
                                if (mSharingInfo != null && mSharingInfo.getSpecialtype() == 1) {
                                    alreadyBindTermList.put(info.getTerid(), info.getTerid());
                                }
                            } else {
                                alreadyBindTermList.put(info.getTerid(), info.getTerid());
                            }
                        } else {
                            noBindingNum++;
                        }
                    }
                }

                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:  被指定的参会人：alreadySpecialTermList：" + alreadySpecialTermList.toString()) : "";
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:  已绑定的窗口个数：alreadyBindTermList：" + alreadyBindTermList.toString()) : "";
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:  已绑定的窗口个数：未绑定轮询的个数：noBindingCount：" + noBindingNum) : "";

                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:changeLayoutType:" + changeLayoutType + "  pollingList : " + (pollingList == null ? " is null !!!" : pollingList.toString())) : "";
                writeLogToFile("bindChairModeLayout():: 主席模式:  changeLayoutType:" + changeLayoutType + "  pollingList : " + (pollingList == null ? " is null !!!" : pollingList.toString())
                        + " 被指定的参会人：alreadySpecialTermList：" + alreadySpecialTermList.toString() + " " + "已绑定的窗口个数：alreadyBindTermList：" + alreadyBindTermList.toString());

                // Every pane already has a term, so only those panes become rects. No polling list
                // is consulted.
                if (noBindingNum <= 0) { //当前布局窗口均被指定绑定参会人
                    printDebugLog("bindChairModeLayout():: 主席模式:主屏：： 当前布局无轮询窗口");
                    RLayoutRectOptions layOutRectOptions = null;
                    List<RLayoutRectOptions> rectOptionsList = new ArrayList<>();
                    List<RLayoutRect> layoutRects = layout.getRects();
                    RLayoutRect rect = null;
                    for (int m = 0; m < panesInfo.size(); m++) {
                        SRPaneInfo onePane = panesInfo.get(m);
                        layOutRectOptions = new RLayoutRectOptions();
                        if (onePane != null && onePane.getTerid() > 0) {
                            if (layoutRects != null && layoutRects.size() > m) {
                                rect = layoutRects.get(m);
                            }
                            int maxRectNum = (rect == null ? -1 : rect.getSizeLevel());
                            layOutRectOptions = getRect(layout.getModeid(), onePane, BindLayoutUtil2.RectType.TERM.getType(), maxRectNum);
                            rectOptionsList.add(layOutRectOptions);
                        }
                    }
                    layoutOptions.setRects(rectOptionsList);
                    setRectIdForRLayoutOptions(layoutOptions);
                    writeLogToFile("bindChairModeLayout():: 主席模式: 当前布局无轮询窗口,绑定完成 layoutOptions: " + layoutOptions.toString());
                    return isChairmanMode ? layoutOptions : null;
                } else if (pollingList == null || pollingList.size() <= 0) {//轮询列表不足或者无轮询列表
                    if (changeLayoutType == 0) {
                        log.E("自动布局 && pollingList ==0,return 已绑定布局");
                        layoutOptions.setRects(rectList);
                        setRectIdForRLayoutOptions(layoutOptions);
                        return layoutOptions;
                    }
                }
                boolean isMatch;
                if (rectList != null) {
                    for (int p = 0; p < rectList.size(); p++) {//去除重复绑定的参会人
                        RLayoutRectOptions rectOptions1 = rectList.get(p);
                        if (rectOptions1 != null && rectOptions1.getTermid() > 0) {
                            // Taken together, this clears the term when it is designated in a pane
                            // or when the rect is of TERM type. The rect then becomes a POLLING
                            // rect.
                            if (alreadySpecialTermList.containsValue(rectOptions1.getTermid()) || (rectOptions1.getRecttype() == BindLayoutUtil2.RectType.TERM.getType()
                                    && !alreadySpecialTermList.containsValue(rectOptions1.getTermid()))) {
                                rectOptions1.setTermid(-1);//已经被绑定过，需要移除
                                rectOptions1.setRecttype(BindLayoutUtil2.RectType.POLLING.getType());
                            }
                            if (alreadySpecialTermList.size() <= 0 && rectOptions1.getRecttype() == BindLayoutUtil2.RectType.TERM.getType()) {
                                rectOptions1.setTermid(-1);//已经被绑定过，需要移除
                                rectOptions1.setRecttype(BindLayoutUtil2.RectType.POLLING.getType());
                            }
                        }
                    }
                    // The rect type is recomputed for every term still bound. POLLING is the
                    // default, and the later checks override the earlier ones, so local beats
                    // focus and focus beats speaker.
                    for (int p = 0; p < rectList.size(); p++) {
                        RLayoutRectOptions rectOptions1 = rectList.get(p);
                        if (rectOptions1 != null && rectOptions1.getTermid() > 0) {
                            termId = rectOptions1.getTermid();
                            if (termId > 0) {
                                int recordType = BindLayoutUtil2.RectType.POLLING.getType();
                                MemberInfo memberInfo = getMemberInfo(termId);
                                if (memberInfo != null) {
                                    int memberTermId = memberInfo.getTermid();
                                    if (mSpeakInfo != null && memberTermId == mSpeakInfo.getTermid()) {
                                        recordType = BindLayoutUtil2.RectType.SPEAKER.getType();
                                    }
                                    //焦点模式
                                    if (mFocusInfo != null && memberTermId == mFocusInfo.getTermid()) {
                                        recordType = BindLayoutUtil2.RectType.FOCUS.getType();
                                    }
                                    //本地占位
                                    if (mLocalInfo != null && memberTermId == mLocalInfo.getTermid()) {
                                        recordType = BindLayoutUtil2.RectType.LOCAL.getType();
                                    }
                                }
                                rectOptions1.setRecttype(recordType);//类型统一在这里赋值
                            }
                        }
                    }
                    writeLogToFile("bindChairModeLayout():: 主席模式: .. 移除与指定的参会人重复的参会人后：rectList:" + rectList.toString());
                    // Each bound rect takes the optype of the pane with the same index. Later
                    // steps read this value, and rectoption 6 marks a polling rect.
                    int size = (rectList == null ? 0 : rectList.size());
                    for (int q = 0; q < size; q++) {//把窗口的操作类型同步到绑定窗口
                        RLayoutRectOptions option = rectList.get(q);
                        if (option != null) {
                            for (int p = 0; p < panesInfo.size(); p++) {
                                SRPaneInfo paneInfo = panesInfo.get(p);
                                if (paneInfo != null) {
                                    isMatch = (option.getRectid() == paneInfo.getPaneindex());
                                    if (isMatch) {
                                        int optionType = paneInfo.getOptype();
                                        option.setRectoption(optionType);
                                    }
                                }
                            }
                        }
                    }

                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: .... 设置pans 的rectOption 到rectList：rectList:" + rectList.toString()) : "";

                }
                // A term already bound by a pane is cleared from the current rects, so the same
                // term is not shown twice.
                if (rectList != null) {
                    for (int p = 0; p < rectList.size(); p++) {//主屏去除与高优先级的参会人重复的参会人
                        RLayoutRectOptions rectOptions1 = rectList.get(p);
                        if (rectOptions1 != null && rectOptions1.getTermid() > 0) {
                            if (alreadyBindTermList.containsValue(rectOptions1.getTermid())) {//去除重复绑定的参会人
                                rectOptions1.setTermid(-1);//已经被绑定过，需要移除
                            }
                        }
                    }
                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: . 移除与高优先级的参会人重复的参会人后：rectList:" + rectList.toString()) : "";
                }
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: .. 轮询列表：pollingList:" + (pollingList == null ? " is null !!!" : pollingList.toString())) : "";
                // The term of rectOptions is removed from the polling list unless that rect is a
                // SHARING rect. Integer is unboxed here, so the ids are compared by value.
                if (rectOptions != null) {
                    int speakAutoBind = rectOptions.getTermid();
                    for (int m = 0; m < pollingList.size(); m++) {
                        if (pollingList.get(m) == speakAutoBind && rectOptions.getRecttype() != BindLayoutUtil2.RectType.SHARING.getType()) {
                            pollingList.remove(m);
                        }
                    }
                }
                //移除已经绑定的参会人
                for (int p = 0; p < pollingList.size() && p >= 0; p++) {
                    int speakId = pollingList.get(p);
                    if (alreadyBindTermList.containsValue(speakId)) {
                        pollingList.remove(p);
                        p = p - 1;
                    }
                }
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: .. sdk轮询列表去除已绑定的参会人：pollingList:" + pollingList.toString()) : "";
                // Nothing is left to poll. Every pane becomes a POLLING rect taken straight from
                // panesInfo.
                if (pollingList == null || pollingList.size() <= 0) {
                    RLayoutRect rect = null;
                    for (int m = 0; m < panesInfo.size(); m++) {
                        SRPaneInfo onePane = panesInfo.get(m);
                        if (onePane != null) {
                            int recType = BindLayoutUtil2.RectType.POLLING.getType();
                            List<RLayoutRect> layoutRects = layout.getRects();
                            if (layoutRects != null && m < layoutRects.size()) {
                                rect = layoutRects.get(m);
                            }
                            int maxRectNum = (rect == null ? -1 : rect.getSizeLevel());
                            RLayoutRectOptions option = getRect(layout.getModeid(), onePane, recType, maxRectNum);
                            rLayoutRectOptionsList.add(option);
                        }
                    }
                    removeRepeatInMainScreen(rectOptions, panesInfo, rLayoutRectOptionsList);
                    layoutOptions.setRects(rLayoutRectOptionsList);
                    setRectIdForRLayoutOptions(layoutOptions);
                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:移除已绑定参会人，无窗口需要绑定； 绑定完成 layoutOptions: "
                            + layoutOptions.toString()) : "";
                    return isChairmanMode ? layoutOptions : null;
                }
                mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:布局是否改变：： " + isLayoutChange + "  isHasSharing:" + isHasSharing) : "";
                // The layout is unchanged and a binding exists, so the current rects are kept.
                // Only rects whose pane has a term, and the polling rects, are refreshed.
                if (!isLayoutChange && curBindOptions != null) {
                    if (rectList != null) {
                        printDebugLog("bindChairModeLayout():: 主席模式:主屏：： ");
                        List<RLayoutRectOptions> rectsCopy = BindLayoutUtil2.getInstance().deepCopyRLayoutRecListByJson(rectList);
                        if (rectsCopy != null && rectsCopy.size() > 0) {
                            if (isDebug) {
                                printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. 新的绑定优先级赋值到当前布局绑定：rectListcopy:" + rectsCopy.toString());
                                printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. 新的绑定优先级赋值到当前布局绑定：panes:" + (panesInfo == null ? "is null !!!" : panesInfo.toString()));
                            }
                            // rectsCopy is only iterated; each replacement goes into rectList at
                            // the same index and keeps the old size level.
                            for (int m = 0; m < rectsCopy.size(); m++) {
                                RLayoutRectOptions option = rectsCopy.get(m);
                                if (option != null) {
                                    for (int p = 0; p < panesInfo.size(); p++) {
                                        SRPaneInfo paneInfo = panesInfo.get(p);
                                        if (paneInfo != null) {
                                            isMatch = (option.getRectid() == paneInfo.getPaneindex() && paneInfo.getTerid() > 0);
                                            if (isMatch) {
                                                int recType = BindLayoutUtil2.RectType.POLLING.getType();

                                                RLayoutRectOptions rOption = getRect(10001,
                                                        paneInfo, recType, option.getSizeLevel());
                                                rectList.set(m, rOption);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. 新的绑定优先级赋值到当前布局绑定：rectList:" + rectList.toString()) : "";
                            removeRepeatInMainScreen(rectOptions, panesInfo, rectList);

                            List<Integer> historySpeaker = new ArrayList<>();
                            if (mSpeakHistoryList != null && mSpeakHistoryList.size() > 0) {
                                for (int m = 0; m < mSpeakHistoryList.size(); m++) {
                                    MemberInfo memberInfo = mSpeakHistoryList.get(m);
                                    if (memberInfo != null) {
                                        historySpeaker.add(memberInfo.getTermid());
                                    }
                                }
                            }
                            List<RLayoutRectOptions> pollRectList = new ArrayList<>();
                            for (int p = 0; p < rectList.size(); p++) {//获得需要轮询的窗口
                                RLayoutRectOptions rectOptions1 = rectList.get(p);
                                if (rectOptions1 != null) {
                                    if (rectOptions1.getRectoption() == 6) {
                                        pollRectList.add(rectOptions1);
                                    }
                                }
                            }
                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. 需要轮询的窗口：pollRectList:" + pollRectList.toString()) : "";
                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. 可以轮询的参会人：pollingList:" + pollingList.toString()) : "";
                            int listSize = 0;
                            if (pollRectList.size() > 0) {
                                listSize = pollRectList.size();
                            }
                            // pollingList2 is a subList view of pollingList, so every remove on it
                            // below also removes that id from pollingList. Example: pollingList
                            // [8, 9, 7, 12] with three polling rects gives pollingList2 [8, 9, 7].
                            List<Integer> pollingList2 = pollingList.subList(0, (pollingList.size() >= listSize ? listSize : pollingList.size()));

                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. 取出需要轮询的参会人：pollingList:" + pollingList2.toString()) : "";

                            //判断 需要轮询的窗口 是否 < 轮询列表
                            if (pollingList2.size() < listSize) {//需要轮询的窗口太多
                                printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. 需要轮询的窗口：pollRectList > pollingList");
                                for (int p = 0; p < pollRectList.size(); p++) {
                                    RLayoutRectOptions option = pollRectList.get(p);
                                    if (option != null && option.getTermid() > 0) {
                                        option.setTermid(-1);
                                    }
                                }
                            } else {
                                // Polling rects that already show an id from pollingList2 keep
                                // that term. The rect and the id are both dropped from the work
                                // lists, and p and m step back one so the next element is not
                                // skipped. Example: rects on terms 7, 8 and none, with
                                // pollingList2 [8, 9, 7], leave only the empty rect and [9].
                                for (int p = 0; p < pollRectList.size() && p >= 0; p++) {//移除已经绑定了轮询参会人的窗口
                                    RLayoutRectOptions option = pollRectList.get(p);
                                    if (option != null && option.getTermid() > 0) {
                                        if (pollingList2.size() <= 0) {
                                            break;
                                        }
                                        for (int m = 0; m < pollingList2.size() && m >= 0; m++) {
                                            int pollingTemid = pollingList2.get(m);
                                            if (option.getTermid() == pollingTemid) {
                                                printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.." +
                                                        "pollingList 移除轮询temid :" + pollingTemid);
                                                pollRectList.remove(p);
                                                p = p - 1;
                                                pollingList2.remove(m);
                                                m = m - 1;
                                            }
                                        }
                                    }
                                }
                            }
                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. pollingList 的参会人：pollingList:" +
                                    pollingList2.toString()) : "";

                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. ：pollRectList:" +
                                    pollRectList.toString()) : "";
                            // Rect p takes the p-th remaining id, and rects past the end of
                            // pollingList2 get termid -1. If getMemberInfo finds no member for the
                            // id, the rect is left as it is. The checks run speaker, then focus,
                            // then local, so a later match wins: local over focus, focus over
                            // speaker.
                            for (int p = 0; p < pollRectList.size(); p++) {//给需要轮询的窗口绑定参会人
                                RLayoutRectOptions option = pollRectList.get(p);
                                if (option != null) {
                                    int recType = BindLayoutUtil2.RectType.POLLING.getType();
                                    if (pollingList2.size() > 0 && p < pollingList2.size()) {
                                        MemberInfo rectMemberInfo = getMemberInfo(pollingList2.get(p));
                                        if (rectMemberInfo != null) {
                                            int temid = rectMemberInfo.getTermid();
                                            if (mSpeakInfo != null && temid == mSpeakInfo.getTermid()) {
                                                recType = BindLayoutUtil2.RectType.SPEAKER.getType();
                                            }
                                            //焦点模式
                                            if (mFocusInfo != null && temid == mFocusInfo.getTermid()) {
                                                recType = BindLayoutUtil2.RectType.FOCUS.getType();
                                            }
                                            //本地占位
                                            if (mLocalInfo != null && temid == mLocalInfo.getTermid()) {
                                                recType = BindLayoutUtil2.RectType.LOCAL.getType();
                                            }
                                            setPanelToTerm(10001, option, recType, rectMemberInfo);
                                        }
                                    } else {
                                        option.setTermid(-1);
                                    }
                                }
                            }
                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式: 布局分屏未变更.. pollingList 的参会人：pollRectList:" +
                                    pollRectList.toString()) : "";
                            writeLogToFile("bindChairModeLayout():: 主席模式: 布局分屏未变更.. 绑定完成：rectList:" + rectList.toString());
                        } else {
                            printDebugLog("bindChairModeLayout():: 主席模式:主屏：： rectListcopy is null or size 《=0");
                        }
                    } else {
                        printDebugLog("bindChairModeLayout():: 主席模式:主屏：： main_LayoutOptions is null");
                        // rLayoutRectOptionsList is always still empty at this point, so the
                        // layout gets no rects.
                        rectList = rLayoutRectOptionsList;
                    }
                } else {
                    //有共享时，用参会人列表重建轮询列表
                    if (isHasSharing && pollingList != null && pollingList.size() > 0 && pollingList.size() < panesInfo.size()) {
                        if (memberInfoList != null) {
                            pollingList.clear();
                            for (int p1 = 0; p1 < memberInfoList.size(); p1++) {
                                MemberInfo memberInfo1 = memberInfoList.get(p1);
                                if (memberInfo1 != null) {
                                    pollingList.add(memberInfo1.getTermid());
                                }
                            }
                        } else {
                            printDebugLog("bindChairModeLayout():: 主席模式:memberList is null ");
                        }
                    }

                    List<RLayoutRect> layoutRects = layout.getRects();

                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:：panes: " + panesInfo.toString()) : "";
                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:：layoutRects: " + layoutRects.toString()) : "";
                    SRPaneInfo onePane = null;
                    RLayoutRect rect = null;
                    int recType = BindLayoutUtil2.RectType.POLLING.getType();
                    // Share-content panes (contenttype 3) are skipped. A pane that already has a
                    // term removes that term from the polling list. An empty pane takes the first
                    // polling id, and its terid is written into panesInfo. Example: panes [5,
                    // empty, empty] with polling [5, 6, 7, 8] end as 5, 6, 7, and [8] is left.
                    for (int m = 0; m < panesInfo.size(); m++) {
                        onePane = panesInfo.get(m);
                        if (onePane != null && onePane.getContenttype() != 3
                                && pollingList != null && pollingList.size() > 0) {
                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:pollingList: " + pollingList + ">>>>>>>") : "";
                            mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:alreadyBindTermList: " + alreadyBindTermList + ">>>>>>>") : "";
                            for (int p = 0; p < pollingList.size() && p >= 0; p++) {
                                int terId = pollingList.get(p);
                                if (onePane.getTerid() > 0) {
                                    if (onePane.getTerid() == terId) {
                                        pollingList.remove(p);//已经被绑定过，需要移除
                                        mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:11111 remove terId: " + terId) : "";
                                        break;
                                    }
                                } else {
                                    onePane.setTerid(terId);
                                    pollingList.remove(p);//已经被绑定过，需要移除
                                    mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:22222 remove terId: " + terId) : "";
                                    break;
                                }
                            }
                        }
                        mLogStr = isDebug ? printDebugLog("bindChairModeLayout():: 主席模式:窗口【 " + m + "】  " + onePane.toString()) : "";
                        if (layoutRects != null && layoutRects.size() > m) {
                            rect = layoutRects.get(m);
                        }
                        int maxRectNum = (rect == null ? -1 : rect.getSizeLevel());
                        RLayoutRectOptions option = getRect(layout.getModeid(), onePane, recType, maxRectNum);
                        rLayoutRectOptionsList.add(option);
                    }
                    rectList = rLayoutRectOptionsList;
                    removeRepeatInMainScreen(rectOptions, panesInfo, rectList);
                }

                // The rects are set before the rect ids are assigned, and changedBindLayoutsRectId
                // receives the same list.
                layoutOptions.setRects(rectList);
                changedBindLayoutsRectId(rectList, layoutMode);
                setRectIdForRLayoutOptions(layoutOptions);
                writeLogToFile("bindChairModeLayout():: 主席模式: 绑定完成 layoutOptions: " + layoutOptions.toString());
            }
        } else {
            // Without layout info, a layout is built only when exactly one member is present. That
            // layout shows local in rect 0 and default panels in the rest, and only rect 0 is
            // given an explicit rect id.
            printDebugLog("bindChairModeLayout():::layoutInfoList is null or size <=0");
            if (memberInfoList == null || memberInfoList.size() != 1) {
                return null;
            }
            int num = getLayoutModeRect(layoutType);
            for (int m = 0; m < num; m++) {
                if (m == 0) {
                    printDebugLog("bindChairModeLayout(): 主屏 显示..本地 3");
                    RLayoutRectOptions option = new RLayoutRectOptions();
                    option.setRectid(0);
                    option.setIsR(0);
                    setPanelToTerm(10002, option
                            , BindLayoutUtil2.RectType.LOCAL.getType(), getCurrentMemberInfo());
                    rLayoutRectOptionsList.add(option);
                } else {
                    RLayoutRectOptions option = new RLayoutRectOptions();
                    setPanelToDefault(option);
                    rLayoutRectOptionsList.add(option);
                }
            }
            layoutOptions.setRects(rLayoutRectOptionsList);
            setRectIdForRLayoutOptions(layoutOptions);
        }
        // The built layout is handed out only in chairman mode; otherwise the caller gets null.
        return isChairmanMode ? layoutOptions : null;
    }

}
