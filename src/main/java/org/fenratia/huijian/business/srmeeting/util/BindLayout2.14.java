package org.fenratia.huijian.business.srmeeting.util;

import com.fenratia.srpaas.base.util.log.SRLog;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRPaneInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;

public class BindLayout2{
    SRLog log = new SRLog(BindLayout2.class.getName(), 5);
    private boolean isDebug = true;
    private int mScreenSize = 0;//单，双屏
    private List<MemberInfo> mMemberInfoList = null;//默认显示布局列表
    private boolean isChangeAutoLayoutPage2 = false;//自动布局的是否最后一页即选取

    private String mLogStr = "";
    int curPage0NeedSize = -1;


    private RLayouts deepCopyByJson(RLayouts obj) {
        return  BindLayoutUtil2.getInstance().deepCopyByJson(obj);
    }

    private List<MemberInfo> getAllCommonMemberList(List<MemberInfo> allList,
                                            List<RLayoutRectOptions> appointedTermList, List<RLayoutRectOptions> rTermList, List<MemberInfo> SpeakHistoryList){
        // The input is copied first, so removals never touch the caller's list.
        List<MemberInfo> allMemberList = BindLayoutUtil2.getInstance().deepCopyByJson(allList);
        List<MemberInfo> copyAllMemberList = null;
        if(allMemberList != null && allMemberList.size()>0) {
            if (appointedTermList != null && appointedTermList.size() > 0) {
                // Each appointed entry removes at most one member with the same termid, the first
                // found.
                for (int i = 0; i < appointedTermList.size(); i++) {
                    RLayoutRectOptions info = appointedTermList.get(i);
                    if (info != null) {
                        for (int j = 0; j < allMemberList.size(); j++) {
                            MemberInfo member = allMemberList.get(j);
                            if (member != null && member.getTermid() == info.getTermid()) {
                                mLogStr = isDebug?printDebugLog("getAllCommonMemberList()" +
                                                ":appointedTermList：remove allMembers中index：【" + j + " 】" + member.getTername() + "， "
                                        + member.getTermid()) : "";
                                allMemberList.remove(j);
                                break;
                            }
                        }
                    }
                }
            }
            if (rTermList != null && rTermList.size() > 0) {
                for (int i = 0; i < rTermList.size(); i++) {
                    RLayoutRectOptions info = rTermList.get(i);

                    if (info != null) {
                        for (int j = 0; j < allMemberList.size(); j++) {
                            MemberInfo member = allMemberList.get(j);
                            if (member != null && member.getTermid() == info.getTermid()) {
                                // Members in rTermList are removed unless that entry's videoid is
                                // 31; those stay in the common list.
                                if (info.getVideoid() != 31) {
                                    mLogStr = isDebug?printDebugLog("getAllCommonMemberList()" +
                                            ":RTermList：remove allMembers中index：【" + j + " 】" + member.getTername() + "， "
                                            + member.getTermid()):"";
                                    allMemberList.remove(j);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            //去掉绑定的已发言的人
            if (SpeakHistoryList != null && SpeakHistoryList.size() > 0) {
                for (int i = 0; i < SpeakHistoryList.size(); i++) {
                    MemberInfo info = SpeakHistoryList.get(i);
                    if (info != null) {
                        for (int j = 0; j < allMemberList.size(); j++) {
                            MemberInfo member = allMemberList.get(j);
                            if (member != null && member.getTermid() == info.getTermid()) {
                                mLogStr = isDebug?printDebugLog("getAllCommonMemberList()" +
                                        ":speakHistoryList：remove allMembers中index：【" + j + " 】" + member.getTername() + "， "
                                        + member.getTermid()):"";
                                allMemberList.remove(j);
                            }
                        }
                    }
                }
            }
            // Returns null, not an empty list, when allList is null or empty.
            copyAllMemberList = BindLayoutUtil2.getInstance().deepCopyByJson(allMemberList);
            log.E("getAllCommonMemberList():获取除高优先级外的参会人列表 allList:" + copyAllMemberList.size());
        }
        return copyAllMemberList;
    }

    /*****
     * 获取绑定到自动布局的成员列表
     *
     * @param isFirst 是否第一次
     * @param curPage 当前页
     * @param curLayoutType 当前屏数
     * @param changePage 改变后到的页
     * @param changeLayoutType 改变后的屏数
     */
    private List<MemberInfo> getBindMemberListToAutoLayout(boolean isFirst, int curPage, int curLayoutType, int changePage, int changeLayoutType, int curPage0NeedSize){
        // Returns null when mMemberInfoList is null or changePage is negative. The
        // curPage0NeedSize parameter shadows the field of the same name, so the field is written
        // only through this.
        mLogStr =  isDebug?printDebugLog("getBindMemberListToAutoLayout():自动布局当前页::isFirst"
                            + isFirst + " curPage:" + curPage + " curlayoutType:" + curLayoutType+ "  changePage:" + changePage+ " changelayoutType:" + changeLayoutType+ " isChangeAutoLayoutPage2:" +isChangeAutoLayoutPage2):"";
        List<MemberInfo> copyList = null;

        if (this.mMemberInfoList != null) {
            // The requested count is capped at the list size so the subList calls below stay
            // within range.
            int curPageNeedSize = curPage0NeedSize;
            if(curPage0NeedSize > this.mMemberInfoList.size()){
                 curPageNeedSize = this.mMemberInfoList.size();
            }
            // The page-0 count is remembered in the field so a later forward move can tell whether
            // page 0 was ever bound.
            if(changePage == 0){
                this.curPage0NeedSize = curPageNeedSize;
            }
            int needsize = curPageNeedSize;
            int memberListSize = this.mMemberInfoList.size();
            int start = 0;
            if (changePage >= 0) {
                if (changePage == curPage) {//选择的是当前页，
                    mLogStr =  isDebug?printDebugLog("getBindMemberListToAutoLayout():== memberListSize:" + memberListSize + "  start:" + start + " needSize: " + needsize):"";
                    if(isFirst) {
                        // The front needsize members are copied, then removed and appended, so the
                        // list rotates and the next call takes the following members. Example:
                        // [A,B,C,D,E] with needsize 2 returns [A,B] and leaves [C,D,E,A,B]. The
                        // copy must come before clear(), because subList is a view of the same
                        // list.
                        copyList = BindLayoutUtil2.getInstance().deepCopyByJson(this.mMemberInfoList.subList(start, needsize));
                        this.mMemberInfoList.subList(start, needsize).clear();
                        this.mMemberInfoList.addAll(this.mMemberInfoList.size(), copyList);
                    }else{
                        // On a repeat call for the same page the tail holds the members bound last
                        // time. With [C,D,E,A,B] and needsize 2, start is 3, so [A,B] is returned
                        // again and the list is unchanged.
                        start = memberListSize - needsize;
                        mLogStr = isDebug?printDebugLog("getBindMemberListToAutoLayout():== memberListSize:" + memberListSize + "  start:" + start + " needSize: " + needsize):"";
                        copyList = BindLayoutUtil2.getInstance().deepCopyByJson(this.mMemberInfoList.subList(start, memberListSize));
                    }

                } else if (changePage > curPage) {
                    printDebugLog("getBindMemberListToAutoLayout():>>> memberListSize:" + memberListSize + "  start:" + start + " needSize: " + needsize + " curPage0NeedSize:" + this.curPage0NeedSize);
                    // The first forward move, when no page-0 count was recorded, reuses the tail
                    // without rotating. The flag makes this happen only once, until a backward
                    // move clears it.
                    if(changePage >= 1 && this.curPage0NeedSize<0 && !isChangeAutoLayoutPage2){
                        printDebugLog("getBindMemberListToAutoLayout():>>> 取对尾:");
                        start = memberListSize - needsize;
                        copyList = BindLayoutUtil2.getInstance().deepCopyByJson(this.mMemberInfoList.subList(start, memberListSize));
                        isChangeAutoLayoutPage2 = true;
                    } else{
                        copyList = BindLayoutUtil2.getInstance().deepCopyByJson(this.mMemberInfoList.subList(start, needsize));
                        this.mMemberInfoList.subList(start, needsize).clear();
                        this.mMemberInfoList.addAll(this.mMemberInfoList.size(), copyList);
                    }
                } else {
                    mLogStr =  isDebug?printDebugLog("getBindMemberListToAutoLayout():<<< memberListSize:" + memberListSize + "  start:" + start + " needSize: " + needsize):"";
                    isChangeAutoLayoutPage2 = false;
                    // For a backward move the last curLayoutType members, capped at MaxLayout,
                    // move back to the front. The tail needsize members are then returned.
                    // Example: with 5 members, curLayoutType 2 and needsize 2, [C,D,E,A,B] becomes
                    // [A,B,C,D,E] and [D,E] is returned.
                    curLayoutType =  curLayoutType >= BaseAppConfigure.LayoutMode.MaxLayout?BaseAppConfigure.LayoutMode.MaxLayout:curLayoutType;
                    start = memberListSize - (curLayoutType);
                    List<MemberInfo> curList = BindLayoutUtil2.getInstance().deepCopyByJson(this.mMemberInfoList.subList(start, memberListSize));
                    this.mMemberInfoList.subList(start, memberListSize).clear();
                    this.mMemberInfoList.addAll(0, curList);
                    //调整到最高优先级首选展示
                    copyList = BindLayoutUtil2.getInstance().deepCopyByJson(this.mMemberInfoList.subList(memberListSize-needsize, memberListSize));
                }
            }
        }else {
            printDebugLog("getBindMemberListToAutoLayout():"+ "mMemberInfoList is null !!! ");
        }
        if(isDebug && copyList != null) {
            for (int i = 0; i < copyList.size(); i++) {
                printDebugLog("getBindMemberListToAutoLayout()" +
                        ":自动布局绑定的参会人 ：autoMemberList:【" + i + " 】" + copyList.get(i).getTername() + " " + copyList.get(i).getTermid());
            }
        }

        return copyList;
    }

    /****
     * 主席模式获取绑定到自动布局的成员列表
     */
    private List<MemberInfo> getChairmainAutoMemberList(List<MemberInfo> memberList, int needsize,
                                                        List<RLayoutRectOptions> appointedTermList, List<RLayoutRectOptions> rTermList, List<MemberInfo> SpeakHistoryList){
        List<MemberInfo> copyList = null;
        List<MemberInfo> copyAllMemberList = getAllCommonMemberList(memberList,appointedTermList,rTermList,SpeakHistoryList);
        if(copyAllMemberList != null && copyAllMemberList.size()>0) {
            List<MemberInfo> mMemberInfoList = BindLayoutUtil2.getInstance().deepCopyByJson(copyAllMemberList);
            log.E("getChairmainAutoMemberList():获取除高优先级外的参会人列表 allList:" + mMemberInfoList.size());

            if (isDebug) for (int i = 0; i < mMemberInfoList.size(); i++) {
                printDebugLog("getChairmainAutoMemberList()" +
                        ":mMemberInfoList:【" + i + " 】" + mMemberInfoList.get(i).getTername() + " " + mMemberInfoList.get(i).getTermid());
            }
            int memberListSize = mMemberInfoList.size();
            int start = 0;
            if(needsize <= memberListSize) {
                copyList = BindLayoutUtil2.getInstance().deepCopyByJson(mMemberInfoList.subList(start, needsize));
            }else{
                copyList = BindLayoutUtil2.getInstance().deepCopyByJson(mMemberInfoList.subList(start, memberListSize));
            }
            if (isDebug && copyList != null) for (int i = 0; i < copyList.size(); i++) {
                printDebugLog("getChairmainAutoMemberList()" +
                        ":autoMemberList:【" + i + " 】" + copyList.get(i).getTername() + " " + copyList.get(i).getTermid());
            }
        }




        return copyList;
    }

    private MemberInfo getCurrentMemberInfo(){
        return  BindLayoutUtil2.getInstance().getCurrentMemberInfo( false);
    }


    /**
     * msgInt1 is 0 when there is no member or no camera, 1 when a camera exists, and 2 when its
     * priority-0 source is live. msgInt2 is the srcid of the first priority-0 source of the first
     * device, or 0 if there is none.
     */
    private HandlerMsg getCameraStatus(MemberInfo member){
        HandlerMsg msg = new HandlerMsg();
        msg.setMsgInt1(0);
        msg.setMsgInt2(0);
        if(member == null){
            log.E("getCameraStatus():member is null,return 无设备");
            msg.setMsgInt1(0);
            return msg;
        }else{
            if (member.isCameraDevice()) {
                msg.setMsgInt1(1);
                List<SRDeviceInfo> infos = member.getDevinfos();
                int srcid = 0;
                if (infos != null && infos.size() > 0) {
                    SRDeviceInfo deviceInfo = infos.get(0);
                    if (deviceInfo != null && deviceInfo.getSrSourceInfos() != null && deviceInfo.getSrSourceInfos().size() > 0) {
                        for (int j = 0; j < deviceInfo.getSrSourceInfos().size(); j++) {
                            SRSourceInfo info = (SRSourceInfo) deviceInfo.getSrSourceInfos().get(j);
                            if (info != null && info.getPriority() == 0) {
                                msg.setMsgInt1(info.getIsOnLive() ? 2 : 1);
                                srcid = info.getSrcid();
                                break;
                            }
                        }
                    }
                }
                msg.setMsgInt2(srcid);
            }
            return msg;
        }
    }

    private int getAudioStatus(MemberInfo member){
        int mAudioState = 0;//无音频 0，静音 1，未静音 2
        if(member == null){
            log.E("getAudioStatus():member is null,return 无设备");
            return mAudioState;
        }else{
            // Any audio device state other than UnExist counts as having audio, so the mute flag
            // is read only then.
            boolean isAudio = member.getAudioDeviceState() !=  BindLayoutUtil2.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState();
            if (isAudio) {
                mAudioState = member.isIsmuted()?1:2;
            }
            return mAudioState;
        }
    }

    /*****
     *
     * @param listPane 数据源
     * @return -1:表示无指定，单屏, 0 共享， 1 焦点，2 语音激励，3本地
     */
    private int getAuxiliaryBindFlag(List<SRPaneInfo> listPane){
        int flag = -1;
        boolean isAlreadySetSharing = false;
        boolean isAlreadySetFocus = false;
        boolean isAlreadySetSpeaking = false;
        boolean isBindSelf = false;

        if(listPane == null || listPane.size() <=0){
            return flag;
        }
        if (mScreenSize >= 2) {
            printDebugLog("getAuxiliaryBindFlag():双屏-辅屏 ");
        } else {
            return flag;//单屏
        }
        boolean isHasSharing = isHasSharing();
        boolean isHasFocus = isHasFocus();
        boolean isHasSpeaking = isHasSpeaking();
        mLogStr = isDebug?printDebugLog("getAuxiliaryBindFlag(): 主席模式:isHasSharing:"+isHasSharing+" isHasFocus:"+isHasFocus+" isHasSpeaking:"+isHasSpeaking):"";
        mLogStr = isDebug?printDebugLog("getAuxiliaryBindFlag():双屏-辅屏 " + "panes:"+listPane.toString()):"";
        if(listPane != null && listPane.size()>0){
            for (int i = 0; i < listPane.size(); i++) {
                SRPaneInfo pane = listPane.get(i);
                if(pane == null){
                    continue;
                }
                int type = pane.getOptype();
                int contenttype = pane.getContenttype();
                int terid = pane.getTerid();

                MemberInfo member = BindLayoutUtil2.getInstance().getMemberInfo(terid);
                if(member == null){
                    // Panes whose terid has no known member are ignored and set no flag.
                    continue;
                }
                //指定焦点和共享流，及语言激励
                if (type == 1) {
                    if (contenttype == 3) {
                        isAlreadySetSharing = true;
                    }
                    if(member.isSelf()){
                        isBindSelf = true;
                    }
                    if ( member.isSpeaking()) {
                        isAlreadySetSpeaking = true;
                    }

                    if (member.getTermid() ==  BindLayoutUtil2.getInstance().getFocusTermId()) {
                        isAlreadySetFocus = true;
                    }
                }
                //docker
                if (type == 2) {
                    if(member.isSelf()){
                        isBindSelf = true;
                    }

                    if (member.getTermid() == BindLayoutUtil2.getInstance().getFocusTermId()) {
                        isAlreadySetFocus = true;
                        isAlreadySetSpeaking = true;//默认指定焦点也是指定语音激励
                    }else{
                        isAlreadySetSpeaking = true;
                    }
                }
            }
            mLogStr = isDebug?printDebugLog("getAuxiliaryBindFlag(): 主席模式 辅屏:" + "isAlreadySetSharing:" + isAlreadySetSharing +
                    " isAlreadySetFocus: " + isAlreadySetFocus + " isAlreadySetSpeaking:" + isAlreadySetSpeaking
                + " isBindSelf:"+isBindSelf):"";
            // The checks run from lowest to highest priority and each later match overwrites, so
            // sharing beats focus, focus beats speaking, and speaking beats local. The first pass
            // picks content that exists but is not yet on any pane.
            int autoflag = -1;
            if(!isBindSelf) {
                mLogStr = isDebug?printDebugLog("getAuxiliaryBindFlag(): 辅屏 显示..本地 3"):"";
                autoflag = 3;//本地
            }
            if (isHasSpeaking && !isAlreadySetSpeaking) {
                printDebugLog("getAuxiliaryBindFlag(): 辅屏 显示..语音激励 2");
                autoflag = 2;//语音激励
            }
            if (isHasFocus && !isAlreadySetFocus) {
                printDebugLog("getAuxiliaryBindFlag(): 辅屏 显示..焦点 1");
                autoflag = 1;//焦点
            }
            if (isHasSharing && !isAlreadySetSharing) {
                log.E("getAuxiliaryBindFlag(): 辅屏 显示..共享 0 ");
                autoflag = 0;//共享
            }
            // autoflag stays -1 only when self is already bound, so this fallback always yields at
            // least 3. It then chooses, by the same priority, among the contents that are already
            // shown.
            if(autoflag == -1) {
                printDebugLog("getAuxiliaryBindFlag(): 辅屏 已被指定");
                if(isBindSelf){
                    printDebugLog("getAuxiliaryBindFlag(): 辅屏 已被指定 ，显示..本地 3");
                    flag = 3;//本地
                }
                if (isHasSpeaking && isAlreadySetSpeaking) {
                    printDebugLog("getAuxiliaryBindFlag(): 辅屏 已被指定 ，显示..语音激励 2");
                    flag = 2;//语音激励
                }
                if (isHasFocus && isAlreadySetFocus) {
                    printDebugLog("getAuxiliaryBindFlag(): 辅屏 已被指定 ，显示..焦点 1");
                    flag = 1;//焦点
                }
                if (isHasSharing && isAlreadySetSharing) {
                    printDebugLog("getAuxiliaryBindFlag(): 辅屏 已被指定 ，显示..共享 0 ");
                    flag = 0;//共享
                }
            }else{
                flag = autoflag;
            }
            mLogStr = isDebug?printDebugLog("getAuxiliaryBindFlag(): 屏 显示..flag :"+flag):"";
        }
        return  flag;
    }
}
