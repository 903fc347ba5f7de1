package com.fenratia.srpaas.video.prestener.impl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.ILocalControlModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.ISharePicModel;
import com.fenratia.srpaas.video.model.IVideoSenceModel;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.prestener.ISelectVideoMgrPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.IVideoSceneMgr;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;

public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener
        , Observer {
    private String TAG;
    private ScrollLayout mScrollLayout;
    private IMeetVideoModel meetVideoModel;
    private IVideoSceneMgr mControlView;
    private ISelectVideoMgrPrestener selectVideoMgrPrestener;
    private IVideoSenceModel videoSenceModel;
    private ICameraModel cameraModel;
    private ILocalControlModel localControlModel;
    private ISharePicModel sharePicModel;
    private IVideoView videoView;
    private Handler mHandler;
    private SRLog log;

    @Override
    public void onRenderLocalCallBack(final ByteBuffer yBuffer, final ByteBuffer uBuffer, final ByteBuffer vBuffer, final int len, final int wid) {
        try {
            // Only scene modes 1 and 2 draw the local preview; in any other mode the frame is
            // dropped. Mode 1 asks for the renderer with true, mode 2 with false.
            int mode = videoSenceModel.getVideoSenceMode();
            if (mode == 1) {
                if (mControlView.getUsbLocalGlFrameRender(true) != null) {
                    // The size must be set before the planes are handed over so the renderer reads
                    // the buffers with the new width and height.
                    mControlView.getUsbLocalGlFrameRender(true).update(len, wid, false);
                    mControlView.getUsbLocalGlFrameRender(true).updateBuf(yBuffer, uBuffer, vBuffer);
                }
            } else if (mode == 2) {
                if (mControlView.getUsbLocalGlFrameRender(false) != null) {
                    mControlView.getUsbLocalGlFrameRender(false).update(len, wid, false);
                    mControlView.getUsbLocalGlFrameRender(false).updateBuf(yBuffer, uBuffer, vBuffer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRollSelectVideoTerm(int termId, int srcid) {
        // A termId of 0 means there is no roll-called terminal, so nothing changes.
        if (termId == 0) {
            return;
        }
        try {
            final int finaltermId = termId;
            final int finalsrcid = srcid;
            // The layout work runs on mHandler, so the scene and model updates happen in posted
            // order with the other scene changes.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl....onRollSelectVideoTerm...点名选看流...termid:" + finaltermId + "  srcid:" + finalsrcid);
                    //小屏固定为本人大流
                    boolean isSmallChanged = true;
                    SrcidMemeber smallTermId = videoSenceModel.getSmallTermId();
                    // The small screen shows this terminal's own stream (srcid 0); it is reset
                    // only when it differs.
                    if (smallTermId != null && smallTermId.getTermId() == meetVideoModel.getCurrentTermId() && smallTermId.getSrcid() == 0) {
                        isSmallChanged = false;
                    } else {
                        videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                    }
                    //大屏为点名选看的终端
                    boolean isLargeChanged = true;
                    SrcidMemeber largeTermId = videoSenceModel.getLargeTermId();
                    // The large screen must match both the terminal and the srcid, so the same
                    // terminal with another srcid still counts as a change.
                    if (largeTermId != null && largeTermId.getTermId() == finaltermId && largeTermId.getSrcid() == finalsrcid) {
                        isLargeChanged = false;
                    } else {
                        setLargeSenceTermId(finaltermId, finalsrcid);
                    }
                    // The layout is rebuilt only when one of the screens really changed, so a
                    // repeated roll call does not redraw.
                    if (isSmallChanged || isLargeChanged) {
                        setLarageSmallMember();
                    }
                    // This terminal's own stream is local, so a high remote stream is opened only
                    // for another terminal.
                    if (finaltermId != meetVideoModel.getCurrentTermId()) {
                        openHighRemoteCloseOtherVideo(finaltermId, 0, finalsrcid);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void openLowRemoteAndShareVideoCloseOtherVideo(int termId, int videotype, int srcid) {
        // Share flags are set only for a non-zero srcid that is not this terminal's own id; the
        // stream request is sent either way.
        if (srcid != 0 && srcid != meetVideoModel.getCurrentTermId()) {
            sharePicModel.setBeingShared(true);
            sharePicModel.setOwnSendShare(false);
            sharePicModel.setOtherSendShare(true);
        }
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openLowRemoteAndShareVideoCloseOtherVideo(termId, videotype, srcid);
        }
    }

    @Override
    public void openOrCloseCamera(TermBean bean) {
        if (bean == null) {
            return;
        }
        int termid = bean.getTermId();
        boolean isOpen = bean.isStatus();
        log.E("VideoSceneMgrPrestenerImpl...openOrCloseCamera..isOpen:" + isOpen + " termId:" + termid + " getCurrentTermId: " + meetVideoModel.getCurrentTermId());
        if (isOpen) {
            // A termId of 0 is treated the same as this terminal's own id, which means the local
            // camera.
            if (termid == 0 || termid == meetVideoModel.getCurrentTermId()) {
                isOpenOrCloseLocalCamera(false);
            } else {
                if (SRUtil.isShowBrowseScene()) {
                    mHandler.sendMessage(mHandler.obtainMessage(10008, bean));
                }
                openCameraSelect(bean);
            }
        } else {
            if (termid == 0 || termid == meetVideoModel.getCurrentTermId()) {
                isOpenOrCloseLocalCamera(true);
            } else {
                // Each srcid of the terminal is closed separately; a null list closes none.
                if (bean.getSrcids() != null) {
                    for (int i = 0; i < bean.getSrcids().size(); i++) {
                        closeRemoteVideo(termid, bean.getSrcids().get(i));
                    }
                }
                // In mode 1 the no-image placeholder is drawn only when the closed terminal fills
                // the large or the small screen. In mode 4 it is drawn only when it fills the
                // share watch small screen.
                if (videoSenceModel.getVideoSenceMode() == 1) {
                    SrcidMemeber large = videoSenceModel.getLargeTermId();
                    SrcidMemeber smallTermId = videoSenceModel.getSmallTermId();
                    if ((large != null && termid == large.getTermId()) || (smallTermId != null && termid == smallTermId.getTermId())) {
                        log.E("VideoSceneMgrPrestenerImpl...000000....false..");
                        renderNoImageLarge(false);
                    }
                } else if (videoSenceModel.getVideoSenceMode() == 4) {
                    SrcidMemeber watchSmallTermId = videoSenceModel.getWatchSmallTermId();
                    if (watchSmallTermId != null && termid == watchSmallTermId.getTermId()) {
                        renderNoImageShare(false);
                    }
                }
                if (SRUtil.isShowBrowseScene()) {
                    mHandler.sendMessage(mHandler.obtainMessage(10008, bean));
                }
            }
        }
        //画廊模式下开闭视频，通知画廊模式视频状态变化
        if (mControlView.isGarraySenceMode() && videoSenceModel.getVideoSenceMode() == 2) {
            if (termid != 0 && termid != meetVideoModel.getCurrentTermId()) {
                mHandler.sendEmptyMessage(104);
            } else {
                mHandler.sendEmptyMessage(105);
            }
        }
    }

    void removeDriveModeSence() {
        // Audio meetings have no video scenes, so there is nothing to take out.
        if (meetVideoModel.isAudioMeet()) {
            return;
        }
        View driveSence = mControlView.removeDriveModelSence();
        PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl..removeDriveModeSence...移除驾驶模式模式........driveSence:" + driveSence);
        // The view is taken from the control view first; if there is none, or no scroll layout,
        // nothing is removed from the pages.
        if (driveSence == null) {
            return;
        }
        if (mScrollLayout == null) {
            return;
        }
        PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl..removeDriveModeSence...移除驾驶模式模式....testtesttest....");
        mScrollLayout.removeView(driveSence);
    }

    void removeLarageModeSence() {
        View view = mControlView.removeLargeViewSence();
        if (view == null) {
            return;
        }
        if (mScrollLayout == null) {
            return;
        }
        PubLogUtil.writeToFile(TAG, "移除主讲模式........removeLarageModeSence");
        mScrollLayout.removeView(view);
    }

    void removeGarrayModeSence() {
        try {
            List<View> remove = mControlView.removeGalleryViewSence();
            if (remove == null) {
                return;
            }
            if (mScrollLayout == null) {
                return;
            }
            int size = remove.size();
            log.E("VideoSceneMgrPrestenerImpl.....移除画廊模式........个数size:" + size);
            // The list size is read once, so the loop covers the views returned when the call was
            // made.
            for (int i = 0; i < size; i++) {
                mScrollLayout.removeView(remove.get(i));

            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***removeGarrayModeSence***Exception", e);
        }
    }

    @Override
    public void removeLargeSenceSamllView() {
        if (mControlView != null) {
            mControlView.removeLargeSenceSamllView();
        }
    }

    void removeSmallVideo() {
        if (meetVideoModel.isAudioMeet()) {
            return;
        }
        PubLogUtil.writeToFile(TAG, "移除主讲人模式中小屏...........removeSmallVideo");
        mControlView.removeSmallView();
    }

    void removeWatchSmallView() {
        if (meetVideoModel.isAudioMeet()) {
            return;
        }
        PubLogUtil.writeToFile(TAG, "移除观看者共享小屏...........removeWatchSmallView");
        mControlView.removeWatchSmallView();
    }

    public void openRemoteShareVideo(int termId) {
        // A termId of 0 means there is no sharer, so no stream is opened.
        if (termId == 0) {
            return;
        }
        // This terminal sharing to itself does not mark a remote share.
        if (termId != meetVideoModel.getCurrentTermId()) {
            sharePicModel.setBeingShared(true);
            sharePicModel.setOwnSendShare(false);
            sharePicModel.setOtherSendShare(true);
        }
        if (selectVideoMgrPrestener != null) {
            log.E("打开共享流。。。openSelectVideo: " + termId);
            selectVideoMgrPrestener.openSelectVideo(termId, 31, BaseConfiguration.selectVideoType.selectShareVideoType);
        }
    }

    @Override
    public void removeAllModeData() {
        try {
            log.E("VideoSceneMgrPrestenerImpl.......removeAllModeData....清除所有的模式和数据....");
            // The scenes are removed before the model data is cleared. A NullPointerException at
            // any step skips the clears after it.
            removeAllModeSence(false);
            meetVideoModel.clearModelData();
            videoSenceModel.clearModelData();
            cameraModel.clearModelData();
            localControlModel.clearModelData();
            sharePicModel.clearModelData();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeShareOwnSence(final Context context, final boolean isRequestShare) {
        PubLogUtil.writeToFile(TAG, "removeShareOwnSence.testtesttest...移出本人的共享模式......." +
                "isRequestShare:" + isRequestShare + "  isBeingShared:" + sharePicModel.isBeingShared() + "   isOwnSendShare:" + sharePicModel.isOwnSendShare());
        // Only a share sent by this terminal is removed here; a remote share or no share returns
        // at once.
        if (!sharePicModel.isBeingShared()) {
            return;
        }
        if (!sharePicModel.isOwnSendShare()) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //点名存在才需要
                if (meetVideoModel.getRollCall()) {
                    View driveSence = mControlView.resetDriveSecnce();
                    if (driveSence != null) {
                        mScrollLayout.removeView(driveSence);
                    }
                    removeBrowseModeScene(true);
                    removeBrowseShareScene(true);
                    removeGarrayModeSence();
                }
                mControlView.removeShareOwnViewSence();
                PubLogUtil.writeToFile(TAG, "removeShareOwnSence..testtesttest....移出本人的共享模式.......");
                mScrollLayout.removeAllViews();
                sharePicModel.clearModelData();
                // The dual-stream terminal is cleared before it is read, so the logged duoTermId
                // is always 0.
                meetVideoModel.setDuoTermId(0);

                int duoTermId = meetVideoModel.getDuoTermId();
                int masterId = meetVideoModel.getMasterId();
                int termId = meetVideoModel.getCurrentTermId();
                // The member count decides which scenes come back. With more than 1 member a small
                // video is added; with 3 or more a gallery is added.
                int size = getAllMemberListNum(meetVideoModel.getMemberInfoList());
                PubLogUtil.writeToFile(TAG, "removeShareOwnSence..testtesttest.. duoTermId:" + duoTermId + " masterId:" + masterId + " termId:" + termId + " size: " + size);

                if (!mControlView.isDriveModeSence()) {
                    PubLogUtil.writeToFile(TAG, "removeShareOwnSence..testtesttest..加入驾驶模式...");
                    addDriveSecnce(context);
                }
                if (SRUtil.isShowBrowseScene()) {
                    PubLogUtil.writeToFile(TAG, "removeShareOwnSence..testtesttest..浏览模式.......");
                    if (mControlView.isBrowseShareSceneMode()) {
                        removeBrowseShareScene(false);
                    }
                    if (!mControlView.isBrowseSceneMode()) {
                        PubLogUtil.writeToFile(TAG, "removeShareOwnSence..testtesttest..浏览主讲人模式.......");
                        addBrowseScene(context, meetVideoModel.getConfId(), meetVideoModel.getCurrentNickName(), size, true);
                    }
                    if (mControlView.isBrowseSceneMode()) {
                        // The small video is added only if it is not there already, so it is never
                        // added twice.
                        if (size > 1 && !mControlView.isSmallVideo()) {
                            addSmallVideo();
                        }

                        if (SRUtil.isAddBrowseScene(size, meetVideoModel.getBrowseMemberListSize()) && mControlView.isBrowseSceneMode()) {
                            addBrowseSceneItem();
                        }
                    }
                } else {
                    PubLogUtil.writeToFile(TAG, "removeShareOwnSence..testtesttest..非浏览模式.......");
                    if (mControlView.isWatchShareSenceMode()) {
                        removeWatchShareSence();
                    }
                    if (!mControlView.isLargeSenceMode()) {
                        addLargeSence(context, meetVideoModel.getConfId(), meetVideoModel.getCurrentNickName(), size);
                    }

                    //图像要判断是否加主讲人小流画面
                    if (mControlView.isLargeSenceMode() && size > 1 && !mControlView.isSmallVideo()) {
                        addSmallVideo();
                    }
                }
                // A meeting of only the host and the presenter gets no gallery.
                if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                    removeGarrayModeSence();
                } else if (size >= 3) {
                    //点击移除共享模式进入画廊模式
                    if (mControlView.isGarraySenceMode()) {
                        removeGarrayModeSence();
                    }
                    addGarraySence(context);
                }
                // The page count is read after all the adds, so the page indicator matches the
                // rebuilt pages.
                mScrollLayout.setToScreen(Configure.SencePage.LARGE_MODE_page);
                int pageControl = mScrollLayout.getChildCount();
                PubLogUtil.writeToFile(TAG, "removeShareOwnSence.testtesttest..移出自己的共享模式后还有....getCurScreen=" + mScrollLayout.getCurScreen() + " page:" + pageControl);
                videoView.setPageControl(pageControl, mScrollLayout.getCurScreen());
                // A share stopped on request moves to mode 4, and a stop started locally moves to
                // mode 1.
                if (isRequestShare) {
                    videoView.changeSenceMode(4, false);
                    mControlView.changeSenceMode(4);
                } else {
                    videoView.changeSenceMode(1, false);
                    mControlView.changeSenceMode(1);
                }
                mScrollLayout.setOwnSendShare(false);
                mControlView.setCurrentTermId(meetVideoModel.getCurrentTermId());
                //当前模式为一个主持人和一个讲演者
                mControlView.setNoMoveBrowseView(SRUtil.isOnlyMasterAndDriveScene(meetVideoModel));
                // The agreement to the stop request is sent last, after the local scenes have been
                // rebuilt.
                if (isRequestShare) {
                    //主动停止结束共享，最后家上同意停止共享的命令
                    ShareEvent.getInstance().AgreeRequestShare();
                }
            }
        });
    }


    @Override
    public void requestStopSendDualVideo() {
        // A dual-stream terminal id of 0 means no dual stream is being received, so there is
        // nothing to close.
        if (meetVideoModel.getDuoTermId() == 0) {
            return;
        }
        closeRemoteShareVideo(meetVideoModel.getDuoTermId());
    }

}
