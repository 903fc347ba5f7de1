package org.fenratia.huijian.business.srmeeting.util;

import com.fenratia.srpaas.base.util.log.SRLog;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.entry.SRPaneInfo;

public class BindLayout2 {
    SRLog log = new SRLog(BindLayout2.class.getName(), 5);
    private String mLogStr = "";

    /**
     * While true, every debug log call and its string concatenation run on each layout pass.
     */
    private boolean isDebug = true;

    /**
     * These lists may stay null; every lookup below treats null the same as empty.
     */
    private List<RLayoutRectOptions> mAppointMemberList = null;
    private List<RLayoutRectOptions> mRTermList = null;
    private List<MemberInfo> mSpeakHistoryList = null;//历史发言人

    private MemberInfo mFocusInfo;
    private MemberInfo mSpeakInfo;
    private boolean isAutoLayout = false;


    /**
     * 根据 共享、焦点、语音激励 以及是否是自己，计算轮询的小画面个数
     */
    private int getSpeakingPollingCount(int layoutMode) {
        int mode = 0;
        int rectCount = 1;
        mode = getLayoutModeRect(layoutMode);
        boolean hasSharing = isHasSharing();//是否共享 共享
        boolean hasFocus =  isHasFocus();//焦点有
        boolean hasSpeaking = isHasSpeaking();//语音激励
        mLogStr = !isDebug ? "" : printDebugLog("getSpeakingPollingCount():isHasSharing:"+hasSharing
                +" isHasFocus:"+hasFocus+" isHasSpeaking:"+hasSpeaking);

        // Members are read from BindLayoutUtil2, not from mFocusInfo/mSpeakInfo. The has* flags
        // and these members can therefore disagree, which is why each branch still null-checks
        // them.
        MemberInfo focusMember = BindLayoutUtil2.getInstance().getFocusMemberInfo();
        MemberInfo speakMember = BindLayoutUtil2.getInstance().getCurrentSpeakInfo();

        if(focusMember == null) {
            mLogStr = !isDebug ? "" : printDebugLog("getSpeakingPollingCount():focusMember is null");
        } else {
            mLogStr = !isDebug ? "" : printDebugLog("getSpeakingPollingCount():focusMember:"+focusMember.toString());
        }
        if(speakMember == null) {
            mLogStr = isDebug ? printDebugLog("getSpeakingPollingCount():speakMember is null") : "";
        } else {
            mLogStr = isDebug ? printDebugLog("getSpeakingPollingCount():speakMember:"+speakMember.toString()) : "";
        }

        // All three of sharing, focus and voice activation are present. The base count is one rect
        // each for the share, focus, speaker and self, minus those that collapse onto the same
        // terminal. For example, if focus and speaker are the same other terminal, the count is
        // share + that terminal + self = 3.
        if (hasSharing && hasFocus && hasSpeaking) {//共享 + 焦点  + 语音激励 + 自己
            if (focusMember != null && speakMember != null) {
                if (focusMember.getTermid() == speakMember.getTermid()) {//焦点-语音激励 是 同一个终端
                    if (isSelf(focusMember.getTermid())) {
                        rectCount = 2;
                        printDebugLog("getSpeakingPollingCount():共享"+" + 焦点 " +" + 语音激励 + 自己，焦点-语音激励-自己 是 同一个终端，"+" -"+rectCount);
                        rectCount = pollingRectCount(mode, rectCount);
                    } else {
                        rectCount = 3;
                        printDebugLog("getSpeakingPollingCount():共享"+" + 焦点 " +" + 语音激励 + 自己，焦点-语音激励 是 同一个终端，"+" -"+rectCount);
                        rectCount = pollingRectCount(mode, rectCount);
                    }
                } else if (isSelf(focusMember.getTermid())) {//焦点 是 自己
                    rectCount = 3;
                    printDebugLog("getSpeakingPollingCount():共享"+" + 焦点 " +" + 语音激励 + 自己，焦点-自己 是 同一个终端，"+" -"+rectCount);
                    rectCount = pollingRectCount(mode, rectCount);
                } else if (isSelf(speakMember.getTermid())) {//语音激励 是 自己
                    rectCount = 3;
                    printDebugLog("getSpeakingPollingCount():共享"+" + 焦点 " +" + 语音激励 + 自己，语音激励-自己 是 同一个终端，"+" -"+rectCount);
                    rectCount = pollingRectCount(mode, rectCount);
                } else {
                    rectCount = 4;
                    printDebugLog("getSpeakingPollingCount():共享"+" + 焦点 " +" + 语音激励 + 自己，"+" -"+rectCount);
                    rectCount = pollingRectCount(mode, rectCount);
                }
            } else {
                rectCount = 4;
                printDebugLog("getSpeakingPollingCount():共享"+" + 焦点 " +" + 语音激励 + 自己，"+" -"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            }
        } else if ((!hasSpeaking && hasSharing && hasFocus) || (!hasFocus && hasSharing && hasSpeaking)) {//共享 + 焦点 + 自己
            //共享 + 语音激励 + 自己
            if(hasFocus && focusMember != null && isSelf(focusMember.getTermid())) {
                rectCount = 2;//焦点有 并且 是自己
                printDebugLog("getSpeakingPollingCount():共享 + 焦点"+"，"+"焦点 是自己，"+" -"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            } else if(hasSpeaking && speakMember != null && isSelf(speakMember.getTermid())) {
                rectCount = 2;//语音激励有 并且 是自己
                printDebugLog("getSpeakingPollingCount():共享 + 语音激励"+"，"+"语音激励 是自己，"+"-"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            }
            else{
                rectCount = 3;//语音激励or焦点 有 自己
                printDebugLog("getSpeakingPollingCount():共享 + （语音激励或者 焦点） + 自己，" + "-"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            }

        } else if ((!hasSharing && hasFocus && hasSpeaking)) { //焦点  + 语音激励 + 自己
            if (focusMember != null && speakMember != null && focusMember.getTermid() == speakMember.getTermid()) {
                if (isSelf(focusMember.getTermid())) { //焦点-语音激励 是 同一个终端
                    rectCount = 1;
                    printDebugLog("getSpeakingPollingCount():焦点 "+" + 语音激励 + 自己，焦点-语音激励-自己 是 同一个终端，"+" -"+rectCount);
                    rectCount = pollingRectCount(mode, rectCount);
                } else {
                    rectCount = 2;
                    printDebugLog("getSpeakingPollingCount():焦点 "+" + 语音激励 + 自己，焦点-语音激励 是 同一个终端，"+" -"+rectCount);
                    rectCount = pollingRectCount(mode, rectCount);
                }
            } else if (focusMember != null && isSelf(focusMember.getTermid())) {//焦点 是 自己
                rectCount = 2;
                printDebugLog("getSpeakingPollingCount():焦点 "+" + 语音激励 + 自己，焦点-自己 是 同一个终端，"+" -"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            } else if (speakMember != null && isSelf(speakMember.getTermid())) {//语音激励 是 自己
                rectCount = 2;
                printDebugLog("getSpeakingPollingCount():焦点 "+" + 语音激励 + 自己，语音激励-自己 是 同一个终端，"+" -"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            } else {
                rectCount = 3;
                printDebugLog("getSpeakingPollingCount():焦点 "+" + 语音激励 + 自己，"+" -"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            }
        } else if (hasSharing && !hasFocus && !hasSpeaking || (hasFocus && !hasSharing && !hasSpeaking) || (hasSpeaking && !hasFocus && !hasSharing)) {//共享、焦点、语音激励 只有其一
            if (hasFocus && focusMember != null && isSelf(focusMember.getTermid())) {
                rectCount = 1;
                printDebugLog("getSpeakingPollingCount():焦点 + 自己"+"，"+" 焦点 是自己，"+"-"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            } else if(hasSpeaking && speakMember != null && isSelf(speakMember.getTermid())) {
                rectCount = 1;//语音激励有 并且 是自己
                printDebugLog("getSpeakingPollingCount():语音激励 + 自己"+"，"+" 语音激励 是自己，"+"-"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            }
            else{
                rectCount = 2;//语音激励or焦点有 自己
                printDebugLog("getSpeakingPollingCount():（语音激励 || 焦点） + 自己，"+" -"+rectCount);
                rectCount = pollingRectCount(mode, rectCount);
            }
        } else {//只有自己
            rectCount = 1;
            printDebugLog("getSpeakingPollingCount():自己，"+" -"+rectCount);
            rectCount = pollingRectCount(mode, rectCount);
        }
        // Each branch's base count is passed through pollingRectCount with the layout mode before
        // it is returned.
        return rectCount;
    }


    /**
     * 获取主布局（modeid 10001）的布局样式，没有则返回 -1
     */
    private int geteLayoutType(RLayouts layouts) {
        if (layouts == null || layouts.getLayouts() == null || layouts.getLayouts().size() <= 0) {
            return -1;
        }

        RLayout rLayout = null;
        int size = layouts.getLayouts().size();
        for (int i = 0; i < size; i++) {
            rLayout = layouts.getLayouts().get(i);
            // Only the first non-null layout with modeid 10001 counts; any later ones are ignored.
            if (rLayout != null && rLayout.getModeid() != 10002 && rLayout.getModeid() == 10001) {
                return rLayout.getLayoutstyle();
            }
        }

        return -1;
    }


    /**
     * 是否是 自动窗口设置类型
     */
    private boolean isAutoLayout(RLayouts layouts) {

        if (layouts == null) {
            log.E("isAutoLayout():layouts is null");
            return false;
        }
        boolean isAutoLayout = false;
        List<RLayout> layoutList = layouts.getLayouts();
        if (layoutList == null || layoutList.size() <= 0) {
            log.E("isAutoLayout():layoutList is null or size <= 0");
            return false;
        }

        // Only lists of one or two layouts are examined; three or more give false. With one
        // layout, it is used whatever its modeid. With two, only the first with modeid 10001
        // decides, and none gives false.
        int size = layoutList.size();
        if(size == 1) {
            RLayout mRLayout = null;
            if (layoutList != null && layoutList.size() >= 0) {
                mRLayout = layoutList.get(0);
            }
            isAutoLayout = BindLayoutUtil2.getInstance().isAutoLayout(mRLayout);
        } else if(size == 2) {
            RLayout mRLayout;
            for (int i = 0; i < layoutList.size(); i++) {
                mRLayout = layoutList.get(i);
                if(mRLayout != null) {
                    if(mRLayout.getModeid() == 10001) {
                        isAutoLayout = BindLayoutUtil2.getInstance().isAutoLayout(mRLayout);
                        break;
                    }
                }
            }
        }
        return isAutoLayout;
    }

    /**
     * 辅屏终端在主屏 panes 中第一次出现时，optype 不是 6 即为特殊绑定
     */
    private boolean isAuxiliaryBindInMainSpecial(List<SRPaneInfo> panes, int terId){
        boolean isSpecial = false;
        if(panes == null || panes.size() <= 0 || terId <= 0) {
            return isSpecial;
        }
        int opType;
        int contentType;

        mLogStr = !isDebug ? "" : printDebugLog("isAuxiliaryBindInMainSpecial():双屏-辅屏terId: "+terId);
        boolean isSharing = isHasSharing();//是否共享 共享
        boolean isFocus =  isHasFocus();//焦点有
        boolean isSpeak = isHasSpeaking();//语音激励
        mLogStr = !isDebug ? "" : printDebugLog("isAuxiliaryBindInMainSpecial(): 主席模式:isHasSharing:"+isSharing
                +" isHasFocus:"+isFocus+" isHasSpeaking:"+isSpeak);

        mLogStr = !isDebug ? "" : printDebugLog("isAuxiliaryBindInMainSpecial():双屏-主屏 panes:"+panes.toString());
        // The first pane whose terid matches decides the result. Optype 6 means not special, any
        // other optype means special. With no matching pane the result is false. The
        // sharing/focus/speaking flags above only feed the log.
        if(panes != null && panes.size() > 0) {
            SRPaneInfo sRPaneInfo = null;
            for(int i=0; i<panes.size(); i++) {
                sRPaneInfo = panes.get(i);
                if(sRPaneInfo != null) {
                    opType =  sRPaneInfo.getOptype();
                    contentType = sRPaneInfo.getContenttype();
                    if(sRPaneInfo.getTerid() == terId) {//当前绑定的流
                        if(opType == 6) {
                            isSpecial = false;
                            break;
                        }
                        isSpecial = true;
                        break;
                    }
                }
            }

            mLogStr = isDebug ? printDebugLog("isAuxiliaryBindInMainSpecial():.isSpecial :"+isSpecial) : "";
        }

        return isSpecial;
    }


    private boolean isChangedForBindLayout(RLayoutOptions old, RLayoutOptions newResult) {
        boolean isChanged = false;
        // A new result with no old one counts as a change, but a missing new result never does.
        if (old == null && newResult != null) {
            return true;
        }

        if (old == null || newResult == null) {
            return false;
        }

        List<RLayoutRectOptions> oldRects = old.getRects();
        List<RLayoutRectOptions> newRects = newResult.getRects();

        if (oldRects == null || newRects == null) {
            return false;
        }

        isChanged = false;
        RLayoutRectOptions oldOptions = null;
        RLayoutRectOptions newOptions = null;
        boolean isEquleRect = true;
        // Only rects whose rectid appears in both lists are compared. A rect that is added or
        // removed without changing a shared rectid is not seen here. The first differing pair
        // stops both loops.
        for (int i = 0; i < oldRects.size(); i++) {
            oldOptions = oldRects.get(i);
            for (int j = 0; j < newRects.size(); j++) {
                newOptions = newRects.get(j);
                if (oldOptions != null && newOptions != null) {
                    if (oldOptions.getRectid() == newOptions.getRectid()) {
                        isEquleRect = isEquleForRLayoutRectOptions(oldOptions, newOptions);
                        if (!isEquleRect) {
                            isChanged = true;
                            break;
                        }
                    }
                }
            }
            if(!isEquleRect) {
                break;
            }
        }

        List<Integer> oldLocals = old.getLocal_rectids();
        List<Integer> newLocals = newResult.getLocal_rectids();

        // Null and empty local lists are treated alike, so null versus [] is no change, but null
        // versus a non-empty list is.
        if ((oldLocals != null && oldLocals.size() > 0 && newLocals == null) || (oldLocals == null && newLocals != null&& newLocals.size() > 0)) {
            isChanged = true;
            return isChanged;
        } else {
            if (oldLocals != null && newLocals != null) {
                if(oldLocals.size() != newLocals.size()) {
                    isChanged = true;
                    return isChanged;
                } else if(oldLocals.size() != 0 && oldLocals.size() == newLocals.size() && oldLocals.get(0).intValue() != newLocals.get(0).intValue()) {//本地小窗口 布局 类型
                    isChanged = true;
                    return isChanged;
                }
            }
        }

        // Even when no rect or local change was found, moving the speaker, lock or share rect id
        // is a change.
        if (old.getSpeaker_rectid() != newResult.getSpeaker_rectid() || old.getLock_rectid() != newResult.getLock_rectid() || old.getShare_rectid() != newResult.getShare_rectid()) {
            isChanged = true;
            printDebugLog("isChangedForBindLayout()："+"local_rectids || Speaker_rectid || Share_rectid 变更 33333");
        }

        return isChanged;
    }

    /**
     * 焦点和语音激励是否是同一个终端
     */
    private boolean isEquleFocusAndSpeaker() {
        MemberInfo focusMember = mFocusInfo;
        MemberInfo speakMember = mSpeakInfo;
        if(focusMember != null) {
            mLogStr = !isDebug ? "" : printDebugLog("isEquleFocusAndSpeaker():焦点 focusMember:"+focusMember.toString());
        }
        if( speakMember != null)
            mLogStr = isDebug ? printDebugLog("isEquleFocusAndSpeaker():speakMember:"+speakMember.toString()) : "";
        // Reads the cached fields, not BindLayoutUtil2. If either member is null, the answer is
        // false.
        if(focusMember != null && speakMember != null && focusMember.getTermid() == speakMember.getTermid()) {
            return true;
        }
        return false;
    }

    /**
     * Both arguments must be non-null. If the rectids differ, nothing is compared and true is
     * returned, so callers must pair rects by rectid first.
     */
    private boolean isEquleForRLayoutRectOptions(RLayoutRectOptions oldRLayoutRectOptions, RLayoutRectOptions newRLayoutRectOptions) {
        if (oldRLayoutRectOptions.getRectid() == newRLayoutRectOptions.getRectid()) {
            // Fields are checked in order and only the first difference is logged.
            if (newRLayoutRectOptions.getRecttype() != oldRLayoutRectOptions.getRecttype()) {
                log.E("isEquleForRLayoutRectOptions():getRecttype getRectid: "+newRLayoutRectOptions.getRectid());
                return false;
            }

            if (newRLayoutRectOptions.getContenttype() != oldRLayoutRectOptions.getContenttype()) {
                log.E("isEquleForRLayoutRectOptions():getContenttype getRectid: "+newRLayoutRectOptions.getRectid());
                return false;
            }

            if (newRLayoutRectOptions.getTermid() != oldRLayoutRectOptions.getTermid()) {
                log.E("isEquleForRLayoutRectOptions():getTermid getRectid: "+newRLayoutRectOptions.getRectid());
                return false;
            }

            if (newRLayoutRectOptions.getAudio_option() != oldRLayoutRectOptions.getAudio_option()) {
                log.E("isEquleForRLayoutRectOptions():getAudio_option getRectid: "+newRLayoutRectOptions.getRectid());
                return false;
            }

            if (newRLayoutRectOptions.getVideoid() != oldRLayoutRectOptions.getVideoid()) {
                log.E("isEquleForRLayoutRectOptions():getVideoid getRectid: "+newRLayoutRectOptions.getRectid());
                return false;
            }

            if (newRLayoutRectOptions.getVideo_option() != oldRLayoutRectOptions.getVideo_option()) {
                log.E("isEquleForRLayoutRectOptions():getVideo_option getRectid: "+newRLayoutRectOptions.getRectid());
                return false;
            }

            // Nicknames are compared through StringUtil.isSameString rather than by reference.
            if (!StringUtil.isSameString(newRLayoutRectOptions.getNickname(), oldRLayoutRectOptions.getNickname())) {
                log.E("isEquleForRLayoutRectOptions():getNickname getRectid: "+newRLayoutRectOptions.getRectid());
                return false;
            }
            if(newRLayoutRectOptions.getRectoption() != oldRLayoutRectOptions.getRectoption()) {
                log.E("isEquleForRLayoutRectOptions():getRectoption getRectoption: "+newRLayoutRectOptions.getRectoption());
                return false;
            }
        }
        return true;
    }

    /**
     * 是否是 固定窗口设置类型
     */
    private boolean isFixedLayout(RLayouts layouts) {
        if (layouts == null) {
            log.E("isSpeakLayout():layouts is null");
            return false;
        }
        boolean isFixedLayout = false;
        List<RLayout> layoutList = layouts.getLayouts();
        if (layoutList == null || layoutList.size() <= 0) {
            log.E("isSpeakLayout():layoutList is null or size <= 0");
            return false;
        }

        // Same selection rule as isAutoLayout: a single layout is used whatever its modeid, with
        // two the first 10001 decides, and any other size gives false.
        int size = layoutList.size();
        if(size == 1) {
            // A null entry is passed on as is.
            RLayout mRLayout = layoutList.get(0);
            isFixedLayout = BindLayoutUtil2.getInstance().isFixedLayout(mRLayout);
        } else if(size == 2) {
            RLayout mRLayout;
            for (int i = 0; i < layoutList.size(); i++) {
                mRLayout = layoutList.get(i);
                if(mRLayout != null) {
                    if(mRLayout.getModeid() == 10001) {
                        isFixedLayout = BindLayoutUtil2.getInstance().isFixedLayout(mRLayout);
                        break;
                    }
                }
            }
        }
        return isFixedLayout;
    }

    /**
     * 判断当前终端是否 在指定成员列表中
     */
    private boolean isInAppintMemberList(int termId) {
        // Linear scan by termid; null entries are skipped and a null or empty list gives false.
        boolean isIn = false;
        if (mAppointMemberList != null && mAppointMemberList.size() > 0) {
            mLogStr = !isDebug ? "" : printDebugLog("isInAppintMemberList():"+mAppointMemberList.toString());
            RLayoutRectOptions info = null;
            for (int i = 0; i < mAppointMemberList.size(); i++) {
                info = mAppointMemberList.get(i);
                if (info != null && info.getTermid() == (termId)) {
                    return true;
                }
            }
        }
        return isIn;
    }

    /**
     * 是否在 集合中
     */
    private boolean isInMemList(int termId, List<MemberInfo> memList) {
        // Same matching rule as the other lookups: the first entry with equal termid wins, and
        // null entries are skipped.
        boolean isIn = false;
        if (memList != null && memList.size() > 0) {
            MemberInfo info = null;
            for (int i = 0; i < memList.size(); i++) {
                info = memList.get(i);
                if (info != null && info.getTermid() == (termId)) {
                    return true;
                }
            }
        }
        return isIn;
    }


    /**
     * Same rule, applied to mRTermList.
     */
    private boolean isInRTermList(int termId) {
        boolean isIn = false;
        if (mRTermList != null && mRTermList.size() > 0) {
            mLogStr = !isDebug ? "" : printDebugLog("isInRTermList():"+mRTermList.toString());
            RLayoutRectOptions info = null;
            for (int i = 0; i < mRTermList.size(); i++) {
                info = mRTermList.get(i);
                if (info != null && info.getTermid() == (termId)) {
                    return true;
                }
            }
        }
        return isIn;
    }

    /**
     * Same rule, applied to the speaker history list.
     */
    private boolean isInSpeakHistoryList(int termId) {
        boolean isIn = false;
        if (mSpeakHistoryList != null && mSpeakHistoryList.size() > 0) {
            mLogStr = !isDebug ? "" : printDebugLog("mSpeakHistoryList():"+mSpeakHistoryList.toString());
            MemberInfo info = null;
            for (int i = 0; i < mSpeakHistoryList.size(); i++) {
                info = mSpeakHistoryList.get(i);
                if (info != null && info.getTermid() == (termId)) {
                    return true;
                }
            }
        }
        return isIn;
    }


}
