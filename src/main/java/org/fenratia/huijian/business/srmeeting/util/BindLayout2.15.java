package org.fenratia.huijian.business.srmeeting.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RSizeF;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RectF;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.entry.SRLayoutInfo;

/**
 * Keeps the last seen layouts, bind list, mode and member lists across calls, so getLayoutMessage
 * can decide between rebuilding and reusing the cached LayoutMessage.
 */
public class BindLayout2 {

    SRLog log = new SRLog(BindLayout2.class.getName(), 5);
    private boolean isDebug=true;//true：打印log

    private List<RLayoutOptions> mCurBindLayouts  = null;//当前绑定的布局
    private RLayouts mCurLayouts = null;//当前会议正在布局
    private boolean isChairmanMode = false;//true :主持人模式;false:个人模式
    private List<MemberInfo> mAllMemberList  = null;//所有与会人（包含虚拟终端）列表信息列表
    private int mFocusTermID = -1;//焦点ID
    private int mSelfTermID = -1;//本端自己ID
    private MemberInfo mSharingInfo; //正在共享人信息
    private MemberInfo mFocusInfo; //当前焦点信息
    private MemberInfo mSpeakInfo;//当前说话人信息
    private MemberInfo mLocalInfo;//本端终端信息
    private MemberInfo mRollCallInfo;//花名册人信息

    private List<MemberInfo> mMemberInfoList  = null;//除本端自己的与会人列表信息
    private List<MemberInfo> mAutomemberInfoList  = null;//需要自动布局的与会人列表信息
    private List<MemberInfo> mPollingMemberList  = null;//轮询终端与会人列表信息

    private String mLogStr = "";

    private LayoutMessage mLayoutMessage;//当前会议正在布局文件信息


    /***
     * 获取可布局的参会人
     * @param firstHightLast 高优先级绑定的参会人
     * @param memberInfos 所有参会人
     * @return 第一页自动布局的参会人列表
     */
    private List<MemberInfo> getFirstAutoMemberList(boolean isL2LLayout,int onePageMax,int onePageNum,int roomID,List<MemberInfo> memberInfos,int maxSize,int firstHightLast,List<RLayoutRectOptions> curOptionslist ,List<RLayoutRectOptions> wholeBindList ,List<MemberInfo> bindTermList){
        List<MemberInfo> firstPageAllMemberList = null;

        // Automatic slots left after the high-priority entries. Example: maxSize 9 and
        // firstHightLast 2 leave 7.
        int otherOnPageAutoSize =   maxSize - firstHightLast;
        mLogStr = !isDebug ? "" : printDebugLog("getFirstAutoMemberList(): otherAutoRectCount:" + otherOnPageAutoSize);
        List<MemberInfo> infoList =   getAllCommonMemberList(memberInfos, curOptionslist,wholeBindList,bindTermList);
        // Returns null, not an empty list, when no member is available.
        if (infoList == null || infoList.size()<=0){
            return firstPageAllMemberList;
        }
        // Deep copy so the cached list does not share objects with the caller's list.
        mMemberInfoList = BindLayoutUtil2.getInstance().deepCopyByJson(infoList);
        log.E("getFirstAutoMemberList():布局变更 || 当前无绑定数据，获取除高优先级外的参会人列表 " +
                "mMemberInfoList:" + mMemberInfoList.size());
        if(isDebug) {
            for (int i = 0; i < mMemberInfoList.size(); i++) {
                printDebugLog("getFirstAutoMemberList():mMemberInfoList:" +"【"+i+" 】"+
                        mMemberInfoList.get(i).getTername()+" "+mMemberInfoList.get(i).getTermid());
            }
        }
        int size = mMemberInfoList.size();
        // The L2L branch fills the page through getBindMemberListToAutoLayout and does not touch
        // mAutomemberInfoList or mPollingMemberList.
        if(isL2LLayout) {//自动布局 && 第0页 往自动布局窗口里面设置人
            printDebugLog("getFirstAutoMemberList():自动布局第 0页，非高优先级绑定终端 ");
            firstPageAllMemberList = getBindMemberListToAutoLayout(true, onePageMax, onePageNum,
                    roomID, maxSize, otherOnPageAutoSize);
        }else {

            // Takes the first otherOnPageAutoSize members, or all of them when fewer exist.
            // Example: 7 slots and 5 members take all 5.
            if(otherOnPageAutoSize <= size) {
                //获取除高优先级外的参会人列表
                mAutomemberInfoList = BindLayoutUtil2.getInstance().deepCopyByJson(
                        mMemberInfoList.subList(0, otherOnPageAutoSize));
            } else {
                mAutomemberInfoList = BindLayoutUtil2.getInstance().deepCopyByJson(
                        mMemberInfoList.subList(0, size));
            }
            mLogStr = !isDebug ? "" : printDebugLog("getFirstAutoMemberList():布局变更 " +
                    "|| 当前无绑定数据 || 布局未变更，参会人入会,自动窗口 > mAutoMemberList，获取除高优先级外" +
                    "的参会人列表 mAutomemberInfoList:"+
                    (mAutomemberInfoList == null ? 0 :mAutomemberInfoList.size()));
            mLogStr = !isDebug ? "" : printDebugLog("getFirstAutoMemberList():布局变更 " +
                    "|| 当前无绑定数据 || 布局未变更，参会人入会,自动窗口 > mAutoMemberList，获取除高优先级外" +
                    "的参会人列表 mMemberInfoList:"+
                    (mMemberInfoList == null ? 0 :mMemberInfoList.size()));
            if(isDebug&&mAutomemberInfoList!=null) {
                for (int i = 0; i < mAutomemberInfoList.size(); i++) {
                    printDebugLog("bindTermToLayout():mAutomemberInfoList:" +"【"+i+" 】"+
                            mAutomemberInfoList.get(i).getTername()+" "+mAutomemberInfoList.get(i).getTermid());
                }
            }
            this.mPollingMemberList = BindLayoutUtil2.getInstance().deepCopyByJson(mMemberInfoList);
            this.mPollingMemberList.subList(0, size).clear();
            mLogStr = !isDebug ? "" : printDebugLog("getFirstAutoMemberList():布局变更 || 当前无绑定数据，" +
                    "获取除高优先级外的参会人列表 mPollingMemberList:"+
                    (mPollingMemberList == null ? 0 :mPollingMemberList.size()));

            // Returns a copy, so caller changes do not reach mAutomemberInfoList.
            firstPageAllMemberList = BindLayoutUtil2.getInstance().deepCopyByJson(mAutomemberInfoList);
        }

        return firstPageAllMemberList;
    }

    /*
     * 根据当前布局获取最大的面板窗口
     */
    private int getLargestPanel(RLayout CurRLayout) {
        if(CurRLayout == null){
            return -1;
        }
        List<RLayoutRect> curRects = CurRLayout.getRects();
        if(curRects==null || curRects.size()<=0){
            return  -1;
        }
        List<RSizeF> sizeFs = new ArrayList<RSizeF>();
        RSizeF curRSizeF = new RSizeF();
        for(int i=0;i<curRects.size();i++){
            RLayoutRect curRLayoutRect = curRects.get(i);
            if(curRLayoutRect == null){
                // A null rect reuses curRSizeF, which is the previous rect's size, or an empty
                // RSizeF if none came before, so sizeFs stays index-aligned with curRects.
                sizeFs.add(curRSizeF);
                continue;
            }
            RectF curRectF = curRLayoutRect.getRectF();
            if(curRectF == null){
                sizeFs.add(curRSizeF);
                continue;
            }
            curRSizeF = curRectF.getSize();
            sizeFs.add(curRSizeF);
        }

        Collections.sort(sizeFs, new Comparator<RSizeF>() {
            @Override
            public int compare(RSizeF o1, RSizeF o2) {
                // Sorts by width, widest first; the difference is scaled by 100 and truncated, so
                // widths closer than 0.01 compare equal and keep their rect order. Example: widths
                // 0.5 and 0.25 give (0.25 - 0.5) * 100 = -25, so 0.5 sorts first.
                return (int) ((o2.getW() - o1.getW())*100f);
            }
        });
        int index  = -1;
        if(sizeFs.size()>0){
            index = 0;
        }
        // Safe to read index 0: curRects was checked non-empty and every rect adds one entry.
        RSizeF maxRSizeF = sizeFs.get(0);
        for(int i=0;i<curRects.size();i++){
            RLayoutRect curRLayoutRect = curRects.get(i);
            if(curRLayoutRect == null){
                continue;
            }
            RectF curRectF = curRLayoutRect.getRectF();
            if(curRectF == null){
                continue;
            }
            RSizeF curRSF = curRectF.getSize();
            // The largest panel is the first rect whose width and height both equal the widest
            // entry; if none matches, index stays 0.
            if(curRSF.getW() != maxRSizeF.getW() || curRSF.getH() != maxRSizeF.getH() ){
                continue;
            }
            //找到最大窗口
            index = i;
            break;
        }

        mLogStr = !isDebug ? "" : printDebugLog("getLargestPanel()::: 大窗口 largestIndex :"+index);
        return index;
    }

    /**
     * 获取布局信息（如果布局没有变更不会重新获取布局成员）
     * @param tag 标记
     */
    private void getLayoutMessage(String tag, boolean isL2LLayout, RLayouts changeLayout ,boolean isManagerMode,List<SRLayoutInfo> srLayoutInfos){
        printDebugLog("getLayoutMessage()::XXXXX 000000:tag:" + tag);
        boolean isChangeLayout = true;//布局是否变更
        RLayouts curRLayouts = changeLayout;
        int changeRLayoutSize = 0;//变更布局个数
        RLayout changeRLayout  = null;
        // The last non-null layout with mode id 10001 wins; any other mode id is skipped.
        if(curRLayouts != null && curRLayouts.getLayouts() != null && curRLayouts.getLayouts().size() > 0) {
            changeRLayoutSize = curRLayouts.getLayouts().size();
            for (int i = 0; i < changeRLayoutSize; i++) {
                RLayout rLayout = curRLayouts.getLayouts().get(i);
                if(rLayout== null){
                    continue;
                }
                if(rLayout.getModeid() == 10002 ){
                    continue;
                }
                if(rLayout.getModeid() != 10001){
                    continue;
                }
                changeRLayout = rLayout;
            }
        }
        int oldRLayoutSize = 0;//原布局个数
        RLayout oldRLayout  = null;
        if(mCurLayouts != null && mCurLayouts.getLayouts() != null && mCurLayouts.getLayouts().size() > 0) {
            oldRLayoutSize = mCurLayouts.getLayouts().size();
            for (int i = 0; i < oldRLayoutSize; i++) {
                RLayout rLayout = mCurLayouts.getLayouts().get(i);
                if(rLayout== null){
                    continue;
                }
                if(rLayout.getModeid() == 10002 ){
                    continue;
                }
                if(rLayout.getModeid() != 10001){
                    continue;
                }
                oldRLayout = rLayout;
            }
        }
        String oldLayoutMode = "",changeLayoutMode = "";
        int oldLayoutStyle = 0,changeLayoutStyle = 0;
        int changeLayoutCurPage = 0,oldLayoutCurPage = 0;
        if(oldRLayout != null){
            oldLayoutMode = oldRLayout.getLayoutMode();
            oldLayoutStyle = oldRLayout.getLayoutstyle();
            oldLayoutCurPage = oldRLayout.getCurrentPage();
        }
        if(changeRLayout != null){
            changeLayoutStyle = changeRLayout.getLayoutstyle();
            changeLayoutMode = changeRLayout.getLayoutMode();
            changeLayoutCurPage = changeRLayout.getCurrentPage();
        }

        // A layout counts as unchanged only when layout count, layout mode and layout style all
        // match; a page change alone is not a layout change.
        if(changeRLayoutSize == oldRLayoutSize
                && StringUtil.isSameString(oldLayoutMode,changeLayoutMode)){
            if(StringUtil.isSameString(oldLayoutMode,changeLayoutMode)){
                if(changeLayoutStyle == oldLayoutStyle){
                    isChangeLayout = false;
                }
            }
        }
        MemberInfo memberInfo = BindLayoutUtil2.getInstance().getCurrentMemberInfo(false);
        mSelfTermID = memberInfo==null ? -1 : memberInfo.getTermid();

        writeLogToFile("getLayoutMessage():tag:"+tag+" isChangeLayout:"+isChangeLayout+
                " isChairmanMode:" + isChairmanMode+
                " ischairmanMode:" + isManagerMode+" isRollCall:" + isL2LLayout+"  changePage:" + changeLayoutCurPage +
                " mSelfTermID:" + mSelfTermID);
        // Rebuild the cached message when the mode differs from the cached one, in manager mode,
        // on page 0 of an L2L layout, on a layout change, when there are fewer known members than
        // layouts, or when only one member was known.
        if(isChairmanMode != isManagerMode || isManagerMode || (isL2LLayout&& changeLayoutCurPage == 0)
                || isChangeLayout
                || (mAllMemberList!= null && mAllMemberList.size() < changeRLayoutSize)
                || (mAllMemberList!= null && mAllMemberList.size() == 1)){
            writeLogToFile("getLayoutMessage()::数据重新获取:");
            log.E("getLayoutMessage()::数据重新获取:");
            // Cached member lists are dropped only when leaving manager mode into a layout that is
            // not automatic.
            if(isChairmanMode != isManagerMode ){
                if( !isManagerMode){//不是主持人模式下
                    if(!BindLayoutUtil2.getInstance().isAutoLayout(changeRLayout)) {
                        log.E("getLayoutMessage()::清除当前使用缓存数据:");
                        if (mMemberInfoList != null) {
                            mMemberInfoList.clear();
                            mMemberInfoList = null;
                        }

                        if (mAutomemberInfoList != null) {
                            mAutomemberInfoList.clear();
                            mAutomemberInfoList = null;
                        }
                        if (mPollingMemberList != null) {
                            mPollingMemberList.clear();
                            mPollingMemberList = null;
                        }
                    }
                }
            }
            // This local shadows the field; the field still holds the previous list until it is
            // reassigned below.
            List<MemberInfo> mAllMemberList  = BindLayoutUtil2.getInstance().getMemberInfoList();
            boolean isOneMemberDelay = false;
            // Flags the case where the previous list held exactly one member and the new list is
            // larger, so the message asks for the full member list.
            if(this.mAllMemberList !=  null&& this.mAllMemberList.size() == 1
                    && (mAllMemberList!= null && mAllMemberList.size() > this.mAllMemberList.size())){
                isOneMemberDelay =true;
            }
                // Must run after the comparison above, which needs the old field value.
                this.mAllMemberList = mAllMemberList;
                mSharingInfo = BindLayoutUtil2.getInstance().getSharingMemberInfo();//当前共享人信息
                mFocusTermID= BindLayoutUtil2.getInstance().getFocusTermId();//单窗口聚焦人 ID
                mFocusInfo = BindLayoutUtil2.getInstance().getFocusMemberInfo();//当前焦点人Info
                MemberInfo speakInfo = BindLayoutUtil2.getInstance().getCurrentSpeakInfo();//当前说话人
                // A null speaker or the local terminal speaking leaves the previous mSpeakInfo in
                // place.
                if(speakInfo != null && !speakInfo.isSelf()) {
                    mSpeakInfo = speakInfo;
                }
                mLocalInfo = BindLayoutUtil2.getInstance().getCurrentMemberInfo(false);
                writeLogToFile("getLayoutMessage()::mLocalInfo:"+(mLocalInfo != null ? mLocalInfo.toString() :""));
                writeLogToFile("getLayoutMessage()::mSpeakInfo:"+(mSpeakInfo != null ? mSpeakInfo.toString() :""));
                writeLogToFile("getLayoutMessage()::mSharingInfo:"+(mSharingInfo != null ? mSharingInfo.toString() :""));
                writeLogToFile("getLayoutMessage()::mFocusInfo:"+(mFocusInfo));

            //拿到当前布局绑定信息
            List<RLayoutOptions> lostList = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts);
            RLayouts oldLayout = deepCopyByJson(mCurLayouts);
            RLayouts curRLayout = deepCopyByJson(changeLayout);
            List<SRLayoutInfo> srLayoutInfo = BindLayoutUtil2.getInstance().deepCopySRLayoutByJson(srLayoutInfos);
            LayoutMessage layoutMessage = new LayoutMessage();
            // The previous layouts go in as the current layout and the incoming ones as the change
            // layout.
            layoutMessage.setCurRLayout(oldLayout);
            layoutMessage.setChangeRLayout(curRLayout);
            layoutMessage.setLayoutBindList(lostList);
            layoutMessage.setIsChairmanMode(isManagerMode);
            layoutMessage.setIsCurChairmanMode(isChairmanMode);
            layoutMessage.setSRLayoutInfoList(srLayoutInfo);
            layoutMessage.setAllMemberList(mAllMemberList);
            layoutMessage.setIsGetAllMember(isOneMemberDelay);
            layoutMessage.setIsRollCall(isL2LLayout);
            layoutMessage.setRollCallInfo(mRollCallInfo);
            mLayoutMessage = layoutMessage;
        }else{
            // No rebuild: reuse the cached message, or start an empty one if none exists yet.
            if(mLayoutMessage == null){
                mLayoutMessage = new LayoutMessage();
            }
            mLayoutMessage.setIsGetAllMember(false);
            // Only a page change within the same mode and style refreshes the change layout;
            // otherwise the cached one stays.
            if(StringUtil.isSameString(oldLayoutMode,changeLayoutMode)
                    && changeLayoutStyle == oldLayoutStyle
                    && oldLayoutCurPage  != changeLayoutCurPage){
                RLayouts curRLayout = deepCopyByJson(changeLayout);
                mLayoutMessage.setChangeRLayout(curRLayout);
            }
        }
        mLogStr = !isDebug ? "" : printDebugLog("getLayoutMessage()::mLayoutMessage:"+mLayoutMessage.toString());


    }

    /**
     *
     * 获取只网页对应窗口绑定 轮询过滤的人
     * @param lostIDs  轮询列表(可能整除一页多窗口 为空 )
     */
    private List<Integer> getLinePollingList(List<Integer> lostIDs){
        // Null or empty input returns null rather than an empty list.
        if (lostIDs == null || lostIDs.size()<= 0)
            return null;
        // Removes entries from the caller's list in place; each removal steps i back so the
        // shifted next element is still visited.
        for (int i  = 0; i < lostIDs.size() && i >= 0; i++) {
            int termID = lostIDs.get(i);
            if (termID <= 0){//黑板
                lostIDs.remove(i);
                --i;
                continue;
            }
            // IDs with no matching member are removed as well.
            MemberInfo memberInfo = getMemberInfo(termID);
            if(memberInfo == null){
                lostIDs.remove(i);
                --i;
                continue;
            }

        }
        return  lostIDs;
    }

    /**
     *
     * 获取布局中各窗口大小
     * @param curRLayout  布局
     */
    private List<RSizeF> getPanelSizeList(RLayout curRLayout){
        // Always returns a list, empty for a null layout or no rects, never null.
        List<RSizeF> sizeFs = new ArrayList<RSizeF>();
        if(curRLayout == null){
            return sizeFs;
        }
        List<RLayoutRect> curRects = curRLayout.getRects();
        if(curRects==null || curRects.size()<=0){
            return sizeFs;
        }
        RSizeF curRSizeF = new RSizeF();
        for(int i=0;i<curRects.size();i++){
            RLayoutRect curRLayoutRect = curRects.get(i);
            if(curRLayoutRect == null){
                // Null rects repeat the previous size so each index matches its rect.
                sizeFs.add(curRSizeF);
                continue;
            }
            RectF curRectF = curRLayoutRect.getRectF();
            if(curRectF == null){
                sizeFs.add(curRSizeF);
                continue;
            }
            curRSizeF = curRectF.getSize();
            sizeFs.add(curRSizeF);
        }

        return sizeFs;
    }

}
