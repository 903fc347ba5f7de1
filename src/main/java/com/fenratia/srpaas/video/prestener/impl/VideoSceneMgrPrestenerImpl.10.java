package com.fenratia.srpaas.video.prestener.impl;
import android.os.Handler;
import android.os.Message;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.IVideoSenceModel;
import com.fenratia.srpaas.video.model.entry.SelectVideo;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.widget.IVideoSceneMgr;
import java.util.List;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * Presenter that picks which remote video streams to open and which member goes in the large,
 * small or browse view, driven by the scene mode from videoSenceModel. Mode 1 is the speaker mode,
 * 2 the gallery mode and 4 the share mode, per the log text; mode 3 only opens low streams.
 */
public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    private String TAG;
    private SRLog log;
    private IVideoSceneMgr mControlView;
    private IVideoSenceModel videoSenceModel;
    private IMeetVideoModel meetVideoModel;
    private ScrollLayout mScrollLayout;
    private Handler mHandler;

    @Override
    public void selectModeRemoteVideo() {
        PubLogUtil.writeToFile(TAG, "selectModeRemoteVideo..SRSdkJni.设置模式对应的选流..000000000000000000000000000000000000000000000..........getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
        // With the new layout enabled this method does nothing, so stream selection must be driven
        // from elsewhere.
        if (BaseAppConfigure.isNewLayout) {
            PubLogUtil.writeToFile(TAG, "selectModeRemoteVideo..isNewLayout:" + BaseAppConfigure.isNewLayout);
            return;
        }
        List<MemberInfo> removeSelfList = meetVideoModel.getRemoveSelfMemberList();
        // Nobody else is in the meeting. Only the speaker and share modes set up the views here,
        // and the method always returns without opening any member's camera stream.
        if (removeSelfList == null || removeSelfList.size() == 0) {
            if (videoSenceModel.getVideoSenceMode() == 1) {
                log.E("selectModeRemoteVideo.....SRSdkJni.主讲人模式.......只有自己.......getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                setLargeSenceTermId(meetVideoModel.getCurrentTermId(), 0);
                videoSenceModel.setSmallTermId(0, 0);
                setLarageSmallMember();
            } else if (videoSenceModel.getVideoSenceMode() == 4) {
                log.E("selectModeRemoteVideo....SRSdkJni..共享模式.......只有自己.......getDuoTermId:" + meetVideoModel.getDuoTermId());
                // Another terminal is sharing only when the share id is non-zero and not our own
                // id. Otherwise, including a share id of 0, our own id is recorded as the share
                // owner.
                if (meetVideoModel.getDuoTermId() != meetVideoModel.getCurrentTermId() && meetVideoModel.getDuoTermId() != 0) {
                    openRemoteShareVideo(meetVideoModel.getDuoTermId());
                    videoSenceModel.setWatchShareTermId(meetVideoModel.getDuoTermId());
                    setWatchShareSmall(0, 0);
                } else {
                    videoSenceModel.setOwnShareTermId(meetVideoModel.getCurrentTermId());
                }
                setLarageSmallMember();
            } else {
                log.E("selectModeRemoteVideo....SRSdkJni...其他模式......只有自己.......getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
            }
            return;
        }
        try {
            // The list is not empty here, but the count can still be below 1, so that case is
            // handled like being alone.
            int length = getAllMemberListNum(removeSelfList);
            log.E("selectModeRemoteVideo..SRSdkJni.设置模式对应的选流...length=" + length + "    SenceMode:" + videoSenceModel.getVideoSenceMode());
            if (length < 1) {
                if (videoSenceModel.getVideoSenceMode() == 1) {
                    setLargeSenceTermId(meetVideoModel.getCurrentTermId(), 0);
                    videoSenceModel.setSmallTermId(0, 0);
                    setLarageSmallMember();
                } else {
                    log.E("selectModeRemoteVideo...SRSdkJni.只有自己，不在主讲人模式.......getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                }
            } else {
                if (videoSenceModel.getVideoSenceMode() == 1) {
                    // Passing -1 moves the gallery off any page before the speaker layout is
                    // applied.
                    if (mControlView.isGarraySenceMode()) {
                        mControlView.changeGalaryCurItem(-1);
                    }
                    // Exactly one other member. When large and small are swapped, we take the
                    // large view and the remote gets a low stream. Otherwise the remote takes the
                    // large view with a high stream.
                    if (length == 1) {
                        SrcidMemeber info = lockVideoId(null);
                        if (info == null) {
                            return;
                        }
                        int term_Id = info.getTermId();
                        int srcid = info.getSrcid();
                        log.E("selectModeRemoteVideo..SRSdkJni.只有2个人在会....term_Id：" + term_Id + "   srcid:" + srcid + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId() + "    isChangeLarageSmall:" + isChangeLarageSmall());
                        if (isChangeLarageSmall()) {
                            setLargeSenceTermId(meetVideoModel.getCurrentTermId(), 0);
                            videoSenceModel.setSmallTermId(term_Id, srcid);
                            openLowRemoteCloseOtherVideo(term_Id, 0, srcid);
                        } else {
                            setLargeSenceTermId(term_Id, srcid);
                            videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                            openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                        }
                        setLarageSmallMember();
                    } else {
                        int currentPage = mControlView.getBrowseCurrentPage();
                        // Browse page 0 is the speaker layout itself. Higher pages show a single
                        // member.
                        if (currentPage == 0) {
                            SrcidMemeber info = getFocusId(removeSelfList, false);
                            if (info == null) {
                                return;
                            }
                            int term_Id = info.getTermId();
                            int srcid = info.getSrcid();
                            log.E("selectModeRemoteVideo.SRSdkJni..主讲人模式下..term_Id : " + term_Id + "   srcid:" + srcid + "  length:" + length + " isChangeLarageSmall:" + isChangeLarageSmall());
                            if (isChangeLarageSmall()) {
                                if (length >= 2) {
                                    log.E("selectModeRemoteVideo..SRSdkJni...大小屏切换了....需要重置大小屏....");
                                    setLargeSenceTermId(term_Id, srcid);
                                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                                    openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                                } else {
                                    setLargeSenceTermId(meetVideoModel.getCurrentTermId(), 0);
                                    videoSenceModel.setSmallTermId(term_Id, srcid);
                                    openLowRemoteCloseOtherVideo(term_Id, 0, srcid);
                                }
                            } else {
                                int closeId = 0, closeSrcid = 0;
                                int oldBigTermId = 0, oldBigSrcid = 0;
                                // The stream currently selected as large. An id of 0 means none,
                                // and then the plain branch below is taken.
                                SelectVideo oldBigSelectVideo = getselectBigVideo();
                                if (oldBigSelectVideo != null) {
                                    oldBigTermId = oldBigSelectVideo.getTermId();
                                    oldBigSrcid = oldBigSelectVideo.getCameraVideoId();
                                    log.E("selectModeRemoteVideo..SRSdkJni.....oldBigTermId:" + oldBigTermId + "    oldBigSrcid:" + oldBigSrcid);
                                } else {
                                    log.E("selectModeRemoteVideo..SRSdkJni.....oldBigSelectVideo is null!!!");
                                }
                                SrcidMemeber largeInfo = videoSenceModel.getLargeTermId();
                                // Reselect only when a large member is set, an old large stream
                                // exists, and the focus differs from it by terminal or by source
                                // id.
                                if (largeInfo != null && largeInfo.getTermId() != 0 && oldBigTermId != 0 && (term_Id != oldBigTermId || (term_Id == oldBigTermId && srcid != oldBigSrcid))) {
                                    int largeTermId = largeInfo.getTermId();
                                    int largeSrcid = largeInfo.getSrcid();
                                    // If the focus is already the recorded large member, the stale
                                    // stream is the old selection. Otherwise the recorded large
                                    // member is replaced and its stream is closed.
                                    if (term_Id != 0 && largeTermId != 0 && term_Id == largeTermId && srcid == largeSrcid) {
                                        closeId = oldBigTermId;
                                        closeSrcid = oldBigSrcid;
                                    } else {
                                        closeId = largeTermId;
                                        closeSrcid = largeSrcid;
                                    }
                                    log.E("selectModeRemoteVideo..SRSdkJni....要关闭的大流....closeId:" + closeId + "    closeSrcid:" + closeSrcid);
                                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                                    // With the camera on, the new high stream is opened and the
                                    // old one is closed in the same call, which may delay it. With
                                    // the camera off, the large slot switches at once and the old
                                    // stream is closed directly.
                                    if (meetVideoModel.getIsCamera_on(term_Id, srcid)) {
                                        boolean isDelay = openAndDelayHighRemoteVideo(term_Id, srcid, closeId, closeSrcid, true);
                                        PubLogUtil.writeToFile(TAG, "openAndDelayHighRemoteVideo...SRSdkJni........isDelay:" + isDelay + "    term_Id:" + term_Id + "    srcid:" + srcid + "  closeId:" + closeId + "  closeSrcid:" + closeSrcid);
                                    } else {
                                        setLargeSenceTermId(term_Id, srcid);
                                        // Our own id is never closed, since it is not a remote
                                        // stream.
                                        if (closeId != meetVideoModel.getCurrentTermId()) {
                                            closeRemoteVideo(closeId, closeSrcid);
                                        }
                                    }
                                } else {
                                    log.E("selectModeRemoteVideo..SRSdkJni.主讲人模式下111111..term_Id : " + term_Id + "    srcid:" + srcid + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                                    setLargeSenceTermId(term_Id, srcid);
                                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                                    openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                                }
                            }
                            log.E("LargeVideoSceneonRender..SRSdkJni...setLarageSmallMember..2262261....设置大小屏");
                            setLarageSmallMember();
                        } else {
                            PubLogUtil.writeToFile(TAG, "selectModeRemoteVideo..SRSdkJni..切换到了预览模式.....browsePage=" + currentPage);
                            if (mControlView.isLargeSenceMode())
                                mControlView.changeLargeView();
                            else if (mControlView.isWatchShareSenceMode())
                                mControlView.changeWatchShareView();
                            // Browse pages are offset by one from the member index, because page 0
                            // is the speaker layout. For example, page 3 shows browse member 2,
                            // and a page that drops below 0 aborts.
                            currentPage--;
                            if (currentPage < 0) {
                                return;
                            }
                            MemberInfo memberInfo = getBrowseId(currentPage);
                            if (memberInfo == null) {
                                return;
                            }
                            int term_Id = memberInfo.getTermid();
                            int srcid = memberInfo.getCameraVideoId();
                            log.E("selectModeRemoteVideo..SRSdkJni..切换到了预览模式..000...term_Id=" + term_Id + "    srcid:" + srcid);
                            videoSenceModel.setBrowseTermId(term_Id, srcid);
                            openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                            log.E("selectModeRemoteVideo..SRSdkJni..切换到了预览模式..111...term_Id=" + term_Id + "    srcid:" + srcid);
                            setBrowseVideoMember(memberInfo);
                        }
                    }
                } else if (videoSenceModel.getVideoSenceMode() == 2) {
                    if (mControlView.isLargeSenceMode())
                        mControlView.changeLargeView();
                    else if (mControlView.isWatchShareSenceMode())
                        mControlView.changeWatchShareView();
                    //判断是否需要hide
                    if (SRUtil.isShowBrowseScene())
                        mControlView.changeBrowseView(0);
                    int gallaryCurPage = mScrollLayout.getCurScreen();
                    log.E("addGarraySencecreateGridViewToLayout..selectModeRemoteVideo..changeGalaryCurItem.画廊模式 currentPage："
                            + gallaryCurPage + " isWatchShareSenceMode: " + mControlView.isWatchShareSenceMode());
                    //关闭共享
                    if (PlatFormTypeUtil.isBox() && mControlView.isWatchShareSenceMode()) {
                        log.E("selectModeRemoteVideo..changeGalaryCurItem.画廊模式 关闭共享流" + meetVideoModel.getDuoTermId());
                        closeRemoteShareVideo(meetVideoModel.getDuoTermId());
                    }
                    SrcidMemeber info = getFocusId(removeSelfList, false);
                    if (info == null) {
                        return;
                    }
                    int term_Id = info.getTermId();
                    int srcid = info.getSrcid();
                    PubLogUtil.writeToFile(TAG, "SRVideoActivity..当前画廊模式页..." + "term_Id:" + term_Id + " currentPage:" + gallaryCurPage);
                    // The focus member is kept as large and ourselves as small, so a later switch
                    // back to the speaker mode has a starting point.
                    setLargeSenceTermId(term_Id, srcid);
                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                    // The first Configure.OTHER_MODE_NUM screens are not gallery pages, so a
                    // screen equal to that constant maps to gallery item 0. A negative index is
                    // still passed on, but it triggers no reselection.
                    int index = gallaryCurPage - Configure.OTHER_MODE_NUM;
                    PubLogUtil.writeToFile(TAG, "SRVideoActivity..当前画廊模式页..." + "gallaryCurPage:" + index);
                    mControlView.changeGalaryCurItem(index);
                    if (index >= 0) {
                        log.E("更新画廊模式，重新选流......setUpdateGalleryModeSence......gallaryCurPage:" + index);
                        setUpdateGalleryModeSence(true);
                    }
                } else if (videoSenceModel.getVideoSenceMode() == 4) {
                    // Leave any gallery page before showing the share layout.
                    if (mControlView.isGarraySenceMode())
                        mControlView.changeGalaryCurItem(-1);
                    int browseCurPage = mControlView.getBrowseCurrentPage();
                    if (browseCurPage == 0) {
                        // The share stream is opened for the current share id before checking who
                        // owns the share.
                        openRemoteShareVideo(meetVideoModel.getDuoTermId());
                        if (meetVideoModel.getDuoTermId() != meetVideoModel.getCurrentTermId() && meetVideoModel.getDuoTermId() != 0) {
                            videoSenceModel.setWatchShareTermId(meetVideoModel.getDuoTermId());
                            SrcidMemeber info = getFocusId(removeSelfList, true);
                            if (info == null) {
                                return;
                            }
                            int term_Id = info.getTermId();
                            int srcid = info.getSrcid();
                            setWatchShareSmall(term_Id, srcid);
                            log.E("SRVideoActivity..selectModeRemoteVideo...共享模式（小屏）....smallTermId：" + term_Id + "   srcid:" + srcid + " getDuoTermId: " + meetVideoModel.getDuoTermId());
                            openLowRemoteAndShareVideoCloseOtherVideo(term_Id, srcid, meetVideoModel.getDuoTermId());
                        } else {
                            videoSenceModel.setOwnShareTermId(meetVideoModel.getCurrentTermId());
                            // We are the sharer, so no remote member is chosen for the small view.
                            openLowRemoteCloseOtherVideo(0, 0, -1);
                        }
                        setLarageSmallMember();
                    } else {
                        log.E("selectModeRemoteVideo....切换到了浏览模式.....browsePage=" + browseCurPage);
                        if (mControlView.isLargeSenceMode())
                            mControlView.changeLargeView();
                        else if (mControlView.isWatchShareSenceMode())
                            mControlView.changeWatchShareView();
                        browseCurPage--;
                        if (browseCurPage < 0) {
                            return;
                        }
                        MemberInfo memberInfo = getBrowseId(browseCurPage);
                        if (memberInfo == null) {
                            return;
                        }
                        int term_Id = memberInfo.getTermid();
                        int srcid = memberInfo.getCameraVideoId();
                        videoSenceModel.setBrowseTermId(term_Id, srcid);
                        openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                        setBrowseVideoMember(memberInfo);
                    }
                } else if (videoSenceModel.getVideoSenceMode() == 3) {
                    if (mControlView.isLargeSenceMode())
                        mControlView.changeLargeView();
                    else if (mControlView.isWatchShareSenceMode())
                        mControlView.changeWatchShareView();
                    //判断是否需要hide
                    if (SRUtil.isShowBrowseScene())
                        mControlView.changeBrowseView(0);
                    // Mode 3 opens no specific member: the ids are 0 and the source is -1.
                    openLowRemoteCloseOtherVideo(0, 0, -1);
                }
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***selectModeRemoteVideo***Exception***", e);
        }
    }

    @Override
    public void setActiveVoice(MemberInfo member) {
        // The member is handed to the handler, so the active-voice update runs later on the
        // handler's thread instead of inside the caller.
        Message msg = mHandler.obtainMessage(10005, member);
        mHandler.sendMessage(msg);
    }

    @Override
    public void setMaster() {
        // Only the watch-share view has a small window to refresh with the focus member. Other
        // views are left unchanged.
        if (mControlView.isWatchShareSenceMode()) {
            List<MemberInfo> removeSelfList = meetVideoModel.getRemoveSelfMemberList();
            SrcidMemeber info = getFocusId(removeSelfList, true);
            if (info == null) {
                return;
            }
            setWatchShareSmall(info.getTermId(), info.getSrcid());
        }
    }
}
