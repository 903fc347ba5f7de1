package com.fenratia.srpaas.video.prestener.impl;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.ISharePicModel;
import com.fenratia.srpaas.video.model.IVideoSenceModel;
import com.fenratia.srpaas.video.prestener.ISelectVideoMgrPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.IVideoSceneMgr;
import java.util.List;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.render.GLFrameH264Render;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    private String TAG;
    private SRLog log;
    private IVideoSceneMgr mControlView;
    private IVideoView videoView;
    private IMeetVideoModel meetVideoModel;
    private IVideoSenceModel videoSenceModel;
    private ICameraModel cameraModel;
    private ISharePicModel sharePicModel;
    private Handler mHandler;
    private ScrollLayout mScrollLayout;
    private ISelectVideoMgrPrestener selectVideoMgrPrestener;

    private void removeGarraySenceItem(int leaveId) {
        try {
            log.E("updateVideoModeSence....removeGarraySenceItem....leaveId:" + leaveId);
            if (mScrollLayout == null)
                return;
            int gallerySize = meetVideoModel.getGalleryMemberListSize();
            log.E("updateVideoModeSence....removeGarraySenceItem...size:" + gallerySize);
            mControlView.isWatchShareSenceMode();
            // Fewer than two gallery members leaves nothing worth paging, so the whole gallery
            // scene is removed rather than a single tile.
            if (gallerySize < 2) {
                removeGarrayModeSence();
            } else {
                int pageNum = meetVideoModel.getTermPageNum(gallerySize);
                PubLogUtil.writeToFile(TAG, "....removeGarraySenceItem...leaveId:" + leaveId + " size: " + gallerySize + " pageNum:" + pageNum);
                int curScreen = mScrollLayout.getCurScreen();
                // When the viewer is not on the last page, the current-page gallery ids must be
                // updated before the tile is removed, because removal reflows members from later
                // pages.
                if (curScreen != mScrollLayout.getChildCount() - 1) {
                    PubLogUtil.writeToFile(TAG, "....removeGarraySenceItem..不是最后一页");

                    updateCurrentGalleryLeavId(leaveId);
                }
                // The control view decides which page view, if any, becomes empty. A null result
                // means no page has to be detached from the scroll layout.
                View view = mControlView.removeGarraySenceItem(meetVideoModel.getCurrentMemberInfo(), leaveId, gallerySize, pageNum);
                if (view != null) {
                    mScrollLayout.removeView(view);
                }
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***removeGarraySenceItem***Exception***", e);
        }
    }

    private void removeWatchShareSence() {
        View view = mControlView.removeWatchShareSence();
        if (view != null) {
            if (mScrollLayout != null) {
                PubLogUtil.writeToFile(TAG, "移除观看者共享模式.....removeWatchShareSence");
                mScrollLayout.removeView(view);
                // The share term id is reset only when a view was actually detached. 0 is what the
                // rest of this class reads as "no sharer".
                int shareId = meetVideoModel.getDuoTermId();

                if (shareId != 0) {
                    log.E("观看者共享模式被移出时，清除当前共享者....setDuoTermId:0");
                    meetVideoModel.setDuoTermId(0);
                }
            }
        }
    }

    private void renderGalleryNoImage(GLFrameSurface localCameraGirdRender, GLFrameRenderer frameRenderer,
                                      GLH264FrameSurface h264CameraGirdRender, FrameLayout galleryView) {
        try {
            // Only one render path is used, chosen by BaseConfiguration.isH264. The other path's
            // surfaces are left untouched.
            if (BaseConfiguration.isH264) {
                if (h264CameraGirdRender != null) {
                    // A message is posted only when the surface is not already in the target
                    // visibility. This avoids redundant handler messages on repeated calls.
                    if (h264CameraGirdRender.getVisibility() != View.GONE)
                        mHandler.sendMessage(mHandler.obtainMessage(110,
                                h264CameraGirdRender));

                }
            } else {
                if (frameRenderer != null) {
                    frameRenderer.stopOrStartDraw(true, false);
                }
                if (localCameraGirdRender != null) {
                    if (localCameraGirdRender.getVisibility() != View.GONE)
                        mHandler.sendMessage(mHandler.obtainMessage(110,
                                localCameraGirdRender));

                }
            }
            if (galleryView != null) {
                if (galleryView.getVisibility() != View.VISIBLE)
                    mHandler.sendMessage(mHandler.obtainMessage(111, galleryView));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void renderGalleryRender(GLFrameSurface localCameraGirdRender,
                                     GLFrameRenderer frameRenderer, GLH264FrameSurface h264CameraGirdRender,
                                     FrameLayout galleryView) {
        try {

            // This is the mirror of renderGalleryNoImage, with the opposite visibility checks and
            // message codes 112/113 instead of 110/111.
            if (BaseConfiguration.isH264) {
                if (h264CameraGirdRender != null) {
                    if (h264CameraGirdRender.getVisibility() != View.VISIBLE)
                        mHandler.sendMessage(mHandler.obtainMessage(112,
                                h264CameraGirdRender));

                }

            } else {
                if (frameRenderer != null) {
                    frameRenderer.stopOrStartDraw(false, false);
                }

                if (localCameraGirdRender != null) {
                    if (localCameraGirdRender.getVisibility() != View.VISIBLE)
                        mHandler.sendMessage(mHandler.obtainMessage(112,
                                localCameraGirdRender));

                }
            }
            if (galleryView != null) {
                if (galleryView.getVisibility() != View.GONE)
                    mHandler.sendMessage(mHandler.obtainMessage(113, galleryView));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void renderNoImageGallery(GLFrameSurface localCameraGirdRender, GLFrameRenderer frameRenderer,
                                      GLH264FrameSurface h264CameraGirdRender, FrameLayout galleryView, boolean isRender) {
        try {
            // Only NullPointerException is caught here. Both callees already catch any Exception
            // themselves.
            if (isRender) {
                renderGalleryRender(localCameraGirdRender, frameRenderer, h264CameraGirdRender, galleryView);
            } else {
                renderGalleryNoImage(localCameraGirdRender, frameRenderer, h264CameraGirdRender, galleryView);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void renderNoImageLarge(boolean isCamera) {
        log.E("VideoSceneMgrPrestenerImpl.....renderNoImageLarge.........isCameraOn:" + isCamera);
        mHandler.sendMessage(mHandler.obtainMessage(102, isCamera));
    }

    private void renderNoImageShare(boolean isCamera) {
        log.E("VideoSceneMgrPrestenerImpl.....renderNoImageShare.........isCameraOn:" + isCamera);
        mHandler.sendMessage(mHandler.obtainMessage(103, isCamera));
    }

    boolean isRender;

    private void renderShare(int version, int length, GLFrameRenderer frameRederer, GLFrameSurface glFrameRender,
                             GLH264FrameSurface glH264FrameSurface, GLFrameH264Render h264Render, int shareVideoWidth, int shareVideoHeight, byte[] y, byte[] u,
                             byte[] v, int nLumaSize, int videoargb) {

        // isRender is a field that is reset on every frame. Only a paused dual video clears it,
        // and then the frame is dropped.
        isRender = true;
        if (sharePicModel != null) {
            sharePicModel.setShareVideoWidth(shareVideoWidth);
            sharePicModel.setShareVideoHeight(shareVideoHeight);
            // The share size is stored and message 10011 is posted on every frame, even when the
            // frame is not drawn.
            mHandler.sendEmptyMessage(10011);
        }
        if (meetVideoModel != null && mControlView != null) {
            SRConfigureDualVideo srConfigureDualVideo = meetVideoModel.getCurShareState();
            int loadingState = mControlView.getShareLoadingState();
            // If there is no current share state, the frame is always drawn and the loading state
            // is left as it is.
            if (srConfigureDualVideo != null) {
                if (!srConfigureDualVideo.isPauseSendDualVideo()) {
                    // Message 10013 is posted only when the loading state differs from the target
                    // (1 while receiving, 3 while paused). This keeps it from being resent on
                    // every frame.
                    if (loadingState != 1) {
                        log.E("renderShare........收到共享数据了......");
                        mHandler.sendMessage(mHandler.obtainMessage(10013, 1));
                    }
                } else {
                    isRender = false;
                    if (loadingState != 3) {
                        log.E("renderShare........共享暂停了......");
                        mHandler.sendMessage(mHandler.obtainMessage(10013, 3));
                    }
                }
            }
        }
        if (isRender) {
            if (BaseConfiguration.isH264) {
                if (h264Render != null) {
                    // The H264 path gets only the y buffer, read from offset 0 for nLumaSize
                    // bytes. u and v are ignored.
                    h264Render.onFrame(version, length, y, 0,
                            nLumaSize, shareVideoWidth, shareVideoHeight, videoargb);
                }
            } else {
                if (frameRederer != null) {
                    // The size is set before the planes, so the renderer gets the new dimensions
                    // before the frame data arrives.
                    frameRederer.update(shareVideoWidth, shareVideoHeight, false);
                    frameRederer.update(y, u, v);
                }
            }
        }
    }

    private void selectRemoteVideo(int termId, int leavetId, int clickType) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openSelectVideo(termId, leavetId, clickType);
        }
    }

    private void setBrowseVideoMember(MemberInfo memberInfo) {
        mHandler.sendMessage(mHandler.obtainMessage(10007, memberInfo));
    }

    private void setLarageSmallMember() {
        // Under the new layout both this method and the handler-side method return early, so no
        // large/small update happens.
        if (BaseAppConfigure.isNewLayout)
            return;
        mHandler.sendEmptyMessage(100);
    }

    /**
     * This is synchronized, so concurrent calls cannot interleave their reads of the scene model
     * with the view updates.
     */
    private synchronized void setLarageSmallMemberToHandler() {
        try {
            if (BaseAppConfigure.isNewLayout)
                return;
            if (meetVideoModel == null || videoSenceModel == null || mControlView == null)
                return;
            int shareTermId = meetVideoModel.getDuoTermId();
            // 0 means no sharer. Any other value switches this method to the watch-share layout.
            if (shareTermId != 0) {//有共享者，设置共享视频在大屏，主讲人在小屏

                // When the local terminal is the sharer, none of the watch views are touched.
                if (meetVideoModel.getDuoTermId() != meetVideoModel.getCurrentTermId()) {
                    MemberInfo shareMember = getWatchShareMemberInfo(videoSenceModel.getWatchShareTermId());
                    SrcidMemeber smallSrcidMember = videoSenceModel.getWatchSmallTermId();
                    MemberInfo smallMember = null;
                    if (smallSrcidMember != null)
                        smallMember = meetVideoModel.getMemberInfo(smallSrcidMember.getTermId());

                    // In an audio meeting the layout gets a null small member, while
                    // setWatchSmallMemberInfo below still gets the real one.
                    mControlView.updateWatchLayout(shareMember, setAudioSmallMemberInfo(smallMember));
                    mControlView.setWatchShareMemberInfo(shareMember, videoView.getFootLayoutVisibile());
                    mControlView.setWatchSmallMemberInfo(smallMember);
                    if (shareMember != null)
                        log.E("setLarageSmallMemberToHandler....共享大屏....getTermid:" + shareMember.getTermid() + "    getTername:" + shareMember.getTername());
                    else
                        log.E("setLarageSmallMemberToHandler....共享大屏.....没人");
                    if (smallMember != null)
                        log.E("setLarageSmallMemberToHandler....共享小屏....getTermid:" + smallMember.getTermid() + "    getTername:" + smallMember.getTername()
                                + "    getCameraVideoId:" + smallMember.getCameraVideoId());
                    else
                        log.E("setLarageSmallMemberToHandler....共享小屏.....没人");

                    if (smallMember != null && !isAudionCamera(smallMember)) {
                        log.E("setLarageSmallMemberToHandler..renderNoImage..共享小屏关闭..");
                        mControlView.WatchShareSmallNoImage();
                    }

                }
            } else {
                SrcidMemeber largeSrcidMember = videoSenceModel.getLargeTermId();
                MemberInfo largeMember = null;
                if (largeSrcidMember != null)
                    largeMember = meetVideoModel.getMemberInfo(largeSrcidMember.getTermId());

                SrcidMemeber smallSrcidMember = videoSenceModel.getSmallTermId();
                MemberInfo smallMember = null;
                if (smallSrcidMember != null) {
                    smallMember = meetVideoModel.getMemberInfo(smallSrcidMember.getTermId());
                }

                mControlView.updateLargeView(largeMember, smallMember);
                mControlView.setLarageMemberInfo(largeMember);
                mControlView.setSmallMemberInfo(smallMember);
                if (largeMember != null)
                    log.E("setLarageSmallMemberToHandler....主讲人大屏....getTermid=" + largeMember.getTermid()
                            + "    getCameraVideoId:" + largeMember.getCameraVideoId()
                            + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                else
                    log.E("setLarageSmallMemberToHandler....主讲人大屏....没人");
                if (smallMember != null)
                    log.E("setLarageSmallMemberToHandler....主讲人小屏....getTermid=" + smallMember.getTermid() + "    getCameraVideoId:"
                            + smallMember.getCameraVideoId() + "    getCurrentTermId:"
                            + meetVideoModel.getCurrentTermId());
                else
                    log.E("setLarageSmallMemberToHandler....主讲人小屏....没人");

                // With both slots empty, the local camera state depends only on whether other
                // members exist. The early return skips the per-slot placeholder handling.
                if (largeMember == null && smallMember == null) {

                    List<MemberInfo> memberList = meetVideoModel.getRemoveSelfMemberList();
                    if (memberList != null && memberList.size() > 0) {
                        log.E("setLarageSmallMemberToHandler.....openOrCloseLocalCamera..22");
                        mHandler.sendMessage(mHandler.obtainMessage(108, false));
                    } else {
                        // If no one else is present and the camera is closed, no message is posted
                        // at all.
                        boolean isOpen = cameraModel.getOpenOrCloseCamera();
                        if (isOpen) {
                            log.E("setLarageSmallMemberToHandler.....openOrCloseLocalCamera..11");
                            mHandler.sendMessage(mHandler.obtainMessage(108, true));
                        }
                    }
                    return;
                }

                // A large member without an open camera gets a placeholder. A remote member is
                // handled by the control view, and the local one goes through message 108.
                if (largeMember != null && !isAudionCamera(largeMember)) {
                    if (largeMember.getTermid() != meetVideoModel.getCurrentTermId()) {
                        log.E("setLarageSmallMemberToHandler.....renderNoImage...大屏远端显示默认图片");
                        mControlView.setLargeRemoteNoImg(sharePicModel.isScreenShare());
                    } else {
                        log.E("setLarageSmallMemberToHandler.....renderNoImage.camerastatus..大屏本地显示默认图片");
                        mHandler.sendMessage(mHandler.obtainMessage(108, true));
                    }
                } else if (largeMember != null && largeMember.getTermid() == meetVideoModel.getCurrentTermId()) {
                    log.E("setLarageSmallMemberToHandler.....localRender....大屏");
                    mHandler.sendMessage(mHandler.obtainMessage(108, false));
                }

                // The small slot is handled after the large slot. If both post message 108, the
                // small slot's message is queued last.
                if (smallMember != null && !isAudionCamera(smallMember)) {
                    if (smallMember.getTermid() != meetVideoModel.getCurrentTermId()) {
                        log.E("setLarageSmallMemberToHandler.....renderNoImage....小屏远端显示默认图片");
                        mControlView.setLargeRemoteNoImg(sharePicModel.isScreenShare());
                    } else {
                        log.E("setLarageSmallMemberToHandler.....renderNoImage..camerastatus..小屏本地显示默认图片");
                        mHandler.sendMessage(mHandler.obtainMessage(108, true));
                    }
                } else if (smallMember != null && smallMember.getTermid() == meetVideoModel.getCurrentTermId()) {
                    log.E("setLarageSmallMemberToHandler.....openOrCloseLocalCamera..44");
                    boolean isOpen = cameraModel.getOpenOrCloseCamera();
                    mHandler.sendMessage(mHandler.obtainMessage(108, isOpen));
                }
            }

        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***setLarageSmallMemberToHandler***Exception***", e);
        }
    }

    private void setLargeSenceTermId(int id, int srcid) {
        PubLogUtil.writeToFile(TAG, "setLargeSenceTermId....设置大屏的termid...termId:" + id + "   srcid:" + srcid);
        // Setting the large term also resets the speak id to 0 for the same srcid.
        videoSenceModel.setLarageTermId(id, srcid);
        videoSenceModel.setLargeSpeakId(0, srcid);
    }

    private void setActiveVoiceMsg(MemberInfo memberInfo) {
        if (memberInfo == null)
            return;
        try {
            List<MemberInfo> allListMember = meetVideoModel.getRemoveSelfMemberList();
            // Voice activation needs at least two members other than self. With one or none,
            // nothing changes.
            if (allListMember == null || allListMember.size() <= 0) {
                return;
            }
            if (allListMember.size() > 1) {
                MemberInfo lockTerm = meetVideoModel.getLockTerm();
                // While a term is locked, the active speaker is cleared and the large view does
                // not follow the voice.
                if (lockTerm == null) {

                    int speakId = memberInfo.getTermid();
                    int speakSrcid = memberInfo.getCameraVideoId();
                    PubLogUtil.writeToFile(TAG, "语音激励.........speakId :" + speakId + "   speakSrcid:" + speakSrcid + "    speakTername:" + memberInfo.getTername() + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                    // The local terminal never moves itself into the large view by speaking.
                    if (speakId != meetVideoModel.getCurrentTermId()) {
                        setLockOrSpeakSelect(speakId, speakSrcid, isAudionCamera(memberInfo));
                    }
                } else {
                    meetVideoModel.clearActiveVoice();
                }
                //判断当前是否是画廊模式
                int termId = videoSenceModel.getVideoSenceMode();
                // Mode 2 is the gallery mode. The gallery is refreshed whoever spoke, but self and
                // remote speakers use different refresh paths.
                if (termId == 2) {
                    if (memberInfo.getTermid() != meetVideoModel.getCurrentTermId())
                        updateGalleryRenderListToHandler();
                    else
                        updateGalleryMRenderListToHandler();
                }
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***setActiveVoice***NullPointerException***", e);
        }
    }

    /**
     * This returns null in an audio meeting, so no small video member is laid out. Otherwise the
     * member is passed through unchanged, including null.
     */
    private MemberInfo setAudioSmallMemberInfo(MemberInfo m) {
        if (meetVideoModel.isAudioMeet())
            return null;
        return m;
    }

}
