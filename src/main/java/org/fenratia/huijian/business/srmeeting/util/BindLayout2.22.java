package org.fenratia.huijian.business.srmeeting.util;
import android.os.Handler;
import android.os.Message;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRLayoutInfo;
import org.fenratia.srpaas.entry.SRPaneInfo;

/**
 * Holds the current bind layouts, the member list and the chairman-mode flag. It updates the bound
 * rects when members join or leave, mute, rename, or change audio or camera state.
 */
public class BindLayout2 {
    SRLog log = new SRLog(BindLayout2.class.getName(), 5);
    private boolean isDebug = true;
    private boolean isLogToFile = true; // 是否保存日志到文件
    private static String TAG = BindLayout2.class.getSimpleName();
    private List<RLayoutOptions> mCurBindLayouts = null;
    private boolean isChairmanMode = false; //是否是主席模式
    private List<MemberInfo> mAllMemberList = null;
    private boolean isAutoLayout = false;
    private String mLogStr = "";
    private Handler mWorkHandler;
    /**
     * Rebinds the layout when a member joins or leaves. Outside chairman mode it rebinds if the
     * 10001 layout style changed, on the last auto-layout page, when someone joins while an empty
     * rect exists, or when a shown member leaves. In chairman mode only a shown member leaving
     * triggers a rebind, after that member is cleared from the first SRLayoutInfo.
     */
    private void termJoinOrLeave1(RLayouts layouts, boolean isNewJoin, MemberInfo memberInfo, LayoutMessage msg2) {
        if (memberInfo == null) {
            log.E("termJoinOrLeave():参会人入退会：memberInfo is null");
            return;
        }

        writeLogToFile("termJoinOrLeave()::通知更新 参会人入退会：isNewJoin：" + isNewJoin + "," + memberInfo.getTername() + ", " + memberInfo.getTermid());
        RLayoutOptions mainBindLayout2 = null;
        RLayoutOptions secondBindLayout2 = null;
        boolean isExist = false;
        RLayouts curRLayout = null;
        List<SRLayoutInfo> layoutInfoList = null;
        int termid = memberInfo.getTermid();
        List<RLayoutOptions> mCurBindLayout2s = null;
        if (msg2 != null) {
            mCurBindLayout2s = msg2.getLayoutBindList();
            curRLayout = msg2.getCurRLayout();
        }
        mLogStr = isDebug ? printDebugLog("termJoinOrLeave():memberInfo:" + memberInfo.toString()) : "";
        int curLayoutType = 0;
        int layoutType = 0;
        if (mCurBindLayout2s != null && mCurBindLayout2s.size() > 0) {
            mLogStr = isDebug ? printDebugLog("termJoinOrLeave():mCurBindLayout2s:" + mCurBindLayout2s.toString()) : "";
            // There is no break here, so if several options share a modeid, the last one in the
            // list wins. The loop at 70 takes the first 10001 layout instead.
            for (int i = 0; i < mCurBindLayout2s.size(); i++) {
                RLayoutOptions rLayoutOptions = mCurBindLayout2s.get(i);
                if (rLayoutOptions != null) {
                    if (rLayoutOptions.getModeid() == 10001) {
                        mainBindLayout2 = rLayoutOptions;
                    }
                    if (rLayoutOptions.getModeid() == 10002) {
                        secondBindLayout2 = rLayoutOptions;
                    }
                }
            }
        }
        if (!isChairmanMode) {//不是主席模式
            RLayout mRLayout = null;
            RLayout curRLayout2 = null;
            boolean lastPage = false;
            if (layouts != null && layouts.getLayouts() != null && layouts.getLayouts().size() > 0) {
                for (int i = 0; i < layouts.getLayouts().size(); i++) {
                    RLayout tmpLayout = (RLayout) layouts.getLayouts().get(i);
                    if (tmpLayout != null && tmpLayout.getModeid() == 10001) {
                        mRLayout = tmpLayout;
                        break;
                    }
                }
            } else {
                log.E("termJoinOrLeave():layouts is null");
            }
            if (curRLayout != null && curRLayout.getLayouts() != null && curRLayout.getLayouts().size() > 0) {
                for (int i = 0; i < curRLayout.getLayouts().size(); i++) {
                    RLayout tmpLayout2 = (RLayout) curRLayout.getLayouts().get(i);
                    if (tmpLayout2 != null && tmpLayout2.getModeid() == 10001) {
                        int page = tmpLayout2.getPage();
                        if (tmpLayout2.getCurrentPage() == (page - 1)) {
                            curRLayout2 = tmpLayout2;
                            lastPage = true;
                        }
                        break;
                    }
                }
            }
            if (mRLayout != null) {
                layoutType = mRLayout.getLayoutstyle();
            }
            if (curRLayout2 != null) {
                curLayoutType = curRLayout2.getLayoutstyle();
            }
            mLogStr = isDebug ? printDebugLog("termJoinOrLeave():layouts:changeLayoutType：" + layoutType + " curLayoutType:" + curLayoutType) : "";
            // The two styles only match when the current view is on its last page and both sides
            // have a 10001 layout. Otherwise the whole incoming layouts object is rebound and the
            // rect checks below are skipped.
            if (layoutType != curLayoutType) {
                printDebugLog("termJoinOrLeave():布局变更");
                bindingLayout_forWithIn(layouts, null);
            } else {
                boolean isHasNoBindRect = false;
                if (mainBindLayout2 != null) {
                    List<RLayoutRectOptions> mainRects = mainBindLayout2.getRects();
                    if (mainRects != null && mainRects.size() > 0) {
                        for (int i = 0; i < mainRects.size(); i++) {
                            RLayoutRectOptions rectOptions = mainRects.get(i);
                            if (rectOptions != null && rectOptions.getTermid() == memberInfo.getTermid()) {
                                isExist = true;
                                break;
                            }
                        }
                    }
                    if (mainRects != null && mainRects.size() > 0) {
                        for (int i = 0; i < mainRects.size(); i++) {
                            RLayoutRectOptions rectOptions = mainRects.get(i);
                            // A rect with termid 0 or below counts as unbound. Only the 10001
                            // rects are checked for free slots; the 10002 rects only count toward
                            // isExist.
                            if (rectOptions != null && rectOptions.getTermid() <= 0) {
                                isHasNoBindRect = true;
                                break;
                            }
                        }
                    }
                }

                if (secondBindLayout2 != null) {
                    List<RLayoutRectOptions> secondRects = secondBindLayout2.getRects();

                    if (secondRects != null && secondRects.size() > 0) {
                        for (int i = 0; i < secondRects.size(); i++) {
                            RLayoutRectOptions rectOptions = secondRects.get(i);
                            if (rectOptions != null && rectOptions.getTermid() == memberInfo.getTermid()) {
                                isExist = true;
                                break;
                            }
                        }
                    }
                }

                // This local shadows the isAutoLayout field, which is not read in this method.
                boolean isAutoLayout = isAutoLayout(curRLayout);
                printDebugLog("termJoinOrLeave():isAutoLayout:::" + isAutoLayout + "  isLastPage:" + lastPage + "  isNewJoin:" + isNewJoin + "  isExist:" + isExist
                        + "  isHasNoBindRect:" + isHasNoBindRect);

                // On the last auto-layout page every join or leave rebinds curRLayout, whether or
                // not the member is shown.
                if (isAutoLayout && lastPage) {
                    if (lastPage) {
                        printDebugLog("termJoinOrLeave():自动布局最后一页");
                        bindingLayout_forWithIn(curRLayout, null);
                    }
                } else {
                    if (isNewJoin && isHasNoBindRect) {
                        printDebugLog("termJoinOrLeave():加入，有未绑定窗口");
                        bindingLayout_forWithIn(curRLayout, null);
                    }
                    if (!isNewJoin && isExist) {
                        printDebugLog("termJoinOrLeave():退出，在当前窗口");
                        bindingLayout_forWithIn(curRLayout, null);
                    }
                }
            }
        } else {//主席模式
            printDebugLog("termJoinOrLeave():主席模式:");
            if (mainBindLayout2 != null) {
                mLogStr = isDebug ? printDebugLog("termJoinOrLeave():主席模式:  mainBindLayout2:" + mainBindLayout2.toString()) : "";
                List<RLayoutRectOptions> mainRects = mainBindLayout2.getRects();
                if (mainRects != null && mainRects.size() > 0) {
                    for (int i = 0; i < mainRects.size(); i++) {
                        RLayoutRectOptions rectOptions = mainRects.get(i);
                        if (rectOptions != null && rectOptions.getTermid() == memberInfo.getTermid()) {
                            isExist = true;
                            break;
                        }
                    }
                }
            }

            if (secondBindLayout2 != null) {
                List<RLayoutRectOptions> secondRects = secondBindLayout2.getRects();
                if (secondRects != null && secondRects.size() > 0) {
                    for (int i = 0; i < secondRects.size(); i++) {
                        RLayoutRectOptions rectOptions = secondRects.get(i);
                        if (rectOptions != null && rectOptions.getTermid() == memberInfo.getTermid()) {
                            isExist = true;
                            break;
                        }
                    }
                }
            }
            printDebugLog("termJoinOrLeave():主席模式:isNewJoin：" + isNewJoin + " isExist:" + isExist);
            // The lists from msg2 are edited in place before being passed on. If msg2 is null,
            // layoutInfoList stays null and only curRLayout is rebound.
            if (!isNewJoin && isExist) {
                if (msg2 != null) {
                    layoutInfoList = msg2.getSRLayoutInfoList();
                    if (layoutInfoList != null && layoutInfoList.size() > 0) {
                        SRLayoutInfo mLayoutInfo = layoutInfoList.get(0);
                        if (mLayoutInfo != null) {
                            ArrayList<Integer> teridlist = mLayoutInfo.getConfpollTeridlist();
                            ArrayList<SRPaneInfo> panes = mLayoutInfo.getPanes();
                            if (teridlist != null && teridlist.size() > 0) {
                                for (int i = 0; i < teridlist.size(); i++) {
                                    int curTerid = teridlist.get(i);
                                    if (curTerid == termid) {
                                        // teridlist.remove(i) takes an int index, so it removes
                                        // the entry at position i, not the value equal to i. The
                                        // break right after keeps the index valid, so only the
                                        // first occurrence of termid leaves the list.
                                        teridlist.remove(i);
                                        break;
                                    }
                                }
                            }
                            if (panes != null && panes.size() > 0) {
                                // Every pane holding the leaving termid is reset: terid -1, optype
                                // 3, contenttype 0. Panes are not removed, so the pane count and
                                // order stay the same.
                                for (int i = 0; i < panes.size(); i++) {
                                    SRPaneInfo paneInfo = panes.get(i);
                                    if (paneInfo != null && paneInfo.getTerid() == termid) {
                                        paneInfo.setTerid(-1);
                                        paneInfo.setOptype(3);
                                        paneInfo.setContenttype(0);
                                    }
                                }
                            }
                        }
                    }
                }
                bindingLayout_forWithIn(curRLayout, layoutInfoList);
            }
        }
    }
    private void updateAllTermMute1(boolean isMute, int term_operator) {
        writeLogToFile("updateAllTermMute1()::通知更新 全部静音：");
        if (mAllMemberList != null && mAllMemberList.size() > 0) {
            for (int i = 0; i < mAllMemberList.size(); i++) {
                MemberInfo member = mAllMemberList.get(i);
                if (member != null) {

                    int termid = member.getTermid();
                    if (termid == term_operator) {
                        // The operator's own entry is only changed when unmuting (mic 2). A
                        // mute-all leaves the operator's mic status as it was. Muted maps to 1,
                        // unmuted to 2.
                        int mic = isMute ? 1 : 2;
                        if (mic == 2) {
                            changedMemList_FromMicStatus(termid, mic);
                        }
                    } else {
                        int mic = isMute ? 1 : 2;
                        changedMemList_FromMicStatus(member.getTermid(), mic);
                    }
                }
            }
        }
        // Edits go into the list returned by deepCopyRLayoutOptionsByJson, which is what gets
        // notified; mCurBindLayouts is not written here. A null or empty result is still sent with
        // code 108.
        List<RLayoutOptions> curBindRects = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts);
        if (curBindRects != null && curBindRects.size() > 0) {
            mLogStr = isDebug ? printDebugLog("updateAllTermMute1():curBindRects:" + curBindRects.toString()) : "";
            RLayoutOptions mainRects = null;
            RLayoutOptions secondRects = null;
            for (int i = 0; i < curBindRects.size(); i++) {
                RLayoutOptions rLayoutOptions = curBindRects.get(i);
                if (rLayoutOptions != null) {
                    if (rLayoutOptions.getModeid() == 10001) {
                        mainRects = rLayoutOptions;
                    }
                    if (rLayoutOptions.getModeid() == 10002) {
                        secondRects = rLayoutOptions;
                    }
                }
            }

            if (mainRects != null) {
                List<RLayoutRectOptions> mainRect = mainRects.getRects();
                if (mainRect != null && mainRect.size() > 0) {
                    for (int i = 0; i < mainRect.size(); i++) {
                        RLayoutRectOptions rectOptions = mainRect.get(i);
                        // Rects with termid 0 or below or audio_option 0 are skipped. Of the rest,
                        // only those with a positive audio_option are overwritten, so negative
                        // values are kept.
                        if (rectOptions != null && rectOptions.getTermid() > 0 && rectOptions.getAudio_option() != 0) {
                            if (rectOptions.getTermid() == term_operator) {
                                int mic = isMute ? 1 : 2;
                                if (mic == 2 && rectOptions.getAudio_option() > 0) {
                                    rectOptions.setAudio_option(mic);
                                }
                            } else {
                                if (rectOptions.getAudio_option() > 0) {
                                    int mic = isMute ? 1 : 2;
                                    rectOptions.setAudio_option(mic);
                                }
                            }
                        }
                    }
                }
            }
            if (secondRects != null) {
                List<RLayoutRectOptions> mainRect = secondRects.getRects();
                if (mainRect != null && mainRect.size() > 0) {
                    for (int i = 0; i < mainRect.size(); i++) {
                        RLayoutRectOptions rectOptions = mainRect.get(i);
                        // Same rule as for the 10001 rects: unbound or zero-audio rects are
                        // skipped, and the operator is only ever unmuted.
                        if (rectOptions != null && rectOptions.getTermid() > 0 && rectOptions.getAudio_option() != 0) {
                            if (rectOptions.getTermid() == term_operator) {
                                int mic = isMute ? 1 : 2;
                                if (mic == 2 && rectOptions.getAudio_option() > 0) {
                                    rectOptions.setAudio_option(mic);
                                }
                            } else {
                                if (rectOptions.getAudio_option() > 0) {
                                    int mic = isMute ? 1 : 2;
                                    rectOptions.setAudio_option(mic);
                                }
                            }
                        }
                    }
                }
            }
        }

        notifyUpdateBindLayout("updateAllTermMute1", 108, curBindRects, null, null);
    }

    /**
     * Pushes a member's new audio device state into the shared util, the member list and the bound
     * rects, then notifies with code 110.
     */
    private void updateTermAudioDevicesStatus1(MemberInfo term) {
        writeLogToFile("updateTermAudioDevicesStatus1()::通知更新 音频设备：term："
                + (term == null ? " is null !!!" : term.toString()));
        BindLayoutUtil2.getInstance().updateTermAudioDevicesStatus(term);
        changedMemList_FromChangedTermAudioStatus(term);
        List<RLayoutOptions> curBindRects = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts);
        writeLogToFile("updateTermAudioDevicesStatus1()::通知更新 音频设备：curBindRects："
                + (curBindRects == null ? " is null !!!" : curBindRects.toString()));
        if (curBindRects != null && curBindRects.size() > 0) {
            RLayoutOptions mainRects = null;
            RLayoutOptions secondRects = null;
            for (int i = 0; i < curBindRects.size(); i++) {
                RLayoutOptions rLayoutOptions = curBindRects.get(i);
                if (rLayoutOptions != null) {
                    if (rLayoutOptions.getModeid() == 10001) {
                        mainRects = rLayoutOptions;
                    }
                    if (rLayoutOptions.getModeid() == 10002) {
                        secondRects = rLayoutOptions;
                    }
                }
            }

            if (mainRects != null) {
                List<RLayoutRectOptions> rects = mainRects.getRects();
                if (rects != null && rects.size() > 0) {
                    for (int i = 0; i < rects.size(); i++) {
                        RLayoutRectOptions rectOptions = rects.get(i);
                        // Only the first rect with this termid in each list is updated, because of
                        // the break.
                        if (rectOptions != null && rectOptions.getTermid() > 0 && rectOptions.getTermid() == term.getTermid()) {
                            rectOptions.setAudio_option(getAudioStatus(term));
                            break;
                        }
                    }
                }
            }

            if (secondRects != null) {
                List<RLayoutRectOptions> rects = secondRects.getRects();
                if (rects != null && rects.size() > 0) {
                    for (int i = 0; i < rects.size(); i++) {
                        RLayoutRectOptions rectOptions = rects.get(i);
                        if (rectOptions != null && rectOptions.getTermid() > 0 && rectOptions.getTermid() == term.getTermid()) {
                            rectOptions.setAudio_option(getAudioStatus(term));
                            break;
                        }
                    }
                }
            }
        }

        notifyUpdateBindLayout("updateTermAudioDevicesStatus1", 110, curBindRects, null, null);
    }

    /**
     * Ignores a null term or a termid of 0 or below before anything is changed. The new name is
     * set on the first matching rect in each of the 10001 and 10002 lists.
     */
    private void updateTermName1(MemberInfo term) {
        if (term == null || term.getTermid() <= 0) {
            return;
        }
        writeLogToFile("updateAllTermMute1()::通知更新 修改昵称：term："
                + term.toString());
        BindLayoutUtil2.getInstance().changedTermName(term);
        changedMemList_FromChangedTermName(term);
        List<RLayoutOptions> curBindRects = BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(mCurBindLayouts);
        if (curBindRects != null && curBindRects.size() > 0) {
            mLogStr = isDebug ? printDebugLog("updateTermName1():curBindRects:" + curBindRects.toString()) : "";
            RLayoutOptions mainRects = null;
            RLayoutOptions secondRects = null;
            for (int i = 0; i < curBindRects.size(); i++) {
                RLayoutOptions rLayoutOptions = curBindRects.get(i);
                if (rLayoutOptions != null) {
                    if (rLayoutOptions.getModeid() == 10001) {
                        mainRects = rLayoutOptions;
                    }
                    if (rLayoutOptions.getModeid() == 10002) {
                        secondRects = rLayoutOptions;
                    }
                }
            }

            if (mainRects != null) {
                List<RLayoutRectOptions> rects = mainRects.getRects();
                if (rects != null && rects.size() > 0) {
                    for (int i = 0; i < rects.size(); i++) {
                        RLayoutRectOptions rectOptions = rects.get(i);
                        if (rectOptions != null && rectOptions.getTermid() > 0 && rectOptions.getTermid() == term.getTermid()) {
                            rectOptions.setNickname(term.getTername());
                            break;
                        }
                    }
                }
            }

            if (secondRects != null) {
                List<RLayoutRectOptions> rects = secondRects.getRects();
                if (rects != null && rects.size() > 0) {
                    for (int i = 0; i < rects.size(); i++) {
                        RLayoutRectOptions rectOptions = rects.get(i);
                        if (rectOptions != null && rectOptions.getTermid() > 0 && rectOptions.getTermid() == term.getTermid()) {
                            rectOptions.setNickname(term.getTername());
                            break;
                        }
                    }
                }
            }
        }

        notifyUpdateBindLayout("updateTermName1", 109, curBindRects, null, null);
    }

    /**
     * Updates the camera priority for a member. The util and member list are always updated; the
     * rects only if the member is bound. Unlike the audio and name updates, this writes into
     * mCurBindLayouts itself and passes it with code 112.
     */
    private void updateTermVideoSourcePriority1(MemberInfo term) {
        printDebugLog("updateTermVideoSourcePriority1()1:变更相机优先级：");
        if (term == null || term.getTermid() <= 0) {
            log.E("updateTermVideoSourcePriority1()1:变更相机优先级：term is null !!!");
            return;
        }
        writeLogToFile("updateTermVideoSourcePriority1()1:通知更新 变更相机优先级：term："
                + (term == null ? " is null !!!" : term.toString()));
        int termid = term.getTermid();
        BindLayoutUtil2.getInstance().changedCameraPriority(term);
        changedMemList_FromCameraPriority(term);
        // Returns after the util and member list are updated, so an unbound member still gets the
        // new priority stored there.
        boolean b = isTermExistInBindLayout2(termid);
        if (!b) {
            log.E("updateTermVideoSourcePriority1():变更相机优先级:参会人不在当前布局");
            return;
        }
        if (mCurBindLayouts != null) {
            printDebugLog("updateTermVideoSourcePriority1():mCurBindLayout2s is not null");
            List<RLayoutRectOptions> layoutRectOptionses = new ArrayList<RLayoutRectOptions>();
            int size = mCurBindLayouts.size();
            for (int i = 0; i < mCurBindLayouts.size(); i++) {
                RLayoutOptions curLayoutOptions = mCurBindLayouts.get(i);
                if (curLayoutOptions != null) {
                    List<RLayoutRectOptions> rects = curLayoutOptions.getRects();
                    int layoutstyle = curLayoutOptions.getLayoutstyle();
                    if (rects != null && rects.size() > 0) {
                        // No break here, so every rect with this termid in every option is
                        // updated. getCameraStatus is evaluated again for each match.
                        for (int j = 0; j < rects.size(); j++) {
                            RLayoutRectOptions rectOptions = rects.get(j);
                            if (rectOptions != null && rectOptions.getTermid() == termid) {
                                HandlerMsg cameraStatus = getCameraStatus(BindLayoutUtil2.getInstance().deepCopyByJson(term));
                                int msgInt1 = cameraStatus.getMsgInt1(); //视频设备是否可用
                                // Sharing rects keep their video fields. Only non-sharing rects
                                // whose camera status reports msgInt1 == 1 go into the list sent
                                // with the notification.
                                if (rectOptions.getRecttype() != BindLayoutUtil2.RectType.SHARING.getType()) {
                                    rectOptions.setVideo_option(msgInt1);//视频设备是否可用
                                    rectOptions.setVideoid(cameraStatus.getMsgInt2()); //相机显示优先级
                                }
                                if (msgInt1 == 1 && rectOptions.getRecttype() != BindLayoutUtil2.RectType.SHARING.getType()) {
                                    mLogStr = isDebug ? printDebugLog("updateTermVideoSourcePriority1():curLayoutOptions：rect：" + rectOptions) : "";
                                    layoutRectOptionses.add(rectOptions);
                                }
                            }
                        }
                    }
                }
            }

            notifyUpdateBindLayout("updateTermVideoSourcePriority1", 112, mCurBindLayouts, layoutRectOptionses, null);
        }
    }

    /**
     * Writes only while isLogToFile is set, prefixing each line with the class's simple name.
     */
    private void writeLogToFile(String s) {
        if (isLogToFile) {
            PubLogUtil.writeToFile(TAG, TAG + "." + s);
        }
    }

    /**
     * Posts message 111 to the work handler. arg1 is 1 for add and 2 for remove. obj is what
     * deepCopyByJson returns, not term itself. When mWorkHandler is null the message is dropped
     * without notice.
     */
    public void addOrRemoveCameraDevices(boolean isAdd, MemberInfo term) {
        Message message = new Message();
        message.what = 111;
        message.obj = BindLayoutUtil2.getInstance().deepCopyByJson(term);
        message.arg1 = isAdd ? 1 : 2;
        if (mWorkHandler != null) {
            mWorkHandler.sendMessage(message);
        }
    }
}
