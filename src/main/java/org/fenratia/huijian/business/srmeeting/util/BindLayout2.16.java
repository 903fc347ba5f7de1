package org.fenratia.huijian.business.srmeeting.util;

import com.fenratia.srpaas.base.util.log.SRLog;
import java.util.List;
import org.fenratia.huijian.business.srmeeting.util.BindLayoutUtil2.RectType;
import org.fenratia.huijian.business.srmeeting.util.BindLayoutUtil2.TermType;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.srpaas.entry.SRPaneInfo;

/**
 * Builds per-pane rect options for the bound layout from the local, focus, speaker and sharing
 * members, and works out how many rects those members need.
 */
public class BindLayout2 {

    private boolean isDebug = true;

    private MemberInfo mLocalInfo;// local member

    private MemberInfo mFocusInfo;// focus member

    private MemberInfo mSpeakInfo; // voice-activated speaker

    private MemberInfo mSharingInfo;// sharing member

    /**
     * Only the value 2 changes the count in getRInRectCount; the default 0 leaves it as is.
     */
    private int mScreenSize = 0;

    SRLog log = new SRLog(BindLayout2.class.getName(), 5);

    private String mLogStr = "";

    private List<MemberInfo> mSpeakHistoryList = null;

    private List<MemberInfo> getSpeakHistoryList() {
        return mSpeakHistoryList;
    }

    /**
     * Works out the rect count for the current sharing, focus and speaker state.
     * @param rollcallflag  whether a roll call is active
     * @param rocallInfo  the member being called
     * @return the rect count
     */
    private int getRInRectCount(boolean rollcallflag,MemberInfo rocallInfo) {
        // The count is the number of distinct rects among sharing, focus, speaker and self. A role
        // held by the local terminal, or a focus that is also the speaker, shares one rect.
        // Example: sharing plus a focus that is not self gives 3.
        boolean isHasSharing = isHasSharing();
        boolean isHasFocus = isHasFocus();
        boolean isHasSpeaking = isHasSpeaking();
        mLogStr = isDebug ? printDebugLog("getRInRectCount():isrollCall\uff1a" + rollcallflag + " isHasSharing:" + isHasSharing + " isHasFocus:" + isHasFocus + " isHasSpeaking:" + isHasSpeaking) : "";
        MemberInfo focusMember = mFocusInfo;
        MemberInfo speakMember = mSpeakInfo;
        if (focusMember != null) {
            mLogStr = isDebug ? printDebugLog("getRInRectCount():\u7126\u70b9 focusMember:" + focusMember.toString()) : "";
        }
        if (speakMember != null) {
            mLogStr = isDebug ? printDebugLog("getRInRectCount():speakMember:" + speakMember.toString()) : "";
        }
        // Starts at 4, the case where all four rects are distinct.
        int flag = 4;
        if (isHasSharing && isHasFocus && isHasSpeaking) {
            // All three are active but a member record is null, so terminal ids cannot be compared
            // and the four rects are counted as distinct.
            if (focusMember == null || speakMember == null) {
                flag = 4;
                printDebugLog("getRInRectCount():\u5171\u4eab + \u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c -4");
            } else if (focusMember.getTermid() == speakMember.getTermid()) {
                if (isSelf(focusMember.getTermid())) {
                    // focus, speaker and self are the same terminal
                    flag = 2;
                    printDebugLog("getRInRectCount():\u5171\u4eab + \u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c\u7126\u70b9-\u8bed\u97f3\u6fc0\u52b1-\u81ea\u5df1 \u662f \u540c\u4e00\u4e2a\u7ec8\u7aef\uff0c -2");
                } else {
                    // focus and speaker are the same terminal
                    flag = 3;
                    printDebugLog("getRInRectCount():\u5171\u4eab + \u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c\u7126\u70b9-\u8bed\u97f3\u6fc0\u52b1 \u662f \u540c\u4e00\u4e2a\u7ec8\u7aef\uff0c -3");
                }
            } else {
                if (isSelf(focusMember.getTermid())) {
                    flag = 3;
                    printDebugLog("getRInRectCount():\u5171\u4eab + \u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c\u7126\u70b9-\u81ea\u5df1 \u662f \u540c\u4e00\u4e2a\u7ec8\u7aef\uff0c -3");
                } else if (isSelf(speakMember.getTermid())) {
                    flag = 3;
                    printDebugLog("getRInRectCount():\u5171\u4eab + \u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c\u8bed\u97f3\u6fc0\u52b1-\u81ea\u5df1 \u662f \u540c\u4e00\u4e2a\u7ec8\u7aef\uff0c -3");
                } else {
                    flag = 4;
                    printDebugLog("getRInRectCount():\u5171\u4eab + \u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c -4");
                }
            }
        } else if (isHasSharing && isHasFocus || isHasSpeaking && isHasSharing) {
            // Reached only with sharing plus exactly one of focus or speaker, because all three
            // were handled above. The result is 2 if that member is self, else 3.
            if (isHasFocus && focusMember != null && isSelf(focusMember.getTermid())) { // focus is self
                flag = 2;
                printDebugLog("getRInRectCount():\u5171\u4eab + \u7126\u70b9\uff0c\u7126\u70b9 \u662f\u81ea\u5df1\uff0c -2");
            } else if (isHasSpeaking && speakMember != null && isSelf(speakMember.getTermid())) {// speaker is self
                flag = 2;
                printDebugLog("getRInRectCount():\u5171\u4eab + \u8bed\u97f3\u6fc0\u52b1\uff0c\u8bed\u97f3\u6fc0\u52b1 \u662f\u81ea\u5df1\uff0c-2");
            } else {
                flag = 3;
                printDebugLog("getRInRectCount():\u5171\u4eab + \uff08\u8bed\u97f3\u6fc0\u52b1\u6216\u8005 \u7126\u70b9\uff09 + \u81ea\u5df1\uff0c-3");
            }
        } else if (!isHasSharing && isHasFocus && isHasSpeaking) {
            // Focus and speaker are counted as separate rects when either record is null or their
            // terminal ids differ.
            if (focusMember == null || speakMember == null || !(focusMember.getTermid() == speakMember.getTermid())) {
                if (focusMember != null && isSelf(focusMember.getTermid())) {// focus is self
                    flag = 2;
                    printDebugLog("getRInRectCount():\u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c\u7126\u70b9-\u81ea\u5df1 \u662f \u540c\u4e00\u4e2a\u7ec8\u7aef\uff0c -2");
                } else if (speakMember != null && isSelf(speakMember.getTermid())) {// speaker is self
                    flag = 2;
                    printDebugLog("getRInRectCount():\u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c\u8bed\u97f3\u6fc0\u52b1-\u81ea\u5df1 \u662f \u540c\u4e00\u4e2a\u7ec8\u7aef\uff0c -2");
                } else {
                    flag = 3;
                    printDebugLog("getRInRectCount():\u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1+ \u81ea\u5df1\uff0c -3");
                }
            } else {
                // Both records are non-null here, since the null cases took the branch above.
                if (!isSelf(focusMember.getTermid())) {// focus and speaker are the same terminal, not self
                    flag = 2;
                    printDebugLog("getRInRectCount():\u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c\u7126\u70b9-\u8bed\u97f3\u6fc0\u52b1 \u662f \u540c\u4e00\u4e2a\u7ec8\u7aef\uff0c -2");
                } else {// all self
                    flag = 1;
                    printDebugLog("getRInRectCount():\u7126\u70b9  + \u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c\u7126\u70b9-\u8bed\u97f3\u6fc0\u52b1-\u81ea\u5df1 \u662f \u540c\u4e00\u4e2a\u7ec8\u7aef\uff0c -1");
                }
            }
        } else if (isHasSharing && !isHasFocus && !isHasSpeaking ||
                isHasFocus && !isHasSharing && !isHasSpeaking ||
                isHasSpeaking && !isHasFocus && !isHasSharing) {
            // only one of sharing, speaker or focus
            printDebugLog("getRInRectCount():\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001");
            // Sharing alone falls to the last else here and gives 2, the sharing rect plus self.
            if (isHasFocus && focusMember != null && isSelf(focusMember.getTermid())) {// focus is self
                flag = 1;
                printDebugLog("getRInRectCount():\u7126\u70b9 + \u81ea\u5df1\uff0c \u7126\u70b9 \u662f\u81ea\u5df1\uff0c-1");
            } else if (isHasSpeaking && speakMember != null && isSelf(speakMember.getTermid())) {// speaker is self
                flag = 1;
                printDebugLog("getRInRectCount():\u8bed\u97f3\u6fc0\u52b1 + \u81ea\u5df1\uff0c \u8bed\u97f3\u6fc0\u52b1 \u662f\u81ea\u5df1\uff0c-1");
            } else {
                flag = 2;
                printDebugLog("getRInRectCount():\uff08\u8bed\u97f3\u6fc0\u52b1 || \u7126\u70b9\uff09 + \u81ea\u5df1\uff0c -2");
            }
        } else {
            // Nothing is active, so only the local rect remains.
            flag = 1;
            printDebugLog("getRInRectCount():\u81ea\u5df1\uff0c -1");
        }
        // On two screens one rect is dropped from the count. During a roll call it is dropped only
        // when the called member already holds a counted role. A count of 1 becomes 0 here.
        if (mScreenSize == 2) {
            if (rollcallflag) {
                printDebugLog("getRInRectCount():\u70b9\u540d flag\uff1a" + flag);

                if(rocallInfo != null){
                    printDebugLog("getRInRectCount():\u70b9\u540d rocallInfo\uff1a" + rocallInfo.toString());
                    if(isHasFocus && isHasSpeaking){

                        // Focus and speaker are one terminal, so one is subtracted only if the
                        // called member is that terminal.
                        if(speakMember != null && focusMember != null && speakMember.getTermid() == focusMember.getTermid()){

                            if(rocallInfo.getTermid() != speakMember.getTermid()){
                                printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u8bed\u97f3\u6fc0\u52b1 + \u7126\u70b9\uff0cspeaker == focus  -0");
                            }else{
                                printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u8bed\u97f3\u6fc0\u52b1 + \u7126\u70b9\uff0cspeaker == focus ==  rocall -1");
                                flag -= 1;
                            }

                        }else{
                            if(speakMember != null && focusMember != null){
                                // Focus and speaker differ, so the called member can match at most
                                // one of them and at most one is subtracted.
                                if(focusMember.getTermid() == rocallInfo.getTermid()){
                                    printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u8bed\u97f3\u6fc0\u52b1 + \u7126\u70b9\uff0cfocus  ==  rocall -0");
                                    flag -= 1;
                                }else if(speakMember.getTermid() == rocallInfo.getTermid()){
                                    printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u8bed\u97f3\u6fc0\u52b1 + \u7126\u70b9\uff0cspeaker  ==  rocall -0");
                                    flag -= 1;
                                }
                            }
                        }


                    }else if(isHasFocus && !isHasSpeaking){

                        if(focusMember != null && focusMember.getTermid() == rocallInfo.getTermid() ){
                            printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u7126\u70b9\uff0cfocus  ==  rocall -1");
                            flag -= 1;
                        }else{
                            printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u7126\u70b9\uff0cfocus  !=  rocall -0");
                        }

                    }else if(!isHasFocus && isHasSpeaking){
                        if(speakMember != null && speakMember.getTermid() == rocallInfo.getTermid() ){
                            printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u8bed\u97f3\u6fc0\u52b1\uff0cspeaker  ==  rocall -1");
                            flag -= 1;
                        }else{
                            printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u8bed\u97f3\u6fc0\u52b1\uff0cspeaker  !=  rocall -0");
                        }

                    }else if(!isHasFocus && !isHasSpeaking){
                        // the called member is the local one
                        if(mLocalInfo != null && rocallInfo.getTermid() == mLocalInfo.getTermid()){

                            printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u65e0\u7126\u70b9,\u65e0\u8bed\u97f3\u6fc0\u52b1\uff0c\u70b9\u540d\u4eba\u4e3a\u672c\u5730 -1");
                            flag -= 1;
                        }else{
                            printDebugLog("getRInRectCount():\u70b9\u540d \uff0c\u65e0\u7126\u70b9,\u65e0\u8bed\u97f3\u6fc0\u52b1\uff0c\u70b9\u540d\u4eba\u4e0d\u4e3a\u672c\u5730 -0");
                        }

                    }
                }else{
                    // With a roll call but no called member record, one is subtracted, as it is
                    // without a roll call.
                    printDebugLog("getRInRectCount():\u70b9\u540d \uff0c -1");
                    flag = flag - 1;
                }

                printDebugLog("getRInRectCount():\u70b9\u540d \uff0c-- flag:" + flag);
            }else{
                flag -= 1;
            }

        }
        return flag;
    }

    private RLayoutRectOptions getRect(int paneIndex, SRPaneInfo paneInfo,int recttype,int sizeLevel) {
        // Callers get null for a missing pane and must handle it.
        if (paneInfo == null) {
            log.E("getRect():paneInfo is null");
            return null;
        }
        mLogStr = isDebug ? printDebugLog("getRect():paneInfo \u7a97\u53e3\u3010" + paneInfo.getPaneindex() + " \u3011\uff0c" + paneInfo.toString()):"";
        int tid = paneInfo.getTerid();
        int paneindex = paneInfo.getPaneindex();
        MemberInfo memberInfo = null;
        // The sharing record is used only when its terminal id matches and its special type is 1.
        // Otherwise the member is looked up by terminal id.
        if (mSharingInfo != null && tid == mSharingInfo.getTermid() && mSharingInfo.getSpecialtype() == 1) {
            memberInfo = mSharingInfo;
        } else {
            memberInfo = getMemberInfo(tid);
        }
        // For an unknown member the rect gets the pane index, size level and option, then panel
        // defaults. No rect type or content type is set.
        if (memberInfo == null) {
            log.E("getRect():memberInfo is null");
            RLayoutRectOptions vRectAttrNode = new RLayoutRectOptions();
            vRectAttrNode.setRectid(paneindex);
            vRectAttrNode.setSizeLevel(sizeLevel);
            int optype = paneInfo.getOptype();
            int rectopt = getRectOption(optype);
            vRectAttrNode.setRectoption(rectopt);
            setPanelToDefault(vRectAttrNode);
            return vRectAttrNode;
        }

        int focusTermId = getFocusTermId();
        mLogStr = isDebug ? printDebugLog("getRect():\u7a97\u53e3\u3010" + paneindex + " \u3011\uff0cfocusTermId:" + focusTermId + ",memberInfo\uff1a" + memberInfo.toString()):"";

        int contentType = TermType.TYPE_unknow.getType();
        int videoId = -1;
        int contenttype = paneInfo.getContenttype();
        // Content type 3 marks the sharing pane. Its content type stays unknown, and videoId 31
        // flags it so SHARING is restored after the overrides below.
        if (contenttype == 3) { // sharing pane
            contentType = TermType.TYPE_unknow.getType();
            recttype = RectType.SHARING.getType();
            videoId = 31;
        } else {
            int optype = paneInfo.getOptype();
            // The types set from optype are provisional. Speaker, focus and self are applied again
            // below, and the recttype argument survives only for other optypes, or when none of
            // these apply.
            if (optype == 2) {
                recttype = RectType.SPEAKER.getType();
                if (memberInfo.getTermid() == getFocusTermId()) {// focus
                    recttype = RectType.FOCUS.getType();
                }
                if (memberInfo.isSelf()) {// self
                    recttype = RectType.LOCAL.getType();
                }
            } else if (optype == 1) {
                recttype = RectType.TERM.getType();
                if (memberInfo.getTermid() == getFocusTermId()) {// focus
                    recttype = RectType.FOCUS.getType();
                }
                if (memberInfo.isSelf()) {// self
                    recttype = RectType.LOCAL.getType();
                }
            } else if (optype == 6) { // polling
                recttype = RectType.POLLING.getType();
                if (memberInfo.isSpeaking()) {// speaking
                    recttype = RectType.SPEAKER.getType();
                }
                if (memberInfo.getTermid() == getFocusTermId()) {// focus
                    recttype = RectType.FOCUS.getType();
                }

                if (memberInfo.isSelf()) {// self
                    recttype = RectType.LOCAL.getType();
                }
            }
            // Non-sharing panes take the content type from the member's terminal type.
            contentType = memberInfo.getTermType();
        }


        // Fixed precedence, each later rule winning: speaking or the current speaker gives
        // SPEAKER, then focus gives FOCUS, then self gives LOCAL. These also overwrite SHARING on
        // a sharing pane, which is why it is set again below.
        if (!memberInfo.isSpeaking()) {
            // the member is the current voice-activated speaker
            if (mSpeakInfo != null && mSpeakInfo.getTermid() == memberInfo.getTermid()) {
                recttype = RectType.SPEAKER.getType();
            }
        } else {
            recttype = RectType.SPEAKER.getType();
        }

        if (memberInfo.getTermid() == getFocusTermId()) {
            recttype = RectType.FOCUS.getType();
        }
        if (memberInfo.isSelf()) {
            recttype = RectType.LOCAL.getType();
        }
        RLayoutRectOptions vRectAttrNode = new RLayoutRectOptions();
        vRectAttrNode.setRectid(paneindex);
        vRectAttrNode.setSizeLevel(sizeLevel);
        int optype = paneInfo.getOptype();
        int rectopt = getRectOption(optype);
        vRectAttrNode.setRectoption(rectopt);
        vRectAttrNode.setRecttype(recttype);
        vRectAttrNode.setContenttype(contentType);
        setPanelCommonInfo(vRectAttrNode, memberInfo);

        int polltime = paneInfo.getPolltime();
        vRectAttrNode.setPolltime(polltime);
        // The sharing pane always ends as SHARING, whatever speaker, focus or self rules set
        // above.
        if (videoId == 31) {
            vRectAttrNode.setVideoid(videoId);
            vRectAttrNode.setRecttype(RectType.SHARING.getType());
        }
        vRectAttrNode.setIsR(0);
        setRectId(vRectAttrNode);
        mLogStr = isDebug ? printDebugLog("getRect():\u7a97\u53e3\u3010" + paneindex + " \u3011\uff0c" + vRectAttrNode.toString()) : "";
        return vRectAttrNode;
    }


}
