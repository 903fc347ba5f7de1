package com.fenratia.srpaas.video.prestener.impl;
import android.view.View;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.ILocalControlModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.IVideoSenceModel;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.entry.RenderEntry;
import com.fenratia.srpaas.video.prestener.ISelectVideoMgrPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.IVideoSceneMgr;
import java.util.List;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;

public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    private SRLog log;
    private String TAG;

    private ScrollLayout mScrollLayout;
    private IVideoSceneMgr mControlView;
    private IVideoView videoView;
    private ILocalControlModel localControlModel;
    private IMeetVideoModel meetVideoModel;
    private IVideoSenceModel videoSenceModel;
    private ICameraModel cameraModel;
    private ISelectVideoMgrPrestener selectVideoMgrPrestener;

    boolean beforeChangeSenceMicState;

    /**
     * Returns true only when the delegate reports the stream was delayed and the scene left
     * unchanged; with no delegate it returns false.
     */
    private boolean openAndDelayHighRemoteVideo(int termid, int srcid, int closeTermId, int srcidCloseId, boolean isForceChange) {
        if (selectVideoMgrPrestener != null) {
            boolean isFalseAssignment = selectVideoMgrPrestener.openAndDelayHighRemoteVideo(termid, srcid, closeTermId, srcidCloseId, mControlView.isShareOwnSenceMode());
            // The delegate opened the stream at once, so it becomes the large stream. The local
            // terminal takes the small slot unless it is the one just opened.
            if (isFalseAssignment) {
                PubLogUtil.writeToFile(TAG, "openAndDelayHighRemoteVideo....解决主讲人模式闪屏...openId:" + termid + "    openSrcid:" + srcid);
                setLargeSenceTermId(termid, srcid);//开大流.
                if (termid != meetVideoModel.getCurrentTermId()) {
                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                }
                setLarageSmallMember();
            } else {
                PubLogUtil.writeToFile(TAG, "openAndDelayHighRemoteVideo.....不用更新...delay了流..");
                SrcidMemeber largeTermId = videoSenceModel.getLargeTermId();
                if (largeTermId != null) {
                    PubLogUtil.writeToFile(TAG, "openAndDelayHighRemoteVideo.....不用更新...delay了流...getTermId:" + largeTermId.getTermId() + "  getSrcid:" + largeTermId.getSrcid() + "  openId:" + termid +
                            "  openSrcid:" + srcid + "  closeId:" + closeTermId + "  closeSrcid:" + srcidCloseId);
                }
            }
            return !isFalseAssignment;
        }
        return false;
    }


    /**
     * 根据当前视频场景模式，重新选看该终端第一个相机的视频。
     */
    private void openCameraSelect(TermBean item) {
        if (item == null) {
            return;
        }
        int termid = item.getTermId();
        // A terminal with no camera list, or an empty one, falls back to srcid 0. Otherwise only
        // its first camera is reselected.
        int srcid = 0;
        List<Integer> srcids = item.getSrcids();
        if (srcids != null) {
            if (item.getSrcids().size() > 0) {
                srcid = item.getSrcids().get(0);
            }
        }
        if (mControlView != null) {
            log.E("openCameraSelect........termId=" + termid + "    srcid:" + srcid + "  isShareOwnSenceMode : " + mControlView.isShareOwnSenceMode());
        }
        // There is no reselect for terminal id 0, the local terminal, while sharing our own
        // content, or in scene mode 3.
        if (termid == 0 || termid == meetVideoModel.getCurrentTermId() || mControlView.isShareOwnSenceMode() || videoSenceModel.getVideoSenceMode() == 3) {
            return;
        }
        if (videoSenceModel.getVideoSenceMode() == 1) {
            //主讲人模式
            int browsePage = mControlView.getBrowseCurrentPage();
            // Only the first page shows the large and small streams. On browse pages nothing is
            // reselected.
            if (browsePage == 0) {
                log.E("openCameraSelect.....重新选看主讲人模式................");
                SrcidMemeber bigSender = videoSenceModel.getLargeTermId();
                SrcidMemeber casetSender = videoSenceModel.getSmallTermId();
                if (bigSender != null) {
                    log.E("openCameraSelect.....重新选看主讲人模式................termId:" + termid + "  getTermId:" + bigSender.getTermId() + "  srcid:" + srcid + "  getSrcid;" + bigSender.getSrcid());
                }
                // The large slot is checked first. Both term id and srcid must match, so another
                // camera of the same terminal is not reselected.
                if (bigSender != null && termid == bigSender.getTermId() && ((bigSender.getSrcid()) == srcid)) {
                    selectRemoteVideo(termid, srcid, BaseConfiguration.selectVideoType.videoBigType);
                } else if ((casetSender != null) && (termid == casetSender.getTermId()) && (casetSender.getSrcid() == srcid)) {
                    selectRemoteVideo(termid, srcid, BaseConfiguration.selectVideoType.videoSmallType);
                }
            } else {
                log.E("openCameraSelect....主讲人浏览模式下................browsePage:" + browsePage);
            }
        } else if (videoSenceModel.getVideoSenceMode() == 2) {
            //画廊模式
            try {
                // The render list is read again on each pass. A null or shrinking list is caught
                // below and logged, not rethrown.
                if (mControlView.getRenderEntryList() == null) {
                    return;
                }
                int menberSize = mControlView.getRenderEntryList().size();
                for (int i = 0; i < menberSize; i++) {
                    RenderEntry renderEntry = mControlView.getRenderEntryList().get(i);
                    if (renderEntry != null
                            && (renderEntry.getTermId() == termid)
                            && (renderEntry.getSrcid() == srcid)) {
                        // In gallery mode every tile is a small stream. Only the first matching
                        // tile counts.
                        selectRemoteVideo(termid, srcid, BaseConfiguration.selectVideoType.videoSmallType);
                        break;
                    }
                }
            } catch (NullPointerException ex) {
                StringUtil.Exceptionex(TAG, "***画廊模式***NullPointerException", ex);
            } catch (IndexOutOfBoundsException ex) {
                StringUtil.Exceptionex(TAG, "***画廊模式***IndexOutOfBoundsException", ex);
            }

        } else if (videoSenceModel.getVideoSenceMode() == 4) {
            //共享模式
            if (mControlView.isWatchSmallVideo()) {
                int browsePage = mControlView.getBrowseCurrentPage();
                if (browsePage == 0) {
                    log.E("openCameraSelect.....重新选看共享模式小流................");
                    SrcidMemeber watchSmallTermId = videoSenceModel.getWatchSmallTermId();
                    if (watchSmallTermId != null && (termid == watchSmallTermId.getTermId()) && (srcid == watchSmallTermId.getSrcid())) {
                        selectRemoteVideo(termid, srcid, BaseConfiguration.selectVideoType.videoSmallType);
                    }
                } else {
                    log.E("openCameraSelect....共享浏览模式下................browsePage:" + browsePage);
                }
            }

        }
    }

    private void openHighRemoteCloseOtherVideo(int openTermId, int openSrcid, int closeTermId) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openHighRemoteCloseOtherVideo(openTermId, openSrcid, closeTermId, mControlView.isShareOwnSenceMode());
        }
    }

    private void openLowRemoteCloseOtherVideo(int openTermId, int openSrcid, int closeTermId) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openLowRemoteCloseOtherVideo(openTermId, openSrcid, closeTermId, mControlView.isShareOwnSenceMode());
        }
    }

    private void openPageVideoList(List<MemberInfo> memberList) {
        // The new layout does not use the scroll pages, so nothing is opened from here.
        if(BaseAppConfigure.isNewLayout) return;
        if (selectVideoMgrPrestener != null) {
            // The current screen index tells the delegate which page of members to open.
            selectVideoMgrPrestener.openGrallyVideoList(memberList, mScrollLayout.getCurScreen());
        }
    }


    private void otherModeSenceMode() {
        log.E("otherModeSenceMode.....CHANGE_VIDEO_SENCE..驾驶模式切换到其他模式...MicState:" + beforeChangeSenceMicState + "  getMicState:" + localControlModel.getMicState()
                + "   isForceMute:" + localControlModel.isForceMute());
        // The mic is restored only when it was off before the switch and its state has changed
        // since. A forced mute keeps it off.
        if (beforeChangeSenceMicState != localControlModel.getMicState() && !beforeChangeSenceMicState) {
            if (localControlModel.isForceMute()) {
                log.E("otherModeSenceMode.....CHANGE_VIDEO_SENCE..驾驶模式切换到其他模式...当前强制静音.........");
            } else
                localControlModel.localMicAudio(false, meetVideoModel.getCurrentTermId(), meetVideoModel);
        }
        // Drive scene state is reset before the camera is brought back to its cached state.
        ControlEvent.getInstance().resetDriveSence();
        //重置相机状态
        boolean isbeforeCameraState = cameraModel.getCacheCameraState();
        log.E("otherModeSenceMode.....openOrCloseLocalCamera....相机...isbeforeCameraState:" + isbeforeCameraState);
        // The cached state true means the camera should end up closed. The open/close flag true
        // means it is already closed. Each branch acts only when the two differ.
        if (isbeforeCameraState) {//关闭.
            if (!cameraModel.getOpenOrCloseCamera()) {
                log.E("otherModeSenceMode.....openOrCloseLocalCamera....关闭相机(sdk)");
                // The flag is set before pausing, so the flag and the local view agree with the
                // paused camera.
                cameraModel.setOpenOrCloseCamera(true);
                if (mControlView != null)
                    mControlView.localNoImage();
                CameraEvent.getInstance().pauseCamera();
                ControlEvent.getInstance().refreshLoalVideo(true);
            } else {
                log.E("otherModeSenceMode.....openOrCloseLocalCamera....已经关闭相机了");
            }
        } else {
            if (cameraModel.getOpenOrCloseCamera()) {
                //打开相机(sdk)
                log.E("otherModeSenceMode.....openOrCloseLocalCamera..打开相机(sdk)..");
                // This mirrors the close branch: the flag is cleared, local render is restored,
                // and then the camera is resumed.
                cameraModel.setOpenOrCloseCamera(false);
                if (mControlView != null)
                    mControlView.localRender();
                CameraEvent.getInstance().resumeCamera();
                ControlEvent.getInstance().refreshLoalVideo(false);
            } else {
                log.E("otherModeSenceMode.....openOrCloseLocalCamera..已经打开相机了..");
            }
        }
    }



    private void removeAllModeSence(boolean isClear) {
        try {
            // The new layout does not keep scenes in the scroll layout, so there is nothing to
            // remove.
            if (BaseAppConfigure.isNewLayout) return;
            //移除所有模式，四个模式：画廊，大小模式，驾驶模式与共享观看模式
            int lastChildCount = mScrollLayout.getChildCount();
            int curScreen = mScrollLayout.getCurScreen();
            PubLogUtil.writeToFile(TAG, "removeAllModeSence......【start】.......getChildCount:" + lastChildCount + "   getCurScreen:" + curScreen + "   isClear:" + isClear);
            if (mControlView == null) {
                return;
            }
            // Each scene is removed through its own method before removeAllViews, so its cleanup
            // also runs. For example, the share browse scene clears the duo terminal and the share
            // status.
            if (mControlView.isGarraySenceMode()) {
                removeGarrayModeSence();
            }
            // With browse scenes shown, the browse variants replace the large and watch-share
            // scenes. Only one pair is checked.
            if (SRUtil.isShowBrowseScene()) {
                if (mControlView.isBrowseSceneMode()) {
                    removeBrowseModeScene(true);
                }
                if (mControlView.isBrowseShareSceneMode()) {
                    removeBrowseShareScene(true);
                }
            } else {
                if (mControlView.isLargeSenceMode()) {
                    removeLarageModeSence();
                }
                if (mControlView.isWatchShareSenceMode()) {
                    removeWatchShareSence();
                }
            }

            if (mControlView.isDriveModeSence()) {
                PubLogUtil.writeToFile(TAG, "removeAllModeSence....移除驾驶----....isClear:" + isClear);
                // isClear fully removes the drive scene. Otherwise the drive view is reset and
                // only detached from the scroll layout.
                if (isClear) {
                    removeDriveModeSence();
                } else {
                    View driveView = mControlView.resetDriveSecnce();
                    if (driveView != null && mScrollLayout != null) {
                        PubLogUtil.writeToFile(TAG, "removeAllModeSence...哈哈....还真是移除成功了.......");
                        mScrollLayout.removeView(driveView);
                    }
                }
            }
            if (mControlView.isShareOwnSenceMode()) {
                View shareOwnView = mControlView.removeShareOwnViewSence();
                if (shareOwnView != null && mScrollLayout != null) {
                    PubLogUtil.writeToFile(TAG, "removeAllModeSence....移除自己的共享模式.....");
                    // The own-share flag is cleared before its view is detached.
                    mScrollLayout.setOwnSendShare(false);
                    mScrollLayout.removeView(shareOwnView);
                }
            }
            lastChildCount = mScrollLayout.getChildCount();
            // Any views not claimed by a scene above are dropped here, so the layout always ends
            // empty.
            if (lastChildCount != 0) {
                PubLogUtil.writeToFile("", "移除所有的布局removeAllViews==2");
                mScrollLayout.removeAllViews();
            }
            // After clearing, the layout goes back to the first screen and the page indicator is
            // reset to 0 of 0.
            mScrollLayout.setToScreen(0);
            videoView.setPageControl(0, 0);
            int browsePage = mControlView.getBrowseCurrentPage();
            PubLogUtil.writeToFile(TAG, "removeAllModeSence.......【end】.....getChildCount:" + lastChildCount + "   getCurScreen:" + mScrollLayout.getCurScreen() + "  browsePage:" + browsePage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void removeBrowseModeScene(boolean isRemoveTitle) {
        View view = mControlView.removeBrowseViewScene(isRemoveTitle);
        PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl..removeBrowseModeScene...移除主讲人浏览模式..testtesttest..view：" + view);
        if (view != null && mScrollLayout != null) {
            PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl...移除浏览模式....testtesttest....removeBrowseModeScene");
            mScrollLayout.removeView(view);
        }
    }


    private void removeBrowseSceneAllItem() {
        if (mControlView != null) {
            // The boolean picks the scene: false is the speaker browse scene, true the share
            // browse scene. The zeros are passed for both size and position.
            mControlView.removeBrowseSceneItem(0, false, 0);
        }
    }

    private void removeBrowseSceneItem(int termId, int srcid) {
        try {
            // srcid -1 means the whole participant left, so every browse position held by that
            // terminal is removed.
            if (srcid == -1) {
                log.E("removeBrowseShareSceneItem.....主讲人浏览模式...参会人离开.....leaveId:" + termId + "    srcid:" + srcid);
                List<Integer> leavePositions = meetVideoModel.getLeaveBrowseTermPositionList(termId);
                if (leavePositions != null) {
                    int size = leavePositions.size();
                    for (int i = 0; i < size; i++) {
                        log.E("removeBrowseShareSceneItem.....主讲人浏览模式....leaveId=" + termId + "  position:" + leavePositions.get(i));
                        // The current browse list size is read again for each removal, since the
                        // list may change between calls.
                        mControlView.removeBrowseSceneItem(meetVideoModel.getBrowseMemberListSize(), false, leavePositions.get(i));
                    }
                } else {
                    // A missing position list is only logged, and no item is removed.
                    log.E("removeBrowseShareSceneItem.....主讲人浏览模式...参会人离开异常.....leaveId:" + termId + "    srcid:" + srcid);
                }
            } else {
                // A single camera left, so only its own position is removed.
                int position = meetVideoModel.getLeaveBrowseTermPosition(termId, srcid);
                log.E("removeBrowseShareSceneItem.....主讲人浏览模式..(某个相机离开)....leaveId=" + termId + "    srcid:" + srcid + "    position:" + position);
                mControlView.removeBrowseSceneItem(meetVideoModel.getBrowseMemberListSize(), false, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void removeBrowseShareScene(boolean isRemoveTitle) {
        View browseShareView = mControlView.removeBrowseShareViewScene(isRemoveTitle);
        PubLogUtil.writeToFile(TAG, "移除观看者共享浏览模式.....removeBrowseShareScene...view:" + browseShareView);
        if (browseShareView != null && mScrollLayout != null) {
            mScrollLayout.removeView(browseShareView);
        }
        // Leaving the share browse scene drops the current sharer, but only when one is set.
        if (meetVideoModel.getDuoTermId() != 0) {
            log.E("VideoSceneMgrPrestenerImpl...观看者共享模式被移出时，清除当前共享者....setDuoTermId:0");
            meetVideoModel.setDuoTermId(0);
        }
        // The share status is reset whenever this scene is removed, even if its view was already
        // gone.
        ShareEvent.getInstance().resetConfenceStatus();
    }


    private void removeBrowseShareSceneAllItem() {
        if (mControlView != null) {
            mControlView.removeBrowseSceneItem(0, true, 0);
        }
    }

    private void removeBrowseShareSceneItem(int termId, int srcid) {
        try {
            // This works like removeBrowseSceneItem, but on the share browse scene: -1 removes all
            // of the terminal's positions.
            if (srcid == -1) {
                log.E("removeBrowseShareSceneItem.....共享浏览模式...参会人离开.....leaveId:" + termId + "    srcid:" + srcid);
                List<Integer> leavePositions = meetVideoModel.getLeaveBrowseTermPositionList(termId);
                if (leavePositions != null) {
                    int size = leavePositions.size();
                    for (int i = 0; i < size; i++) {
                        log.E("removeBrowseShareSceneItem.....共享浏览模式....leaveId=" + termId + "  position:" + leavePositions.get(i));
                        mControlView.removeBrowseSceneItem(meetVideoModel.getBrowseMemberListSize(), true, leavePositions.get(i));
                    }
                } else {
                    log.E("removeBrowseShareSceneItem.....共享浏览模式...参会人离开异常.....leaveId:" + termId + "    srcid:" + srcid);
                }
            } else {
                int position = meetVideoModel.getLeaveBrowseTermPosition(termId, srcid);
                log.E("removeBrowseShareSceneItem.....共享浏览模式..(某个相机离开)....leaveId=" + termId + "    srcid:" + srcid + "    position:" + position);
                mControlView.removeBrowseSceneItem(meetVideoModel.getBrowseMemberListSize(), true, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
